/*
 * Shares text, URLs or a local image through Android's ACTION_SEND, always wrapped in a chooser
 * started from the given Activity. The public systemShare overloads check the ShareMessage content
 * type and that the needed field is not blank. They then pick a text or image builder. One
 * overload lets the system offer every handler. The other sets an explicit ComponentName from a
 * package and class name. Blank content, video and unmatched types log or return without starting
 * anything.
 */
package com.lanrelor.hypeup.core.helper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.lanrelor.hypeup.core.bean.ShareMessage;
import com.lanrelor.hypeup.core.listener.ReunionShareListener;
import com.lanrelor.hypeup.util.CommonUtil;
import com.lanrelor.hypeup.util.FileUtil;
import com.lanrelor.hypeup.util.ReunionLog;

import java.io.File;

public class SysShareHelper {

  private static void startActivity(Activity activity, Intent intent) {
    if (intent == null) {
      return;
    }
    activity.startActivity(intent);
  }

  public static void systemShare(Activity activity, ShareMessage shareMessage, final ReunionShareListener shareListener) {

    // URL and TEXT content both go out as plain text, so a URL is shared as a text string.
    if (shareMessage.getShareContentType() == ShareMessage.ShareContentType.URL.getShareContentType()) {
      String url = shareMessage.getUrl();
      if (CommonUtil.isBlank(url)) {
        ReunionLog.error("[param url is null]");
        return;
      }
      systemShareWord(activity, url, shareListener);
    } else if (shareMessage.getShareContentType() == ShareMessage.ShareContentType.TEXT.getShareContentType()) {
      String text = shareMessage.getText();
      if (CommonUtil.isBlank(text)) {
        ReunionLog.error("[param text is null]");
        return;
      }
      systemShareWord(activity, text, shareListener);
    } else if (shareMessage.getShareContentType() == ShareMessage.ShareContentType.IMG.getShareContentType()) {
      String imgURl = shareMessage.getImgURl();
      if (CommonUtil.isBlank(imgURl)) {
        ReunionLog.error("share message ShareContentType.IMG,  imgURl is null");
        return;
      }
      systemShareImg(activity, imgURl, shareListener);
    } else if (shareMessage.getShareContentType() == ShareMessage.ShareContentType.VIDEO.getShareContentType()) {
      ReunionLog.error("[unSupport share video by system]");
      return;
    }
  }


  /**
   * packageName and className name the target activity placed in the intent; the other overload
   * leaves the target open.
   */
  public static void systemShare(Activity activity, ShareMessage shareMessage, String packageName, String className, final ReunionShareListener shareListener) {

    if (shareMessage.getShareContentType() == ShareMessage.ShareContentType.URL.getShareContentType()) {
      String url = shareMessage.getUrl();
      if (CommonUtil.isBlank(url)) {
        ReunionLog.error("[param url is null]");
        return;
      }
      systemShareWord(activity, url, packageName, className, shareListener);
    } else if (shareMessage.getShareContentType() == ShareMessage.ShareContentType.TEXT.getShareContentType()) {
      String text = shareMessage.getText();
      if (CommonUtil.isBlank(text)) {
        ReunionLog.error("[param text is null]");
        return;
      }
      systemShareWord(activity, text, packageName, className, shareListener);
    } else if (shareMessage.getShareContentType() == ShareMessage.ShareContentType.IMG.getShareContentType()) {
      String imgURl = shareMessage.getImgURl();
      // Only imgURl is checked, so text may be blank or null and is still attached as EXTRA_TEXT.
      String text = shareMessage.getText();
      if (CommonUtil.isBlank(imgURl)) {
        ReunionLog.error("share message ShareContentType.IMG,  imgURl is null");
        return;
      }
      systemShareImg(activity, text, imgURl, packageName, className, shareListener);
    } else if (shareMessage.getShareContentType() == ShareMessage.ShareContentType.VIDEO.getShareContentType()) {
      ReunionLog.error("[unSupport share video by system]");
      return;
    }
  }

  /**
   * text goes along as EXTRA_TEXT beside the image. The file travels as a URI in
   * EXTRA_STREAM.
   */
  private static void systemShareImg(Activity activity, String text, String imgPath, String packageName, String className,
      final ReunionShareListener shareListener) {
    File image = new File(imgPath);
    // FileUtil converts the File into a Uri for EXTRA_STREAM, so the receiving app reads the image
    // through that Uri, not a raw path.
    Uri contentUri = FileUtil.getUriForFile(activity, image);
    Intent intent = new Intent();
    ComponentName comp = new ComponentName(packageName, className);
    intent.setComponent(comp);
    intent.setAction("android.intent.action.SEND");
    intent.putExtra(Intent.EXTRA_STREAM, contentUri);
    intent.putExtra(Intent.EXTRA_TEXT, text);
    intent.setType("image/*");
    startActivity(activity, Intent.createChooser(intent, "share"));
  }

  private static void systemShareWord(Activity activity, String text, String packageName, String className,
      final ReunionShareListener shareListener) {
    Intent intent = new Intent();
    ComponentName comp = new ComponentName(packageName, className);
    intent.setAction(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, text);
    intent.setComponent(comp);
    // The chooser title is the shared text itself, while the image builders use the fixed title
    // "share".
    startActivity(activity, Intent.createChooser(intent, text));
  }

  private static void systemShareWord(Activity activity, String text, final ReunionShareListener shareListener) {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, text);
    startActivity(activity, Intent.createChooser(intent, text));
  }

  private static void systemShareImg(Activity activity, String imgPath, final ReunionShareListener shareListener) {
    File image = new File(imgPath);
    Uri imageUri = FileUtil.getUriForFile(activity, image);
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_SEND);
    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
    intent.setType("image/*");
    startActivity(activity, Intent.createChooser(intent, "share"));
  }
}
