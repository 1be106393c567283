/*
 * Builds JSON property objects for analytics events and forwards them, stamped with the current
 * time, to OrionOversea.reportEventCustom. Named report methods fill in fixed property keys and
 * then call reportEvent. The Handler callback is a second route in: it takes a JSON string from a
 * Message and parses it. Three event names are consumed there and the rest are forwarded. All
 * state is static and the class is used without instances.
 */
package com.lanrelor.hypeup.core.helper;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.lanrelor.hypeup.util.ReunionLog;
import com.lanrelor.orion.sdk.oversea.main.OrionOversea;

import org.json.JSONException;
import org.json.JSONObject;

public class OrionHelper {

  private static String LAST_GAIA_EVENT_ID = "-500";
  private static String GAIA_EVENT_ID = "-500";

  /**
   * Static counter that starts at 0 by default; only initEventCountId reads or changes it.
   */
  private static int EVENT_COUNT_ID;

  /**
   * Returning false for a message with no obj lets the Handler fall back to its own handleMessage,
   * and true marks the message as handled.
   */
  private static final Handler.Callback sEventCallback = new Handler.Callback() {
    @Override
    public boolean handleMessage(@NonNull Message msg) {
      if (msg.obj == null) {
        return false;
      }
      // msg.obj must be a String; any other type fails this cast before the try block in
      // handleReportEvent is reached.
      handleReportEvent((String) msg.obj);
      return true;
    }
  };

  public static Handler.Callback getEventCallback() {
    return sEventCallback;
  }

  /**
   * Malformed JSON throws inside the try, so it is logged and nothing is reported; with no
   * eventName key, optString gives an empty name, which falls through to default.
   */
  private static void handleReportEvent(String eventJson) {
    try {
      JSONObject prop = new JSONObject(eventJson);
      String eventNameAction = prop.optString("eventName");
      // channelLoginSuccess, identity and bindMobile stop here and never reach reportEvent.
      switch (eventNameAction) {
        case "channelLoginSuccess":
          prop.optString("openId");
          prop.optInt("platformUserId");
          break;
        case "identity":
          break;
        case "bindMobile":
          break;
        default:
          // The whole parsed object, including its eventName key, is sent as the properties.
          reportEvent(eventNameAction, prop);
          break;
      }

    } catch (Exception e) {
      ReunionLog.printStackTrace(e);
    }
  }

  /**
   * Returns ids in 1..10000, for example 9999 returns 10000, and the next call wraps 10000 to 0
   * and returns 1.
   */
  private static int initEventCountId() {
    if (EVENT_COUNT_ID >= 10000) {
      EVENT_COUNT_ID = EVENT_COUNT_ID % 10000;
    }
    return ++EVENT_COUNT_ID;
  }

  public static void reportEvent(String eventName) {
    JSONObject prop = new JSONObject();
    try {
      prop.put("eventName", eventName);
    } catch (JSONException e) {
      ReunionLog.printStackTrace(e);
    }
    // Reported even if the put failed, with whatever properties were added.
    reportEvent(eventName, prop);
  }

  public static void reportGameLoginFail(int login_type, int fail_reason_type, String fail_reason) {
    JSONObject prop = new JSONObject();
    try {
      prop.put("login_type", login_type);
      prop.put("fail_reason_type", fail_reason_type);
      prop.put("fail_reason", fail_reason);
    } catch (JSONException e) {
      ReunionLog.printStackTrace(e);
    }
    reportEvent("game_login_fail", prop);
  }

  public static void reportGameLoginSuccess(int login_type, int has_mobile) {
    JSONObject prop = new JSONObject();
    try {
      prop.put("login_type", login_type);
      prop.put("has_mobile", has_mobile);
    } catch (JSONException e) {
      ReunionLog.printStackTrace(e);
    }
    reportEvent("game_login_success", prop);
  }

  public static void reportInfullFinish(int infull_type, String product_type, String product_name,
      String product_id, int product_count, int amount, int currency_type, int is_success,
      String pre_page) {
    JSONObject prop = new JSONObject();
    try {
      prop.put("infull_type", infull_type);
      prop.put("product_type", product_type);
      prop.put("product_name", product_name);
      prop.put("product_id", product_id);
      prop.put("product_count", product_count);
      prop.put("amount", amount);
      prop.put("currency_type", currency_type);
      prop.put("is_success", is_success);
      prop.put("pre_page", pre_page);
      // Unlike the other report methods, the report call sits inside the try, so a failed put
      // skips the report entirely and any exception from reportEvent is logged here.
      reportEvent("infull_finish", prop);
    } catch (Exception e) {
      ReunionLog.printStackTrace(e);
    }
  }

  public static void reportLoginClick(int login_type, int current_page) {
    JSONObject prop = new JSONObject();
    try {
      prop.put("login_type", login_type);
      prop.put("current_page", current_page);
    } catch (JSONException e) {
      ReunionLog.printStackTrace(e);
    }
    reportEvent("login_click", prop);
  }

  public static void reportLoginClose(int current_page, int closeType) {
    JSONObject prop = new JSONObject();
    try {
      prop.put("current_page", current_page);
      prop.put("closeType", closeType);
    } catch (JSONException e) {
      ReunionLog.printStackTrace(e);
    }
    reportEvent("login_close", prop);
  }

  public static void reportLoginFail(int login_type, int current_page, int fail_reason_type,
      String fail_reason) {
    JSONObject prop = new JSONObject();
    try {
      prop.put("login_type", login_type);
      prop.put("current_page", current_page);
      prop.put("fail_reason_type", fail_reason_type);
      prop.put("fail_reason", fail_reason);
    } catch (JSONException e) {
      ReunionLog.printStackTrace(e);
    }
    reportEvent("login_fail", prop);
  }

  public static void reportLoginShow(int current_page, int pre_page) {
    JSONObject prop = new JSONObject();
    try {
      prop.put("current_page", current_page);
      prop.put("pre_page", pre_page);
    } catch (JSONException e) {
      ReunionLog.printStackTrace(e);
    }
    reportEvent("login_show", prop);
  }

  public static void reportLoginSuccess(int login_type, int auth_type, int current_page,
      int has_mobile) {
    JSONObject prop = new JSONObject();
    try {
      prop.put("login_type", login_type);
      prop.put("auth_type", auth_type);
      prop.put("current_page", current_page);
      prop.put("has_mobile", has_mobile);
    } catch (JSONException e) {
      ReunionLog.printStackTrace(e);
    }
    reportEvent("login_success", prop);
  }


  /**
   * The timestamp is taken when this runs, so an event routed through the Handler carries the time
   * it was handled, not the time it was posted.
   */
  public static void reportEvent(String eventName, JSONObject prop) {
    long time = System.currentTimeMillis();
    OrionOversea.reportEventCustom(eventName, time, prop);
  }
}
