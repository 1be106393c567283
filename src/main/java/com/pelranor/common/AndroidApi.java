package com.pelranor.common;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AndroidApi {
	public static Activity mainActivity;
	private static Intent pushItem;

	private static String m_strAppVersion = "";
	private static String m_strLastUserName = "";
	private static boolean g_bIsOsInitFinished = false;

	private static int g_iLastUserID = 0;
	private static int g_iLastOpenGameID = 0;

	static String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
	static String SENT_SMS_ACTION = "SENT_SMS_ACTION";

	static byte[] tmpBuffer = new byte[10240];

	static String g_strCmdLine = "";
	public static int iLevel = -1;
	public static int iShareType = 0;

	static String m_callbackGameObject = "";
	static String m_callbackFunction = "";

	public static void IniAndroidApi(Activity activity) {
		mainActivity = activity;


		// The handler binds to the Looper of the calling thread. It must exist before GameExit,
		// UpdateApkByUrl or any other poster runs.
		handlerMsg = new UiMessageHandler(mainActivity);
		// Called here to cache the version while mainActivity is set.
		GetSelfVersion();



		BaiduPushHelper.init(mainActivity);

		String strSection = ConfigReader.readConfig(mainActivity, "use_section", "agent.txt", "agent_info");
		// Any section other than exactly "release", including an empty one, runs in test mode.
		// GetSDResPath depends on this flag.
		bIsTest = true;
		if (strSection.equals("release")) {
			bIsTest = false;
		}

		Log.i("Unity", "IniAndroidApi Section " + strSection + " " + bIsTest);
	}

	public static boolean bIsTest = false;

	public static void SetCmdLine(String strCmd) {

		g_strCmdLine = strCmd;
	}

	public static String GetCmdLine() {
		return g_strCmdLine;
	}

	public static String GetScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		mainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return String.valueOf(dm.widthPixels);
	}

	public static String GetScreenHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		mainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return String.valueOf(dm.heightPixels);
	}

	public static String GetScreenOrientation() {
		DisplayMetrics dm = new DisplayMetrics();
		mainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		String strOri = "0";
		// A square display reports "0".
		if (dm.heightPixels > dm.widthPixels) {
			strOri = "1";
		}
		return strOri;
	}

	public static void SetScreenOrientation(String strOri) {
		// "0" selects landscape, "1" portrait, and any other number is ignored. Non-numeric input
		// throws NumberFormatException.
		int iOri = Integer.valueOf(strOri);
		if (iOri == 0) {
			// The orientation is requested only when it differs, so repeated calls do not
			// re-request the same orientation.
			if (mainActivity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else if (iOri == 1) {
			if (mainActivity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}

	public static void SetCallBack(String szObjectName, String szFunctionName) {
		AndroidApi.m_callbackGameObject = szObjectName;
		AndroidApi.m_callbackFunction = szFunctionName;
		Log.v("Unity", "SetCallBack: " + m_callbackGameObject + " " + m_callbackFunction);
	}

	public static void SendUnityMsg(final String cmd) {
		// Keep credentials out of the log
		String strLogCmd = cmd;
		// This prefix must stay identical to the one built in nativeSendSetUserNameAndPwdReq, or
		// the password reaches the log.
		if (cmd != null && cmd.startsWith("SendSetUserNameAndPwdReq|")) {
			strLogCmd = "SendSetUserNameAndPwdReq|***";
		}
		Log.v("Unity", "send: " + m_callbackGameObject + " " + m_callbackFunction + " " + strLogCmd);
		// Messages are dropped until SetCallBack has named a target object and function.
		if (m_callbackGameObject == "" || m_callbackFunction == "") {
			return;
		}

		UnityPlayer.UnitySendMessage(m_callbackGameObject, m_callbackFunction, cmd);
	}

	public static void SetOsInitFinished() {
		g_bIsOsInitFinished = true;
	}

	public static boolean IsOsInitFinished() {
		return g_bIsOsInitFinished;
	}

	public static boolean ExitGame() {
		return AndroidApiSdk.sdkExitGame();
	}

	public static void GameExit(String strPara) {
		Message msg = new Message();
		msg.what = GAME_EXIT_MSG;
		handlerMsg.sendMessage(msg);
	}

	public static void UpdateApkByUrl(String strUrl) {
		Log.i("Unity", "UpdateApkByUrl  " + strUrl);
		Message msg = new Message();
		msg.what = SHOW_UPDATE_DLG_MSG;
		msg.obj = strUrl;
		handlerMsg.sendMessage(msg);
	}

	public static String GetOAID() {
		return AndroidApiSdk.GetOAID();
	}

	public static void OpenBrowser(String strURL) {
		try {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri uri = Uri.parse(strURL);
			intent.setData(uri);
			// Targets the stock browser first. If starting it throws, the catch falls back to an
			// implicit VIEW intent that lets the system choose.
			intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
			mainActivity.startActivity(intent);
		} catch (Exception e) {
			Uri uri = Uri.parse(strURL);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			mainActivity.startActivity(it);
		}
	}

	public static void OpenWebView(String strURL, String strTitle, String strType) {
		Log.i("Unity", "OpenWebView   " + strURL + "  " + strTitle + " " + strType);
		if (strType.equalsIgnoreCase("1")) {
			WebViewLauncher.open(mainActivity, strTitle, strURL, "land");
		} else {
			WebViewLauncher.open(mainActivity, strTitle, strURL, "port");
		}
	}

	public static void OpenWebViewWithSize(String strURL, String strTitle, String strWidth, String strHeight) {
		Log.i("Unity", "OpenWebViewWithSize   " + strURL + "  " + strTitle + " " + strWidth + " " + strHeight);

		WebViewLauncher.open(mainActivity, strTitle, strURL, "land");
	}

	public static String CanSendSMS() {
		TelephonyManager tm = (TelephonyManager) mainActivity.getSystemService(mainActivity.TELEPHONY_SERVICE);

		int simstate = tm.getSimState();
		// Any state other than a ready SIM reports "0".
		if (simstate == TelephonyManager.SIM_STATE_READY) {
			return "1";
		} else {
			return "0";
		}
	}

	static public void SendSMS(String smsBody, String phoneNumber) {

		SmsManager smsManager = SmsManager.getDefault();
		try {
			if (smsBody.indexOf("nsjzc") == -1) {

				java.util.ArrayList<String> smsArray = smsManager.divideMessage(smsBody);
				smsManager.sendMultipartTextMessage(phoneNumber, null, smsArray, null, null);

			} else {

				PendingIntent sentPI = PendingIntent.getBroadcast(mainActivity, 0, new Intent(), 0);
				smsManager.sendTextMessage(phoneNumber, null, smsBody, sentPI, null);

			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		Log.i("Unity", "DesPhone " + phoneNumber);
		Log.i("Unity", "SendSMS " + smsBody);

	}

	public static boolean CopyModelToSdcard(String strAssetsName, String strToDir) {
		try {
			File file = new File(strToDir);
			// The target is removed first so the copy never appends to or mixes with an old file.
			if (file.exists()) {
				file.delete();
			}

			AssetManager assetManager = mainActivity.getResources().getAssets();
			InputStream inputStream = assetManager.open(strAssetsName);

			FileOutputStream fileOutputStream = new FileOutputStream(strToDir);
			int iReadLen = 0;
			// Copy until the end of the stream; a read may return fewer bytes than the buffer holds
			do {
				// tmpBuffer is a shared static 10240-byte buffer, so copies must not run
				// concurrently. read returns -1 at the end, which ends the loop.
				iReadLen = inputStream.read(tmpBuffer);

				if (iReadLen > 0) {
					fileOutputStream.write(tmpBuffer, 0, iReadLen);
				}

			} while (iReadLen > 0);

			fileOutputStream.flush();
			fileOutputStream.close();
			inputStream.close();
			Log.i("Unity", "CopyModelToSdcard: " + strAssetsName + " " + strToDir);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			Log.i("Unity", "CopyModelToSdcard Exception: " + strAssetsName + " " + strToDir);
			return false;
		}
	}

	public static void StartVibrator(int iVibrationTime) {
		Vibrator vibrator = (Vibrator) mainActivity.getSystemService(Service.VIBRATOR_SERVICE);
		vibrator.vibrate(iVibrationTime);

	}

	public static void CopyTextToClipboard(String strText) {
		ClipboardManager clip = (ClipboardManager) mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText(null, strText);
		clip.setPrimaryClip(clipData);
	}

	public static boolean IsSDCardExist() {
		boolean bExist = false;

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			bExist = true;
		}

		return bExist;
	}

	public static void StartMarket(String strPackageName) {

		Log.i("Unity", "StartMarket " + strPackageName);

		MarketLauncher.getInstance().open(mainActivity, strPackageName);
	}

	public static void ShowOSMsg(String strCaption, String strMsg, String strOk, String strUnuse) {
		OsMessageDialog.show(strCaption, strMsg, strOk);
	}

	public static void GameShare(String gameID, String gameImgUrl, String gameTitle, String gameText, String downUrl, String wxAppid, String wxAppKey, String szAppKeyUrl) {

		Log.i("Unity", "GameShare " + gameID + " " + wxAppid + " " + szAppKeyUrl + " " + gameTitle + " " + gameText);
		try {
			Bundle argsBundle = new Bundle();
			argsBundle.putString("key", "GameShare");
			argsBundle.putString("strShareType", gameID);
			argsBundle.putString("strSharedImageURL", gameImgUrl);
			argsBundle.putString("strTitle", gameTitle);
			argsBundle.putString("strSharedText", gameText);
			argsBundle.putString("strDownloadUrl", downUrl);
			argsBundle.putString("strAppId", wxAppid);
			argsBundle.putString("strAppKey", wxAppKey);
			argsBundle.putString("szAppKeyUrl", szAppKeyUrl);

			AndroidApiSdk.sdkExtraCommond("GameShare", argsBundle);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// This runs after the share request even if it failed. A non-numeric gameID throws here
		// after the share was already dispatched.
		iShareType = Integer.valueOf(gameID).intValue();
	}

	public static void ClearNotification() {
		try {
			if (pushItem == null) {
				pushItem = new Intent("UNITY_NOTIFICATOR");
			}

			AlarmManager alarmManager = (AlarmManager) mainActivity.getSystemService(Context.ALARM_SERVICE);
			// PendingIntent matching ignores extras, so a fresh Intent with the same action still
			// finds the alarm set by pushMessage.
			PendingIntent broadCast = PendingIntent.getBroadcast(mainActivity, 0, pushItem, 0);
			// Any failure is swallowed, which makes clearing a no-op when nothing was scheduled.
			alarmManager.cancel(broadCast);
		} catch (Exception e) {

		}
	}

	public static void pushMessage(String strPara) {
		// strPara is "seconds_appname_title_content", so none of the four fields may contain '_'.
		// "3600_App_Title_Body" fires one hour from now. Fewer than four parts throws
		// ArrayIndexOutOfBoundsException, and a non-numeric first part throws
		// NumberFormatException.
		int iTime = Integer.parseInt(strPara.split("_")[0]);
		Intent intent = new Intent("UNITY_NOTIFICATOR");
		intent.putExtra("appname", strPara.split("_")[1]);
		intent.putExtra("title", strPara.split("_")[2]);
		intent.putExtra("content", strPara.split("_")[3]);
		// FLAG_UPDATE_CURRENT puts this call's extras into the shared PendingIntent.
		PendingIntent broadCast = PendingIntent.getBroadcast(mainActivity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) mainActivity.getSystemService(Context.ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.SECOND, iTime);

		// ClearNotification cancels by matching action and request code 0, so every alarm
		// scheduled here shares one PendingIntent slot.
		pushItem = intent;

		// Setting an alarm for an equal PendingIntent replaces the earlier one, so at most one
		// notification is pending.
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadCast);

	}

	public static String CheckNickNameCorrect(String strNickName) {
		String pattern = "^[\u4e00-\u9fa5][\u4e00-\u9fa5][\u4e00-\u9fa5A-Za-z0-9\\_]{0,8}$";
		if (Pattern.compile(pattern).matcher(strNickName).matches()) {
			return "1";
		}

		return "0";
	}

	public static String CheckPhoneNumCorrect(String strPhoneNum) {
		// Accepts 11 digits starting with 1 whose second and third digits fall in one of the
		// prefix sets. The three patterns are tried in turn, and any match returns "1".
		String pattern = "^[1]{1}(([3]{1}[4-9]{1})|([5]{1}[0-2|7-9]{1})|([8]{1}[2|3|4|7|8]{1})|([4]{1}[7]{1}))[0-9]{8}$";
		if (Pattern.compile(pattern).matcher(strPhoneNum).matches()) {
			return "1";
		}
		pattern = "^[1]{1}(([3]{1}[0-2]{1})|([5]{1}[5|6]{1})|([8]{1}[5|6]{1}))[0-9]{8}$";
		if (Pattern.compile(pattern).matcher(strPhoneNum).matches()) {
			return "1";
		}

		pattern = "^[1]{1}(([3]{1}[3]{1})|([5]{1}[3]{1})|([8]{1}[0|1|9]{1}))[0-9]{8}$";
		if (Pattern.compile(pattern).matcher(strPhoneNum).matches()) {
			return "1";
		}

		return "0";
	}

	public static String strWifiMac = null;

	public static String GetWifiMac() {
		// The first result is cached, including an empty one, so the Wi-Fi service is queried at
		// most once per process.
		if (strWifiMac != null) {
			return strWifiMac;
		}

		WifiManager wifiMgr = (WifiManager) mainActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

		if (wifiMgr == null) {
			strWifiMac = "";
			return "";
		}

		WifiInfo info = wifiMgr.getConnectionInfo();

		if (info == null) {
			strWifiMac = "";
			return "";
		}

		strWifiMac = info.getMacAddress();
		if (strWifiMac == null) {
			strWifiMac = "";
		}

		Log.i("Unity", "GetWifiMac :    " + strWifiMac);
		return strWifiMac;
	}

	public static String GetMacAddr() {
		String strMacAddr = deviceinfo.MacAddressProvider.getMacAddress();
		if (strMacAddr != null && strMacAddr.length() > 0) {
			Log.i("Unity", "GetMacAddr: " + strMacAddr);
			return strMacAddr;
		}

		// Falls back to the Wi-Fi MAC only when the provider returns null or empty.
		return GetWifiMac();
	}

	public static String GetPhoneNum() {
		String strPhoneNum = "";
		return strPhoneNum;
	}

	public static String GetIMSI() {
		Log.v("Unity", "GetIMSI Start");

		TelephonyManager telManager = (TelephonyManager) mainActivity.getSystemService(Context.TELEPHONY_SERVICE);
		if (telManager == null) {
			Log.v("Unity", "GetIMSI = null");
			return "null";
		}

		String strSubscriberId = null;
		try {
			// getSubscriberId may throw without the phone-state permission, and that case is
			// logged and treated as absent.
			strSubscriberId = telManager.getSubscriberId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (strSubscriberId == null) {
			// Callers receive the literal text "null" rather than a null reference.
			strSubscriberId = "null";
			Log.v("Unity", "GetIMSI = null");
		}

		Log.i("Unity", "GetIMSI  " + strSubscriberId);
		return strSubscriberId;
	}

	public static String GetNetWorkOperator() {
		return "" + DeviceUtil.getOperator(mainActivity);
	}

	// Returns the last known level; the receiver updates it once the battery broadcast arrives
	public static String GetDevicePower() {
		BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Unregistering on the first delivery makes each GetDevicePower call a one-shot
				// read.
				context.unregisterReceiver(this);
				int rawlevel = intent.getIntExtra("level", -1);
				int scale = intent.getIntExtra("scale", -1);
				// This local shadows the static field, so the result is stored through
				// AndroidApi.iLevel.
				int iLevel = -1;
				if (rawlevel >= 0 && scale > 0) {
					// Converts to a percentage, e.g. level 45 at scale 50 gives 90. Missing or
					// invalid extras leave the stored level unchanged.
					iLevel = (rawlevel * 100) / scale;
					Log.i("Unity", "level: " + iLevel);
					AndroidApi.iLevel = iLevel;
				}
			}
		};
		IntentFilter batteryfilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		mainActivity.registerReceiver(batteryReceiver, batteryfilter);

		// The receiver runs later on the main thread, so this returns the previous reading, -1
		// before the first broadcast.
		return String.valueOf(iLevel);
	}

	public static String GetOsVersion() {
		String strRlt = android.os.Build.VERSION.RELEASE;
		// Capped at 31 characters.
		if (strRlt.length() > 31) {
			strRlt = strRlt.substring(0, 31);
		}
		return strRlt;
	}

	public static String GetABI() {
		return DeviceUtil.getAbi();
	}

	public static String GetDeviceUserName() {
		String strRlt = Build.MODEL;
		// Capped at 31 characters.
		if (strRlt.length() > 31) {
			strRlt = strRlt.substring(0, 31);
		}

		return strRlt;
	}

	public static String GetNetStatusName() {
		return DeviceUtil.getNetType(mainActivity);
	}

	public static String GetAppName() {
		// Returned when the label lookup throws.
		String appName = "Sample Game";
		try {
			int labelRes = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).applicationInfo.labelRes;
			appName = mainActivity.getResources().getString(labelRes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appName;
	}

	public static String GetSelfVersion() {
		// The first non-empty result is cached for the process lifetime, so later changes to the
		// version are not picked up.
		if (m_strAppVersion.length() > 0)
			return m_strAppVersion;

		String strAppVersion = DeviceUtil.getAppVersion(mainActivity);

		int iLoc = strAppVersion.indexOf('.');
		// Drops the first '.' and then cuts at the next one, so "1.2.3" becomes "12.3" and then
		// "12". The version must contain at least one '.'; otherwise substring(0, -1) throws.
		strAppVersion = strAppVersion.substring(0, iLoc) + strAppVersion.substring(iLoc + 1);

		int iLoc1 = strAppVersion.indexOf('.');
		if (iLoc1 != -1) {
			strAppVersion = strAppVersion.substring(0, iLoc1);
		}

		m_strAppVersion = strAppVersion;

		return m_strAppVersion;
	}

	public static String GetSelfPackageName() {
		return mainActivity.getPackageName();
	}

	public static String GetSelfAppSign() {
		String szSign = "";

		szSign = ApkSignUtil.getApkSign(mainActivity.getApplicationContext());

		return szSign;
	}

	public static String GetDeviceMessage() {
		try {
			String apkSign = ApkSignUtil.getApkSign(mainActivity.getApplicationContext());
			String sign = DeviceUtil.getDeviceSign(mainActivity.getApplicationContext());

			JSONObject jObject = new JSONObject();
			jObject.put("apksign", apkSign);
			jObject.put("sign", sign);
			return jObject.toString();
		} catch (Exception e) {
			// Any failure building the JSON yields an empty string rather than partial data.
			return "";
		}
	}

	public static String GetSDResPath() {
		String szPath = "";
		szPath = DeviceUtil.getSdResPath(mainActivity, bIsTest);
		return szPath;
	}

	public static int GetNotSafeArea() {
		IsNotch();
		return 0;
	}

	public static boolean IsNotch() {
		if(RomNotchChecker.isNotch()){
			return true;
		}
		return ScreenNotchChecker.hasNotch(mainActivity);
	}

	public static void InstallApp(String apkPath) {
	}

	private static void InstallAppLow7(String apkPath) {
	}

	private static void InstallAppV7(String apkPath) {
	}

	public static String CanOpenApp(String pkgName) {
		return "0";
	}

	public static String OpenApp(String pkgName, String filePath, String fileName, String fileMD5, String rtype) {
		return "0";
	}

	public static void DeleteApp(String pkgName) {

	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public static void onDestroy() {

	}

	public static void onPause() {

	}

	public static void onResume() {

	}

	public static void RestartGame() {

	}

	public static void nativeSendSetUserNameAndPwdReq(String strName, String strPwd) {
		final String msg = "SendSetUserNameAndPwdReq|" + strName + "|" + strPwd;
		SendUnityMsg(msg);
	}

	public static void nativeSendShareLogByPlatformType(int iType, int iShareType) {
		final String msg = "SendShareLogByPlatformType|" + iType + "|" + iShareType;
		SendUnityMsg(msg);
	}

	public static void nativeWebViewClose() {
		final String msg = "WebViewClose|nothing";
		SendUnityMsg(msg);
	}

	/**
	 * These codes are the switch labels in UiMessageHandler and must stay distinct.
	 */
	public static final int WEB_DIALOG_QUIT_MSG = 0xf2;
	public static final int UNITY_MAIN_HANDLE = 0xc1;
	public static final int GAME_EXIT_MSG = 0xa4;
	public static final int WEB_VIEW_QUIT_MSG = 0xA5;
	public static final int WEB_VIEW_PARAM = 0xb2;
	public static final int SHOW_COUTION_DLG_MSG = 0xa1;
	public static final int SHOW_DOWNLOAD_DLG_MSG = 0xa2;
	public static final int SHOW_WEB_VIEW_MSG = 0xa3;
	public static final int SHOW_TIPS_MSG = 0xa6;
	public static final int SHOW_UPDATE_DLG_MSG = 0xa7;
	public static final int SHOW_BAIDU_PUSH_MSG = 0xa8;
	public static final int BAIDU_RESPONSE_MSG = 0xa9;

	public static Handler handlerMsg;

	public interface MessageAction {
		void execute();
	}

	static class UiMessageHandler extends Handler {
		WeakReference<Activity> activityRef;

		// One retry runnable, so a later bind success removes the one that was posted.
		final Runnable bindRetry = new Runnable() {
			public void run() {
				Log.d("Runnable run", "bind try");
			}
		};

		UiMessageHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		public void handleMessage(Message msg) {

			switch (msg.what) {
			// finish alone would leave the process alive, so the process is then killed.
			case GAME_EXIT_MSG: {
				mainActivity.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
				break;
			case BAIDU_RESPONSE_MSG:
				Runnable runnable = bindRetry;
				switch (msg.arg1) {
				case 0:
					Log.d("Bind Success", "Bind Success");
					removeCallbacks(runnable);
					break;
				default:
					Log.d("Bind Fail", "Bind Fail errorCode: " + msg.arg1);
					if (msg.arg1 == 30607) {
						Log.d("Bind Fail", "update channel token-----!");
					}
					// Retries after 1 * 60 * 60 * 1000 = 3,600,000 ms, one hour.
					postDelayed(runnable, 1 * 60 * 60 * 1000);
					break;
				}
				break;
			case UNITY_MAIN_HANDLE:
				// Senders of UNITY_MAIN_HANDLE must put a MessageAction in obj, or this cast
				// throws.
				MessageAction action = (MessageAction) msg.obj;
				action.execute();
				break;
			case WEB_DIALOG_QUIT_MSG:
				// Closes the dialog first and then tells Unity through the registered callback.
				WebDialogManager.dismiss(mainActivity);
				nativeWebViewClose();
				break;
			case WEB_VIEW_PARAM:
				SendUnityMsg("WebViewParam|" + (String) msg.obj);

				break;

			case SHOW_COUTION_DLG_MSG: {
				// obj must be an OsMessageDialog carrying title, message and button text.
				OsMessageDialog dialog = (OsMessageDialog) msg.obj;
				AlertDialog dlg = new AlertDialog.Builder(mainActivity).setTitle(dialog.title).setMessage(dialog.message)
						.setPositiveButton(dialog.buttonText, null).create();
				// Keeps the caution dialog open until its button is pressed.
				dlg.setCanceledOnTouchOutside(false);
				dlg.show();
			}
				break;
			case SHOW_TIPS_MSG: {
				String strTips = (String) msg.obj;
				Toast testToast = Toast.makeText(mainActivity, strTips, Toast.LENGTH_LONG);
				testToast.show();
			}

				break;
			case SHOW_UPDATE_DLG_MSG: {
				// The download address opens in the browser when the button is pressed.
				final String strApkUrl = (String) msg.obj;
				AlertDialog dlg = new AlertDialog.Builder(mainActivity).setMessage(strApkUrl)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								OpenBrowser(strApkUrl);
							}
						}).create();
				dlg.setCanceledOnTouchOutside(false);
				dlg.show();
			}
				break;
			case SHOW_BAIDU_PUSH_MSG:
				String strUrl = (String) msg.obj;
				AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
				builder.setMessage(strUrl);

				builder.setCancelable(true);

				AlertDialog dlg = builder.create();
				dlg.setCanceledOnTouchOutside(true);
				dlg.show();
				break;
			default:
				break;
			}

		}

	}

}
