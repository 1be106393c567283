/*
 * Bridges a Unity game and a native SDK layer: static methods called from the script side pass
 * lifecycle events, reports and commands to one shared SdkLogic, and the nativeCallBack methods
 * send pipe-joined results back through AndroidApi.SendUnityMsg. Ini must run first, because it
 * stores the activity, initialises SdkLogic, creates the message handler and reads channel
 * settings from agent.txt. Payment works as a chain over shared static fields. handleSdkPayMsg
 * records the order, handleInnerPayMsg asks Unity for an order id, CallBackGetOrderIdEnd posts the
 * reply back through the handler, and handleOLPayMsg decodes its prefix and starts the matching
 * payment, whose outcome reaches Unity through CallBackPayReuslt.
 */
package com.pelranor.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.preference.PreferenceManager;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import sdk.AdManager;
import sdk.SdkLogic;
import utils.MacAddressProvider;

@SuppressLint("NewApi")
public class AndroidApiSdk
{
	/**
	 * One shared instance that every forwarding method uses; Ini initialises it with the main
	 * activity.
	 */
	public static SdkLogic m_pSdkLogic = new SdkLogic();
	/**
	 * Holds 24 until Ini replaces it with the device's SDK_INT; the get_android_head_version
	 * command returns whatever value it holds at the time.
	 */
	public static int currentapiVersion = 24;

	/**
	 * Infull type codes. ThirdPaymentDlgOnBtnPay maps buttons 1 to 4 onto ZFB, YEEPAY, WX and WEB
	 * in that order, and the pay steps below branch on WX, YEEPAY and WEB.
	 */
	public static final int INFULL_TYPE_LIST = 1;
	public static final int INFULL_TYPE_ZFB = 53;
	public static final int INFULL_TYPE_YEEPAY = 11054;
	public static final int INFULL_TYPE_WX = 39;
	public static final int INFULL_TYPE_WEB = 10000000;

	/**
	 * Read from agent.txt in Ini; handleSdkPayMsg refuses a payment when both this and
	 * m_iSmsInfullType are 0.
	 */
	public static int m_iThirdInfullType = 0;
	public static int m_iSugFirstInfullType = 0;
	/**
	 * Read in Ini. For INFULL_TYPE_WX, handleInnerPayMsg treats an id shorter than 5 characters as
	 * not configured; otherwise it sends the id to Unity as the thirdId.
	 */
	public static String m_strWXAppId = "";
	public static int m_iZFBActivityOpen = 0;
	public static int m_iPurchaseTagConfig = 0;
	public static String m_strFcmToken = "";


	/**
	 * Set by Ini and used for dialogs, startActivity and system services, so every one of those
	 * paths needs Ini to have run first.
	 */
	public static Activity m_MainContext = null;
	public static String m_strPayCodeCache = "";
	public static Handler handlerMsg = null;
	/**
	 * Infull type of the payment in progress. It is set by ThirdPaymentDlgOnBtnPay or copied from
	 * m_iSmsInfullType, then read by each later pay step and by every result callback.
	 */
	public static int m_iInFullType = 0;
	public static int m_iSmsInfullType = 0;
	/**
	 * Order state for the current payment, filled by handleSdkPayMsg and read again when the order
	 * id arrives in handleOLPayMsg.
	 */
	public static int m_iPayCode = 0;
	public static int m_iAgentID = 0;
	public static String m_strOrderId = null;
	public static String m_strUserName = null;
	public static String m_strExtra = null;
	public static float m_fPayPrice = 0.0f;
	public static boolean m_bShowThirdDlg = false;

	public static boolean m_bWaitGetOrderId = false;			//等待unity侧回调外部订单号
	private static boolean m_bBatteryPromptShown = false;		//电池优化提示每次运行只弹一次

	public static final int THIRD_PAY_TYPE = 99999999;

	public static final int SDK_LOGIN_MSG = 1;
	public static final int SDK_PAY_MSG = 2;
	public static final int INNER_PAY_MSG = 160;
	public static final int OL_PAY_MSG = 161;
	public static final int USER_AGREEMENT = 162;

	public static void Ini(Activity activity)
	{
		m_MainContext = activity;

		currentapiVersion = android.os.Build.VERSION.SDK_INT;
		Log.i("Unity","currentapiVersion=" + currentapiVersion + ",23?24");

		m_pSdkLogic.init(m_MainContext);
		// The no-argument Handler constructor binds to the Looper of the thread calling Ini, so
		// every message posted below is handled on that thread.
		handlerMsg = new MsgHandler();

		//读取渠道号配置--------------------------------
		m_iAgentID = ConfigReader.readIntWithSection(m_MainContext, "agent_id", "agent.txt", "agent_info");
		m_iThirdInfullType = ConfigReader.readInt(m_MainContext, "infull_type", "agent.txt");
		m_strWXAppId = ConfigReader.readStringWithSection(m_MainContext, "wx_appid", "agent.txt", "agent_info", "wx");
	}

	/**
	 * 通过scheme打开其他APP
	 **/
	private static boolean OpenAppByScheme(Activity activity, String strPage, String strParam) {
		String strURL = strPage + "://?data=" + strParam;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strURL));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The package manager is queried first, so startActivity is attempted only when some
		// activity resolves the URI; with no match the method returns false and nothing starts.
		List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, 0);
		boolean isValid = !list.isEmpty();// 判断集合是否为空
		if (isValid) {
			activity.startActivity(intent);
			return true;
		} else {
			return false;
		}
	}

	//处理Fcm token
	public static void SetFcmToken(String strToken)
	{
		m_strFcmToken = strToken;
	}

	/**
	 * Only INFULL_TYPE_ZFB (53), INFULL_TYPE_WX (39) and INFULL_TYPE_LIST (1) are kept; any other
	 * value, for example 11054, stores 0.
	 */
	public static void SetSugFirstInfullType(int fullType)
	{
		if(fullType == INFULL_TYPE_ZFB
				|| fullType == INFULL_TYPE_WX
				|| fullType == INFULL_TYPE_LIST)
		{
			m_iSugFirstInfullType = fullType;
		}
		else
		{
			m_iSugFirstInfullType = 0;
		}
	}

	/**
	 * Config 1 or 2 is stored together with iZFBActOpen; any other config resets both fields to 0
	 * and discards iZFBActOpen.
	 */
	public static void SetNewSugInfullTypeConfig(int iConfig,int iZFBActOpen)
	{
		if(iConfig == 1||iConfig == 2)
		{
			m_iPurchaseTagConfig = iConfig;
			m_iZFBActivityOpen = iZFBActOpen;
		}
		else {
			m_iPurchaseTagConfig = 0;
			m_iZFBActivityOpen = 0;
		}
		Log.i("Unity","@log SetNewSugInfullTypeConfig iConfig=" + iConfig + ",iZFBActOpen=" + iZFBActOpen);
	}



	/**
	 * Read only by nativeCallBackOpenThirdPayDlg. They start null, and string concatenation sends
	 * a null field as the text null.
	 */
	public static String m_strUserNameCache;
	public static String m_strExtraCache;
	public static String m_strPayTypeCache;
	public static String m_strPayPriceCache;



	/**
	 * SdkLogic is notified of every code first, before Unity hears anything.
	 */
	public static void CallBackPayReuslt(int iCode,String strExtra,String strResultExtra)
	{
		Log.i("Unity", "CallBackPayReuslt " + iCode + " strExtra " + strExtra + " " + m_iInFullType);
		m_pSdkLogic.onPayResult(iCode);
		// Codes -1, -2 and 1 go straight to Unity. Any other code, such as -3 from the network and
		// order-id checks, first shows strExtra in a modal dialog and is reported as -1 with a
		// fixed failure text once the user confirms.
		if (iCode == -1 || iCode == -2 || iCode == 1)
		{
			nativeCallBackSdkPay(iCode, strExtra,m_iInFullType, strResultExtra);
		}
		else
		{
			// With setCancelable(false) the user can leave the dialog only through the button, and
			// that button sends the result.
			new AlertDialog.Builder(m_MainContext).setCancelable(false).setTitle("提示").setMessage(strExtra).setPositiveButton("确定",
					new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							nativeCallBackSdkPay(-1, "失败", m_iInFullType, strResultExtra);
						}
					}).show();
		}
	}

	public static void CallBackGetOrderIdEnd(String strOrderId)
	{
		// Drops replies that arrive while no order id is pending, such as a second reply after the
		// flag has already been cleared.
		if(!m_bWaitGetOrderId)
		{
			Log.e("AndroidApiSdk","CallBackGetOrderIdEnd error m_bWaitGetOrderId = false");
			return;
		}

		m_bWaitGetOrderId = false;
		// Posting rather than calling handleOLPayMsg directly runs the decoding, dialogs and
		// payment start on the thread that owns handlerMsg.
		Message msg = new Message();
		msg.what = OL_PAY_MSG;
		msg.obj = strOrderId;
		handlerMsg.sendMessage(msg);
	}

	public static void CallBackGooglePayData(String strOrderId,String strSku,String strPurchaseData)
	{
		nativeCallBackGooglePayData(strOrderId,strSku,strPurchaseData);
	}

	public static void OpenAppPage(String strPageName,String strPageValue1,String strPageValue2,String strPageValue3)
	{
		m_pSdkLogic.openAppPage(strPageName,strPageValue1,strPageValue2,strPageValue3);
	}

	public static void ReportEventUserSet(String strEventName)
	{
		m_pSdkLogic.reportEventUserSet(strEventName);

	}

	public static void addOnActivityResultListener(PreferenceManager.OnActivityResultListener listener) {
		// Only this forwarder checks for null; the others call m_pSdkLogic directly.
		if (m_pSdkLogic != null) {
			m_pSdkLogic.addOnActivityResultListener(listener);
		}
	}

	public static void ReportUserLogout()
	{
		m_pSdkLogic.reportUserLogout();
	}

	public static void ReportAppExitEvent()
	{
		m_pSdkLogic.reportAppExitEvent();
	}

	public static void ReportAdEvent(String strEventName)
	{
		m_pSdkLogic.reportAdEvent(strEventName);
	}

	public static void ReportCustomEvent(String strEventName)
	{
		m_pSdkLogic.reportCustomEvent(strEventName);
	}

	public static void ReportOrionEvent(String strEventName)
	{
		m_pSdkLogic.reportOrionEvent(strEventName);
	}

	public static void ReportAccountLogin(String strExtra)
	{
		m_pSdkLogic.reportAccountLogin(strExtra);
	}
	public static void ReportAccountRegister(String strExtra)
	{
		m_pSdkLogic.reportAccountRegister(strExtra);
	}
	public static void ReportAccountInfull(String strExtra)
	{
		m_pSdkLogic.reportAccountInfull(strExtra);
	}




	public static String getIntentUriDataString(Activity activity, String strKey) {
		// Reads a query parameter from the launch intent's data URI; returns null when there is no
		// data URI or the key is absent.
		Uri data = activity.getIntent().getData();
		if (data != null) {
			String dataStr = data.getQueryParameter(strKey);
			return dataStr;
		}
		return null;
	}

	public static String getIntentExtraString(Activity activity, String strKey) {
		// Returns null when the launch intent has no extras or the key has no string value.
		Bundle extras = activity.getIntent().getExtras();
		if (extras != null) {
			String flag = extras.getString(strKey);
			return flag;
		}
		return null;
	}

	public static void ThirdPaymentDlgOnBtnPay(int iPayType)
	{
		Log.i("Unity", "ThirdPaymentDlg OnBtnPay iPayType = " + iPayType);
		int[] infulltype = new int[]{
				53,
				11054,
				39,
				10000000
		};
		// iPayType counts from 1: 1 gives 53 (ZFB), 2 gives 11054 (YEEPAY), 3 gives 39 (WX) and 4
		// gives 10000000 (WEB). Any value outside 1 to 4 throws ArrayIndexOutOfBoundsException.
		m_iInFullType = infulltype[iPayType - 1];

		// Posting a real INNER_PAY_MSG means handleInnerPayMsg gets a non-null message and
		// therefore runs its network check.
		Message msg = new Message();
		msg.what = INNER_PAY_MSG;
		handlerMsg.sendMessage(msg);
	}



	public static void onNewIntent(Intent intent) {
		m_pSdkLogic.onNewIntent(intent);
	}

	public static void onStart()
	{
		m_pSdkLogic.onStart();
	}

	public static void onStop()
	{
		m_pSdkLogic.onStop();
	}

	public static void onResume()
	{
		m_pSdkLogic.onResume();
	}

	public static void onPause()
	{
		m_pSdkLogic.onPause();
	}

	public static void onRestart() {
		m_pSdkLogic.onRestart();
	}

	public static void onDestroy()
	{
		m_pSdkLogic.onDestroy();
	}

	public static void onDestroyBeforeSuperDestroy()
	{
		m_pSdkLogic.onDestroyBeforeSuperDestroy();
	}



	public static void onWindowFocusChanged(boolean hasFocus)
	{
		m_pSdkLogic.onWindowFocusChanged(hasFocus);
	}




	public static void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// SdkLogic sees the result before AndroidApi; changing this order changes which side acts
		// first.
		m_pSdkLogic.onActivityResult(requestCode, resultCode, intent);

		AndroidApi.onActivityResult(requestCode, resultCode, intent);
	}

	public static void RequestPermissions(){
		m_pSdkLogic.requestPermissions();
	}

	public static boolean RequestSinglePermission(String strPermissionName){
		return m_pSdkLogic.requestSinglePermission(strPermissionName);
	}

	public static void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
		// Only request code 101 also notifies Unity, and it does so before SdkLogic sees the
		// result; every other code goes to SdkLogic alone.
		if (requestCode == 101){
			nativeCallBackAuthorityPermission();
		}
		m_pSdkLogic.onRequestPermissionsResult(requestCode,permissions,grantResults);
	}


	//-------------------------------------------------------
	public static String GetAdid()
	{
		return m_pSdkLogic.getAdid();
	}

	/**
	 * 上报游戏角色信息
	 **/
	public static void ReportGameRoleInfo(String strInfo)
	{
		m_pSdkLogic.reportGameRoleInfo(strInfo);
	}

	public static String GetApkDownloadUrl()
	{
		return m_pSdkLogic.getApkDownloadUrl();
	}

	public static String GetTraditionalText(String strSource)
	{
		return m_pSdkLogic.getTraditionalText(strSource);
	}

	public static void ReportUserIdentity()
	{
		m_pSdkLogic.reportUserIdentity();
	}

	public static void ReportUserBindMobile(String phoneNumber)
	{
		m_pSdkLogic.reportUserBindMobile(phoneNumber);
	}

	//-------------------------------------------------------
	//脚本方主动调用通信
	public static String sdkCommand(String cmd, String param1, String param2, String param3, String param4)
	{
		// Commands match case-insensitively. Any command not handled in this chain is passed to
		// SdkLogic.sdkCommand, and its answer is returned unchanged.
		if(cmd.equalsIgnoreCase("open_telephone"))
		{
			Log.i("Unity", "sdkCommand open_telephone:" + param1);
			Uri uri = Uri.parse("tel:" + param1);
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			m_MainContext.startActivity(intent);
			return "1";
		}
		else if(cmd.equalsIgnoreCase("glposinfo_enabled"))
		{
			// These three commands answer a constant 0 without any lookup.
			return "0";
		}
		else if(cmd.equalsIgnoreCase("glposinfo_f") || cmd.equalsIgnoreCase("glposlocate_s"))
		{
			return "0";
		}
		else if(cmd.equalsIgnoreCase("get_android_head_version"))//获取Android系统API版本
		{
			return "" + currentapiVersion;
		}
		else if(cmd.equalsIgnoreCase("get_start_app_param"))
		{
			// The string extra named data wins. Only when it is absent is the launch URI's data
			// query parameter used, and an empty string is returned when neither exists.
			String strData = AndroidApiSdk.getIntentExtraString(m_MainContext, "data");
			if (strData == null) {
				strData = AndroidApiSdk.getIntentUriDataString(m_MainContext, "data");
			}
			String strResult = "";
			if (strData != null) {
				strResult = strData;
			}
			Log.i("Unity", "@log get_start_app_param  = " + strResult);
			return strResult;

		}
		else if(cmd.equalsIgnoreCase("back_to_by_lobby")){
			// param2 is the scheme and param1 the data. The activity finishes whether or not any
			// app resolved the scheme.
			AndroidApiSdk.OpenAppByScheme(m_MainContext,param2,param1);
			m_MainContext.finish();
			return "";
		}
		else if(cmd.equalsIgnoreCase("notchinfo_left"))
		{
			Log.i("Unity", "notchinfo_left = " + NotchChecker.m_iLeftWidth + ",right=" + NotchChecker.m_iRightWidth);

			// Reports a single notch width: the right width is used only when the left is 0 and
			// the right is positive. For example, left 0 and right 80 gives 80, while left 60 and
			// right 60 gives 60.
			if(NotchChecker.m_iLeftWidth == 0 && NotchChecker.m_iRightWidth > 0)
				return "" + NotchChecker.m_iRightWidth;
			else
				return "" + NotchChecker.m_iLeftWidth;
		}
		else if(cmd.equalsIgnoreCase("vibrate"))
		{
			AndroidApiSdk.vibrate(param1);
			return "";
		}
		else if(cmd.equalsIgnoreCase("showrewardvideo"))
		{
			AdManager.getInstance().showRewardVideo();
			return "";
		}
		else if(cmd.equalsIgnoreCase("open_ad_revenue"))
		{
			AdManager.getInstance().openAdRevenue(param1);
			Log.i("Unity", "OpenAdRevenueReport");
			return "";
		}
		else if(cmd.equalsIgnoreCase("get_notification_status"))
		{
			return MacAddressProvider.isNotificationEnabled(m_MainContext) ? "1" : "0" ;
		}
		else if(cmd.equalsIgnoreCase("open_notification_view"))
		{
			// No return here, so this command falls through to the final return and answers 0.
			MacAddressProvider.openNotificationSettings(m_MainContext);
		}
		else if(cmd.equalsIgnoreCase("get_notification_token"))
		{
			return m_strFcmToken ;
		}
		else
		{
			return m_pSdkLogic.sdkCommand(cmd,param1,param2,param3,param4);
		}

		return "0";
	}

	/**
	 *执行第三方支付或者短代接口
	 **/
	public static String sdkPay(String strFormatInfor)
	{
		// Always answers 1, whatever sdkPay does.
		m_pSdkLogic.sdkPay(strFormatInfor);

		return "1";
	}

	/**
	 * 登陆请求,交由主线程处理
	 **/
	public static String sdkLogin(String appID, String autologin, String userName, String strDevice, String major_pack)
	{
		Log.i("Unity", "sdkLogin in----- " +appID);
		// The arguments are packed into LoginData and posted, so SdkLogic.login runs on the
		// handler thread rather than on the caller's thread.
		Message msg = new Message();
		msg.what = SDK_LOGIN_MSG;
		msg.obj = new LoginData(appID, autologin, userName, strDevice, major_pack);
		handlerMsg.sendMessage(msg);
		return "1";
	}

	public static String sdkLoginGuest(String appID, String autologin, String userName, String strDevice, String major_pack)
	{
		Log.i("Unity", "sdkLogin in----- " +appID);

		if(m_pSdkLogic.isSdkLoginEnabled())
		{
			Message msg = new Message();
			msg.what = SDK_LOGIN_MSG;
			msg.obj = new LoginData(appID, autologin, userName, strDevice, major_pack);
			handlerMsg.sendMessage(msg);
		}
		else
		{
			// When SDK login is disabled, Unity gets an immediate result: code 1, the MAC address,
			// fixed strings and player id 0. SdkLogic.login is never called on this path.
			nativeCallBackSdkLogin(1,AndroidApi.GetMacAddr(),"1111","1111",0);
		}

		return "1";
	}

	public static void sdkExtraCommond(String strCommond,Bundle bundle)
	{
		m_pSdkLogic.sdkExtraCommand(strCommond,bundle);
	}

	public static boolean sdkExitGame()
	{
		return m_pSdkLogic.sdkExitGame();
	}

	public static String closeGooglePay(String strOrderId,String strProductSku, String strGoogleID, String strState,String strFailDes)
	{
		m_pSdkLogic.closeGooglePay(strOrderId,strProductSku,strGoogleID, strState,strFailDes);
		return "1";
	}


	public static String getUnFinishedOrderStatus(String strOrderId,String strProductType, String strProductId, String strGoogleID, String strReceipt)
	{
		return m_pSdkLogic.getUnFinishedOrderStatus(strOrderId,strProductType,strProductId,strGoogleID,strReceipt);
	}

	public static String sdkRealName(String strformatData)
	{
		Log.i("Unity", "sdkRealName: " + strformatData);
		String[] UserInfor = new String[5];
		// The input is split on pipes and filled into exactly five slots. For example, a|b gives
		// a, b, null, null, null. String.split drops trailing empty parts, so a|b|| gives the same
		// nulls, and any parts beyond five are ignored.
		String[] temp = strformatData.split("\\|");
		for (int i = 0; i < 5; i++)
		{
			if (i < temp.length)
				UserInfor[i] = temp[i];
		}
		m_pSdkLogic.sdkRealName(UserInfor[0], UserInfor[1], UserInfor[2], UserInfor[3], UserInfor[4]);
		return "1";
	}

	public static void showThirdPayDialog(String strSource)
	{
	}

	/**
	 * Dispatches by msg.what. Login and SDK pay messages must carry a LoginData, the order-id
	 * message must carry a String, and every other message goes only to the base Handler.
	 */
	static class MsgHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			if(msg.what == SDK_LOGIN_MSG)
			{
				handleLoginMsg(msg);
			}
			else if(msg.what == SDK_PAY_MSG)
			{
				handleSdkPayMsg(msg);
			}
			else if(msg.what == INNER_PAY_MSG)
			{
				handleInnerPayMsg(msg);
			}
			else if(msg.what == OL_PAY_MSG)
			{
				handleOLPayMsg((String)msg.obj);
			}
			super.handleMessage(msg);
		}
	}

	public static void handleLoginMsg(Message msg)
	{
		LoginData data =  ((LoginData)msg.obj);
		// The five LoginData fields map in order onto SdkLogic.login's arguments.
		m_pSdkLogic.login(data.first, data.second, data.third, data.fourth, data.fifth);
	}



	public static void handleInnerPayMsg(Message msg) {
		// A null message comes from the direct calls in handleSdkPayMsg and skips the network
		// check; only messages posted as INNER_PAY_MSG are checked.
		if(msg != null)		//对网络进行监测
		{
			if (msg.what == INNER_PAY_MSG && AndroidApi.GetNetStatusName().equalsIgnoreCase("NO NETWORK")) {
				CallBackPayReuslt(-3, "本次操作需要网络连接,请打开您的网络后再试", "");
				return;
			}
		}

		// A WX payment whose app id is shorter than 5 characters stops here with an informational
		// dialog. No pay result is sent to Unity and m_bWaitGetOrderId is left unchanged.
		if((m_iInFullType == INFULL_TYPE_WX) && (m_strWXAppId.length() < 5))
		{
			new AlertDialog.Builder(m_MainContext).setCancelable(false).setTitle("提示").setMessage("请添加微信公众号\"gamecenter\",通过公众号进行微信支付，还可领取免费兑换码哦").setPositiveButton("我知道了",
					new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							return;
						}
					}).show();
			return;
		}
		//-------------------------------------------------------------------------
		//等待unity侧要订单号
		m_bWaitGetOrderId = true;

		// The web type asks Unity for nothing. It answers itself with a fixed reply starting with
		// ok_, which handleOLPayMsg routes to webPay.
		if(m_iInFullType == INFULL_TYPE_WEB)
		{
			CallBackGetOrderIdEnd("ok_WEBCHAREGEREQHAHAHA");
		}
		else if(m_iInFullType == INFULL_TYPE_WX)
		{
			// The price is truncated to int, so 6.99 becomes 6. Unity's reply is accepted through
			// CallBackGetOrderIdEnd only while m_bWaitGetOrderId is true.
			nativeCallBackGetOrderId((int) m_fPayPrice,m_iInFullType, m_iPayCode,"null",m_strWXAppId);
		}
		else if(m_iInFullType == INFULL_TYPE_YEEPAY)
		{
			nativeCallBackGetOrderId((int) m_fPayPrice,m_iInFullType, m_iPayCode,"null","not306");
		}
		else
		{
			Log.i("Unity", "handleInnerPayMsg nativeCallBackGetOrderId   source:" + m_pSdkLogic.getPaySource(m_iPayCode, m_fPayPrice) + " thirdId:" + m_pSdkLogic.getThirdId());
			nativeCallBackGetOrderId((int) m_fPayPrice,m_iInFullType, m_iPayCode,m_pSdkLogic.getPaySource(m_iPayCode, m_fPayPrice),m_pSdkLogic.getThirdId());
		}
	}

	/**
	 * Decodes the reply by its first three characters, ignoring case. A reply of 3 characters or
	 * fewer, even ok_ alone, fails with -3. The prefix er_ reports -3, xe_ reports -2 and sm_
	 * reports -1, each with the text after the prefix; for example, xe_Limit gives -2 and Limit.
	 * The prefix ok_ starts the payment, and any other prefix fails with -3.
	 */
	public static void handleOLPayMsg(String strOrderId) {
		Log.i("Unity", "handleOLPayMsg "+" ---------m_iInFullType:" + m_iInFullType +"  "+ "PayPrice:"+m_fPayPrice+ " " + "strOrderId:"+ strOrderId+"  ");
		//解释返回值
		if (strOrderId.length() <= 3) {
			CallBackPayReuslt(-3, "获取订单号信息异常,请稍后再试", "");
			return;
		}
		String typeString = strOrderId.substring(0, 3);//ok_/er_/xe_/sm_
		if (typeString.equalsIgnoreCase("er_")) {
			String tipString = strOrderId.substring(3);
			CallBackPayReuslt(-3, tipString, "");
			return;
		}
		if (typeString.equalsIgnoreCase("xe_")) {
			String tipString = strOrderId.substring(3);
			CallBackPayReuslt(-2, tipString, "");
			return;
		}
		if (typeString.equalsIgnoreCase("sm_")) {
			String tipString = strOrderId.substring(3);
			CallBackPayReuslt(-1, tipString, "");

			return;
		}
		if (typeString.equalsIgnoreCase("ok_")) {
			// The id after ok_ replaces m_strOrderId. For YEEPAY the id must contain && followed
			// by the page URL.
			m_strOrderId = strOrderId.substring(3);
			if (m_iInFullType == INFULL_TYPE_WEB) {
				webPay(m_iPayCode, m_strOrderId, m_strExtra, (int) m_fPayPrice, m_iInFullType);
			}else if (m_iInFullType == INFULL_TYPE_YEEPAY) {
				yeePay(m_iPayCode, m_strOrderId, m_strExtra, (int) m_fPayPrice, m_iInFullType);
			}
			else {
				m_pSdkLogic.pay(m_iPayCode, m_strOrderId, m_strExtra, m_fPayPrice, m_iInFullType);
			}
			return;
		} else {
			CallBackPayReuslt(-3, "获取订单号异常,请检查您的网络", "");
			return;
		}
	}

	public static void yeePay(int iPayCode, String strOrderId, String m_strExtra, int price, int iInFullType)
	{
		// Everything after the first && becomes the page URL, so A1&&u gives u; an id without &&
		// fails with -2.
		String checkString = "&&";
		String url = null;
		int i = strOrderId.indexOf(checkString);
		if (i != -1) {
			url = strOrderId.substring(i + checkString.length());
		}
		if (url == null) {
			CallBackPayReuslt(-2, "支付订单信息异常，请重试或者选择其他支付方式", "");
			return;
		} else {
			// The dialog is shown before the web view opens. The result Unity receives comes only
			// from the button the user presses: success (1) or cancellation (-1).
			new AlertDialog.Builder(m_MainContext)
					.setCancelable(false).setTitle("提示")
					.setMessage("请在网页中完成充值,充值成功前请勿关闭此对话框")
					.setPositiveButton("我已成功完成充值",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									CallBackPayReuslt(1, "充值成功", "");
								}
							})
					.setNegativeButton("我已取消充值",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									CallBackPayReuslt(-1, "取消充值", "");
								}
							}).show();
			AndroidApi.OpenWebView(url, "充值中心", "0");
		}
	}


	public static void handleSdkPayMsg(Message msg)
	{
		LoginData data =  ((LoginData)msg.obj);
		// The ios_check code leaves the order fields untouched and makes a fixed pay call on
		// SdkLogic.
		if(data.first.equals("ios_check"))
		{
			m_pSdkLogic.pay(0, "1", "2", 1.0f, 1);
		}
		else
		{
			// LoginData is reused as a tuple here: first is the pay code, second the user name,
			// third the extra and fifth the price. parseInt and parseFloat throw on non-numeric
			// text.
			m_iPayCode = Integer.parseInt(data.first);
			m_strUserName = data.second;
			// Set to WW followed by the agent id, so agent 12 gives WW12; handleOLPayMsg
			// overwrites it when an ok_ reply arrives.
			m_strOrderId = "WW" + m_iAgentID;
			m_strExtra = data.third;
			m_fPayPrice = Float.parseFloat(data.fifth);

			Log.i("Unity", "handleSdkPayMsg in --" + m_iPayCode + " " + m_strOrderId + " " + m_fPayPrice + " m_strExtra:" + m_strExtra + " m_strUserName:" + m_strUserName);

			if(m_iThirdInfullType == 0 && m_iSmsInfullType == 0)
			{
				CallBackPayReuslt(-3,"没有配置计费模式","");
				return;
			}

			//短代使用SMS类型充值
			if(m_iPayCode == 5 || m_iPayCode == 6 || m_iPayCode == 9)
			{
				if(m_iSmsInfullType == 0)
				{
					CallBackPayReuslt(-3,"没有配置短代计费模式","");
					return;
				}

				// Pay codes 5, 6 and 9 use m_iSmsInfullType as the infull type and skip the
				// network check by passing null.
				m_iInFullType = m_iSmsInfullType;
				handleInnerPayMsg(null);
			}
			else
			{
				//开启线程不断监测SDK登陆状态
				int iStatus = m_pSdkLogic.checkMustLoginStatus(false);

				// Status 1 starts a polling thread; any other status goes straight to the inner
				// pay step on the current thread.
				if(iStatus == 1)
				{
					new Thread(new Runnable() {
						@Override
						public void run() {
							// Polls every 200 ms. Status 2 posts INNER_PAY_MSG back to the handler
							// thread, which also runs the network check. Status 3 ends polling
							// without sending a pay result, and any other status keeps waiting.
							while (true)
							{
								try
								{
									Thread.sleep(200);
								}
								catch (InterruptedException e)
								{
									e.printStackTrace();
								}

								if(m_pSdkLogic.checkMustLoginStatus(true) == 2)
								{
									Log.i("Unity", "checkMustLoginStatus thread to innerpay------------");

									//调用内充请求
									Message msg = new Message();
									msg.what = INNER_PAY_MSG;
									handlerMsg.sendMessage(msg);
									break;
								}
								else if(m_pSdkLogic.checkMustLoginStatus(true) == 3)
								{
									//登入网络异常
									Log.i("Unity", "checkMustLoginStatus thread login error------------");
									break;
								}
							}
						}
					}).start();
				}
				else
				{
					handleInnerPayMsg(null);
				}
			}
		}

	}


	/**
	 * Each callback below joins its fields with a pipe in a fixed order and does no escaping, so a
	 * value that contains a pipe adds a field to the message.
	 */
	public static void navtiveNotice(int gameindex, String strInfor) {
		AndroidApi.SendUnityMsg("navtiveNotice|" + gameindex + "|" + strInfor);
	}

	//-------------------------------------------------------
	public static void nativeCallBackBackToLogin() {
		AndroidApi.SendUnityMsg("nativeCallBackBackToLogin");
	}

	public static void nativeCallBackEvaluate(int result) {
		AndroidApi.SendUnityMsg("nativeCallBackEvaluate|" + result);
	}

	//登入，
	public static void nativeCallBackSdkLogin(int errorCode, String macAdress, String nikeName, String message, int playerID) {
		AndroidApi.SendUnityMsg("nativeCallBackSdkLogin|" + errorCode + "|" + macAdress + "|" + nikeName + "|" + message + "|" + playerID);
	}

	public static void nativeCallBackSdkLoginWithFullname(int errorCode, String macAdress, String nikeName, String message, int playerID,int index,int uid,String strFullName) {
		AndroidApi.SendUnityMsg("nativeCallBackSdkLoginWithFullname|" + errorCode + "|" + macAdress + "|" + nikeName + "|" + message + "|" + playerID + "|" + index + "|" + uid + "|" + strFullName);
	}

	//支付请求返回event
	public static void nativeCallBackGetOrderId(int price, int inFullType, int iPayCode, String source, String thirdId) {
		AndroidApi.SendUnityMsg("nativeCallBackGetOrderId|" + price + "|" + inFullType + "|" + iPayCode + "|" + source + "|" + thirdId);
	}

	public static void nativeCallBackGooglePayData(String strOrderId,String strSku, String strExtra) {
		AndroidApi.SendUnityMsg("nativeCallBackGooglePayData|" + strOrderId + "|" + strSku + "|" + strExtra);
	}

	//通道支付返回event
	public static void nativeCallBackSdkPay(int iCode, String sscode, int inFullType, String extra) {
		AndroidApi.SendUnityMsg("nativeCallBackSdkPay|" + iCode + "|" + sscode + "|" + inFullType + "|" + extra);
		// Clears the pay-code cache after every pay result sent to Unity.
		m_strPayCodeCache = "";
	}

	public static void nativeCallBackOpenThirdPayDlg() {
		AndroidApi.SendUnityMsg("nativeCallBackOpenThirdPayDlg|" + m_strPayCodeCache + "|" + m_strUserNameCache + "|" + m_strExtraCache + "|" + m_strPayTypeCache + "|" + m_strPayPriceCache);
		// Clears the pay-code cache after the dialog request is sent, as nativeCallBackSdkPay does
		// after a result.
		m_strPayCodeCache = "";
	}



	static public void nativeCallBackJuheAbroadFixOrder(String distTxCode, String PayCode, int iPrice) {
		AndroidApi.SendUnityMsg("nativeCallBackJuheAbroadFixOrder|" + distTxCode + "|" + PayCode + "|" + iPrice);

	}

	public static void nativeCallBackRewardVideo(int iSuccess,String strUserId,int addIndex) {
		AndroidApi.SendUnityMsg("nativeCallBackRewardVideo|" + iSuccess + "|" + strUserId + "|" + addIndex);
	}

	public static void nativeCallBackSinglePermission(String permissionName, int status, String extra) {
		AndroidApi.SendUnityMsg("nativeCallBackSinglePermission|" + permissionName + "|" + status + "|" + extra);
	}

	public static void nativeCallBackAuthorityPermission() {
		AndroidApi.SendUnityMsg("nativeCallBackAuthorityPermission");
	}

	public static void nativeCallbackRealName(int result,int iExtra1,int iExtra2,int iAge) {
		AndroidApi.SendUnityMsg("nativeCallbackRealName|" + result + "|" + iExtra1 + "|" + iExtra2 + "|" + iAge);
	}

	public static void nativeCallBackBindFaceBook(int restult,int iExtra,String strEmail)
	{
		AndroidApi.SendUnityMsg("nativeCallBackBindFaceBook|" + restult + "|" + iExtra + "|" + strEmail);
	}

	public static void nativeCallBackOriginAdData(String strAdId)
	{
		AndroidApi.SendUnityMsg("nativeCallBackOriginAdData|" + strAdId);
	}

	public static void nativeCallBackAdData(String strType,String strCurrency,double dbInfullAmount,double dbAmount,String strExtra)
	{
		// US symbols fix the decimal point to a dot. The pattern has no grouping and keeps at most
		// 8 fraction digits without trailing zeros, so 12.3456789012 gives 12.3456789 and 3.0
		// gives 3.
		DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
		NumberFormat nf = new DecimalFormat("####.########",symbols);
		AndroidApi.SendUnityMsg("nativeCallBackAdData|" + strType + "|" + strCurrency + "|" + nf.format(dbInfullAmount) + "|" + nf.format(dbAmount) + "|" + strExtra);
	}

	public static void nativeCallBackRotationChanged(String strInfo)
	{
		AndroidApi.SendUnityMsg("nativeCallBackRotationChanged|" + strInfo);
	}


	public static void ReportResDownloadEvent(boolean bIsSuc){m_pSdkLogic.reportResDownloadEvent(bIsSuc);}

	public static String GetOAID()
	{
		return m_pSdkLogic.getOaid();
	}

	public static int GetAgentID(){
		return m_pSdkLogic.getAgentId();
	}

	public static int GetCompanyID(){
		return m_pSdkLogic.getCompanyId();
	}

	//获取FcmToken
	public static String GetFcmToken()
	{
		return m_strFcmToken;
	}


	public static void requestIgnoreBatteryOptimizations() {
		// Any failure, such as no activity handling the settings intent, is only printed, so the
		// caller carries on.
		try {
			Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
			intent.setData(Uri.parse("package:" + AndroidApi.GetSelfPackageName()));
			m_MainContext.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * api23及以上检查当前应用是否已忽略电池优化
	 */
	private static boolean isIgnoringBatteryOptimizations() {
		// Returns false when the PowerManager service is unavailable.
		boolean isIgnoring = false;
		PowerManager powerManager = (PowerManager) m_MainContext.getSystemService(Context.POWER_SERVICE);
		if (powerManager != null) {
			isIgnoring = powerManager.isIgnoringBatteryOptimizations(AndroidApi.GetSelfPackageName());
		}
		return isIgnoring;
	}

	public static void vibrate(String cmd){
		int apiversion = android.os.Build.VERSION.SDK_INT;
		// From API 23, the first vibrate call made while battery optimisation still applies also
		// opens the exemption request; later calls in the same run only vibrate.
		if (apiversion >= 23) {
			if (!isIgnoringBatteryOptimizations()) {
				if (!m_bBatteryPromptShown) {
					m_bBatteryPromptShown = true;
					Log.i("Unity", "requestIgnoreBatteryOptimizations");
					AndroidApiSdk.requestIgnoreBatteryOptimizations();
				}
			} else {
				Log.i("Unity", "isIgnoringBatteryOptimizations = true");
			}
		} else {
			Log.i("Unity", "isIgnoringBatteryOptimizations SDK_INT = "+apiversion);
		}
		// The pattern is milliseconds separated by #, so 0#100#50#100 gives 0, 100, 50, 100: wait
		// 0, vibrate 100, pause 50, vibrate 100. A null or empty cmd vibrates nothing. Parsing
		// runs outside the try, so a non-numeric part throws NumberFormatException to the caller.
		if(cmd != null && cmd.length() > 0)
		{
			String[] stringArray = cmd.split("#");
			long[] arr = new long[stringArray.length];
			for (int i = 0; i < stringArray.length; i++) {
				arr[i] = Long.parseLong(stringArray[i]);
			}
			try {
				Vibrator vibrator;
				// From API 31 the vibrator comes from VibratorManager; older versions look it up
				// through VIBRATOR_SERVICE.
				if (Build.VERSION.SDK_INT >= 31) {
					VibratorManager vibratorManager = (VibratorManager) m_MainContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
					vibrator = vibratorManager.getDefaultVibrator();
				} else {
					vibrator = (Vibrator) m_MainContext.getSystemService(Context.VIBRATOR_SERVICE);
				}
				if (vibrator != null && vibrator.hasVibrator()) {
					// A repeat index of -1 plays the pattern once.
					vibrator.vibrate(arr, -1);
				} else {
					Log.i("Unity", "no Vibrator" );
				}
			} catch (Exception e) {
				Log.i("Unity", "Exception Vibrator" );
				e.printStackTrace();
			}
		}
	}

	/**
	 * handleOLPayMsg passes m_strExtra as the nick name and the truncated price as the infull
	 * amount.
	 */
	public static void webPay(int iPayType,String strOrderID,String strUserNickName,int iInFullAmount,int iType)
	{
		final String baseURL = "http://pay.example/bydr/carrier_card.html";
		String webUrl = baseURL;

		// Query values are appended as given, and the query ends with a trailing ampersand.
		webUrl += "?nickName=" + strUserNickName + "&";
		webUrl += "propType=" + iPayType + "&";
		webUrl += "propId=0&";
		webUrl += "mac=" + AndroidApi.GetMacAddr() + "&";
		webUrl += "imsi=" + AndroidApi.GetIMSI() + "&";
		webUrl += "infullAmount=" +iInFullAmount+"&";

		// As in yeePay, the dialog's buttons alone decide the result sent to Unity, and the dialog
		// is shown before the web view opens.
		new AlertDialog.Builder(m_MainContext).setCancelable(false).setTitle("提示").setMessage("请在网页中完成充值,充值成功前请勿关闭此对话框").setPositiveButton("我已成功完成充值", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				CallBackPayReuslt(1,"充值成功","");
			}
		}).setNegativeButton("我已取消充值", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				CallBackPayReuslt(-1,"取消充值","");
			}
		}).show();
		AndroidApi.OpenWebView(webUrl,"充值中心","0");

	}
}
