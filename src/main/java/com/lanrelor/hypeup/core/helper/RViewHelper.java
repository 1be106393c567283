/*
 * Looks up Android resource ids by reflection on the generated R class of the package set through
 * initPackageName. Each typed getter passes an R inner class name, such as layout or string, to
 * getResourceIdByName. That method loads packageName + ".R", finds the matching nested class and
 * reads the named static int field. Any failure is logged and yields 0, so callers must treat 0 as
 * not found. initPackageName must run before any lookup.
 */
package com.lanrelor.hypeup.core.helper;

import android.content.Context;

import com.lanrelor.hypeup.util.ReunionLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 在module模式下获取R类中的资源
 *
 */
public class RViewHelper {
  /**
   * Null until initPackageName runs, and each later call overwrites it; while null, lookups load
   * "null.R", fail, and return 0.
   */
  private static String packageName;

  public static int getAnimIdByName(String animName) {
    return getResourceIdByName("anim", animName);
  }

  public static int getAttrIdByName(String attrName) {
    return getResourceIdByName("attr", attrName);
  }

  /**
   * Ids come from the fixed name set and are sorted ascending; an attribute that cannot be
   * resolved becomes 0 and sorts first.
   */
  public static int[] getAttrIds() {
    Set<String> attrSet = initAttrSet();
    List<Integer> attrArray = new ArrayList<>();
    Iterator<String> iterator = attrSet.iterator();
    while (iterator.hasNext()) {
      String next = iterator.next();
      attrArray.add(getAttrIdByName(next));
    }
    Collections.sort(attrArray);
    final int size = attrArray.size();
    final int[] idRes = new int[size];
    for (int i = 0; i < size; i++) {
      idRes[i] = attrArray.get(i);
    }
    return idRes;
  }

  public static int getColorIdByName(String colorName) {
    return getResourceIdByName("color", colorName);
  }

  public static int getDimenIdByName(String dimenName) {
    return getResourceIdByName("dimen", dimenName);
  }

  public static int getDrawableIdByName(String drawableName) {
    return getResourceIdByName("drawable", drawableName);
  }

  public static int getLayoutIdByName(String layoutName) {
    return getResourceIdByName("layout", layoutName);
  }

  public static int getResourceIdByName(String className, String name) {
    int id = 0;
    try {
      Class rClass = Class.forName(packageName + ".R");
      Class<?>[] classes = rClass.getClasses();
      Class desireClass = null;
      for (Class<?> value : classes) {
        // Nested classes are named like "pkg.R$layout", so the part after "$" is compared with
        // className.
        if (value.getName().split("\\$")[1].equals(className)) {
          desireClass = value;
          break;
        }
      }
      if (desireClass != null) {
        // getInt reads the static field, so the object argument is not used for the lookup; an
        // unknown className leaves desireClass null and an unknown field throws
        // NoSuchFieldException, and both end in 0.
        id = desireClass.getField(name).getInt(desireClass);
      }
    } catch (ClassNotFoundException | IllegalArgumentException | SecurityException |
        IllegalAccessException | NoSuchFieldException e) {
      ReunionLog.printStackTrace(e);
    }
    return id;
  }

  public static int getStringIdByName(String stringName) {
    return getResourceIdByName("string", stringName);
  }

  public static int getStyleIdByName(String styleName) {
    return getResourceIdByName("style", styleName);
  }

  /**
   * Only int index entries of R.styleable resolve, because array-valued entries make getInt throw
   * IllegalArgumentException, which is caught and gives 0.
   */
  public static int getStyleableIdByName(String styleableName) {
    return getResourceIdByName("styleable", styleableName);
  }

  public static int getViewIdByName(String viewName) {
    return getResourceIdByName("id", viewName);
  }

  private static Set<String> initAttrSet() {
    Set<String> attrSet = new HashSet<>();
    attrSet.add("vcTextColor");
    attrSet.add("vcTextCount");
    attrSet.add("vcTextSize");
    attrSet.add("vcDividerWidth");
    attrSet.add("vcTextFont");
    attrSet.add("vcWrapper");
    attrSet.add("vcWrapperColor");
    attrSet.add("vcNextWrapperColor");
    attrSet.add("vcWrapperStrokeWidth");
    return attrSet;
  }

  /**
   * @param context 用于获取包名
   */
  @Deprecated
  public static void initPackageName(Context context) {
    packageName = context.getPackageName();
  }

  /**
   * @param defaultPackageName 应用包名
   */
  public static void initPackageName(String defaultPackageName) {
    packageName = defaultPackageName;
  }
}
