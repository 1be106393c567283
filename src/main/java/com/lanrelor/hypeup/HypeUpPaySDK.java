/*
 * Static entry points that check a game's payment request and hand it to the adapter for one
 * payment channel, taken from IAdapterFactory. Most pay methods run the same pipeline: read the
 * static HypeUpSDK.mInited flag, validate the activity, listener, order number, amount and item
 * id, report a purchase-request event through OrionOversea.reportEventInfullRequest (the Duk and
 * RuStore methods skip this), look up the adapter, then delegate. Validation failures go through
 * reportPayError, which logs the message and passes it to onError when a listener exists. Google
 * pay also reads HypeUpSDK.mServerInited and defers the adapter call until server configuration
 * has been fetched. A channel whose module is not registered yields a null adapter, which every
 * method checks before use.
 */
package com.lanrelor.hypeup;

import android.app.Activity;

import com.lanrelor.hypeup.callback.ServerConfigPayListener;
import com.lanrelor.hypeup.apiadapter.IAdapterFactory;
import com.lanrelor.hypeup.apiadapter.IDukAdapter;
import com.lanrelor.hypeup.apiadapter.IGoogleAdapter;
import com.lanrelor.hypeup.apiadapter.IHuaweiAdapter;
import com.lanrelor.hypeup.apiadapter.IPagsmileAdapter;
import com.lanrelor.hypeup.apiadapter.IPayerMaxAdapter;
import com.lanrelor.hypeup.apiadapter.IRuStoreAdapter;
import com.lanrelor.hypeup.apiadapter.IXLAdapter;
import com.lanrelor.hypeup.core.config.SDKConfig;
import com.lanrelor.hypeup.core.constant.CurrencyType;
import com.lanrelor.hypeup.core.constant.InfullType;
import com.lanrelor.hypeup.core.constant.InitStatus;
import com.lanrelor.hypeup.core.constant.PSConnectType;
import com.lanrelor.hypeup.core.constant.ProductType;
import com.lanrelor.hypeup.core.constant.ResultCode;
import com.lanrelor.hypeup.core.helper.AppInfoHelper;
import com.lanrelor.hypeup.core.listener.ReunionHistoryPayListener;
import com.lanrelor.hypeup.core.listener.ReunionPayListener;
import com.lanrelor.hypeup.util.CommonUtil;
import com.lanrelor.hypeup.util.ReunionLog;
import com.lanrelor.orion.sdk.oversea.main.OrionOversea;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HypeUpPaySDK {
    /**
     * Prefixes the reason with "pay fail, ", logs it, and forwards it to the listener only if one
     * is given, so callers may use it before they have checked the listener; for example
     * "appOrderNo can not be null!" reaches onError as "pay fail, appOrderNo can not be null!".
     */
    public static void reportPayError(String errorStr, ReunionPayListener reunionPayListener) {
        String result = "pay fail, ".concat(errorStr);
        ReunionLog.error(result);
        if (reunionPayListener != null) {
            reunionPayListener.onError(result);
        }
    }

    /**
     * Validates a Duk payment and forwards it to the Duk adapter; unlike the Google and Huawei
     * methods it sends no purchase-request event before delegating.
     */
    public static void handleDukPay(Activity activity,
                                    String appOrderNo,
                                    int amount,
                                    int quantity,
                                    String itemId,
                                    String itemName,
                                    String extra1,
                                    String extra2,
                                    String extra3,
                                    String extra4,
                                    String notifyPath,
                                    String extra6,
                                    String extra7,
                                    String extra8,
                                    String extra9,
                                    String extra10,
                                    ReunionPayListener reunionPayListener) {
        // Until HypeUpSDK reports INIT_YES the request ends here with only an info log and no
        // listener callback.
        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }

        // The activity is checked before the listener, so with a null listener this failure only
        // produces the log line inside reportPayError.
        if (activity == null) {
            reportPayError("activity can not be null!", reunionPayListener);
            return;
        }

        // From here on the listener is non-null, so later failures may call onError directly.
        if (reunionPayListener == null) {
            ReunionLog.error("reunionPayListener can not be null!");
            return;
        }

        // The message says "null", but the check rejects whatever CommonUtil.isBlank treats as
        // blank.
        if (CommonUtil.isBlank(appOrderNo)) {
            reportPayError("appOrderNo can not be null!", reunionPayListener);
            return;
        }

        // Zero and negative amounts are rejected; quantity is not checked at all.
        if (amount <= 0) {
            reportPayError("amount(\u652f\u4ed8\u91d1\u989d) <= 0", reunionPayListener);
            return;
        }

        if (CommonUtil.isBlank(itemId)) {
            reportPayError("productId can not be null!", reunionPayListener);
            return;
        }

        // A null adapter means the Duk module was not registered with the factory; the reason goes
        // to both the log and the listener.
        IDukAdapter iDukAdapter = IAdapterFactory.getInstance().adtDuk();
        if (iDukAdapter == null) {
            ReunionLog.error("handleDukPay fail, please check import and register hypeup-duk");
            reunionPayListener.onError("handleDukPay fail , please check import and register hypeup-duk");
            return;
        }

        // Every argument is passed through unchanged, including the unchecked quantity, item name
        // and extra fields.
        iDukAdapter.handleDukPay(activity,
                appOrderNo,
                amount,
                quantity,
                itemId,
                itemName,
                extra1,
                extra2,
                extra3,
                extra4,
                notifyPath,
                extra6,
                extra7,
                extra8,
                extra9,
                extra10,
                reunionPayListener
        );
    }

    /**
     * Older history-purchase query that reports results through a plain ReunionPayListener; the
     * overload taking ProductType and ReunionHistoryPayListener reports coded errors instead.
     */
    @Deprecated
    public static void handleGoogleHistoryPurchase(ReunionPayListener reunionPayListener) {
        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.error("SDK activity has not init, please init hypeUpSDK!");
            return;
        }

        // With no listener there is nowhere to send results, so the call returns without logging.
        if (reunionPayListener == null) {
            return;
        }

        IGoogleAdapter iGoogleAdapter = IAdapterFactory.getInstance().adtGoogle();
        if (iGoogleAdapter == null) {
            String msg = "handleGoogleHistoryPurchase fail, please check import and register hypeup-google";
            reunionPayListener.onError(msg);
            ReunionLog.error(msg);
            return;
        }

        iGoogleAdapter.handleGoogleHistoryPurchase(reunionPayListener);
    }

    /**
     * Validates a Google Play purchase and records the request event, then either pays at once or,
     * when server configuration has not been loaded, first fetches it with all arguments kept for
     * the later call.
     */
    public static void handleGooglePay(Activity activity,
                                       String appOrderNo,
                                       int amount,
                                       int quantity,
                                       String itemId,
                                       String itemName,
                                       String productType,
                                       String productDesc,
                                       String notifyUrl,
                                       String returnUrl,
                                       String expandData,
                                       String cpUserId,
                                       ReunionPayListener reunionPayListener) {
        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }

        if (activity == null) {
            reportPayError("activity can not be null!", reunionPayListener);
            return;
        }

        if (reunionPayListener == null) {
            ReunionLog.error("reunionPayListener can not be null!");
            return;
        }

        if (CommonUtil.isBlank(appOrderNo)) {
            reportPayError("appOrderNo can not be null!", reunionPayListener);
            return;
        }

        if (amount <= 0) {
            reportPayError("amount(\u652f\u4ed8\u91d1\u989d) <= 0", reunionPayListener);
            return;
        }

        if (CommonUtil.isBlank(itemId)) {
            reportPayError("productId can not be null!", reunionPayListener);
            return;
        }

        // The event carries the current time, the GOOGLE_INFULL channel, USD as currency, a count
        // of 1 and the requested amount; it is sent before the adapter lookup, so it is recorded
        // even when the Google module is missing.
        long timeStart = System.currentTimeMillis();
        OrionOversea.reportEventInfullRequest(
                appOrderNo,
                timeStart,
                itemId,
                itemName,
                InfullType.GOOGLE_INFULL.getInfullType(),
                CurrencyType.USD.getCurrencyType(),
                1,
                amount,
                null);

        // A null result is reported to both the log and the listener, after the event above has
        // already been sent.
        IGoogleAdapter iGoogleAdapter = IAdapterFactory.getInstance().adtGoogle();
        if (iGoogleAdapter == null) {
            ReunionLog.error("handleGooglePay fail, please check import and register hypeup-google");
            reunionPayListener.onError("handleGooglePay fail , please check import and register hypeup-google");
            return;
        }

        // Server config not loaded yet: fetch it first, then continue the payment
        if (HypeUpSDK.mServerInited != InitStatus.INIT_YES.getCode()) {
            // The resolved adapter and every payment argument are packed into a
            // ServerConfigPayListener passed to HypeUpSDK.getServerConfigInfo; this method returns
            // without calling the adapter itself.
            HypeUpSDK.getServerConfigInfo(new ServerConfigPayListener(
                    iGoogleAdapter,
                    activity,
                    appOrderNo,
                    amount,
                    quantity,
                    itemId,
                    itemName,
                    productType,
                    productDesc,
                    notifyUrl,
                    returnUrl,
                    expandData,
                    cpUserId,
                    reunionPayListener
            ));
        } else {
            // Server configuration is already present, so the adapter is called directly with the
            // same arguments that the deferred path would carry.
            iGoogleAdapter.handleGooglePay(
                    activity,
                    appOrderNo,
                    amount,
                    quantity,
                    itemId,
                    itemName,
                    productType,
                    productDesc,
                    notifyUrl,
                    returnUrl,
                    expandData,
                    cpUserId,
                    reunionPayListener
            );
        }
    }

    /**
     * Returns the adapter's product map keyed by string, or null when the SDK is not initialized
     * or the Google module is not registered, so callers must handle null.
     */
    public static Map<String, JSONObject> handleGoogleProductMap() {
        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.error("SDK activity has not init, please init hypeUpSDK!");
            return null;
        }

        IGoogleAdapter iGoogleAdapter = IAdapterFactory.getInstance().adtGoogle();
        if (iGoogleAdapter == null) {
            String msg = "handleGoogleHistoryPurchase fail, please check import and register hypeup-google";
            ReunionLog.error(msg);
            return null;
        }

        return iGoogleAdapter.handleGoogleProductMap();
    }

    /**
     * Same checks and request event as the Google flow (HW_INFULL channel, USD currency), then
     * delegates to the Huawei adapter; there is no server-config step.
     */
    public static void handleHWPay(Activity activity,
                                   String appOrderNo,
                                   int amount,
                                   String itemId,
                                   String itemName,
                                   String extra1,
                                   String extra2,
                                   String extra3,
                                   String extra4,
                                   String extra5,
                                   ReunionPayListener reunionPayListener) {
        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }

        if (activity == null) {
            reportPayError("activity can not be null!", reunionPayListener);
            return;
        }

        if (reunionPayListener == null) {
            ReunionLog.error("reunionPayListener can not be null!");
            return;
        }

        if (CommonUtil.isBlank(appOrderNo)) {
            reportPayError("appOrderNo can not be null!", reunionPayListener);
            return;
        }

        if (amount <= 0) {
            reportPayError("amount(\u652f\u4ed8\u91d1\u989d) <= 0", reunionPayListener);
            return;
        }

        if (CommonUtil.isBlank(itemId)) {
            reportPayError("productId can not be null!", reunionPayListener);
            return;
        }

        long timeStart = System.currentTimeMillis();
        OrionOversea.reportEventInfullRequest(
                appOrderNo,
                timeStart,
                itemId,
                itemName,
                InfullType.HW_INFULL.getInfullType(),
                CurrencyType.USD.getCurrencyType(),
                1,
                amount,
                null);

        IHuaweiAdapter iHuaweiAdapter = IAdapterFactory.getInstance().adtHuawei();
        if (iHuaweiAdapter == null) {
            ReunionLog.error("handleHWPay fail, please check import and register hypeup-huawei");
            reunionPayListener.onError("handleHWPay fail , please check import and register hypeup-huawei");
            return;
        }

        iHuaweiAdapter.handleHuaweiPay(
                activity,
                appOrderNo,
                amount,
                itemId,
                itemName,
                extra1,
                extra2,
                extra3,
                extra4,
                extra5,
                reunionPayListener
        );
    }

    /**
     * The only check is for a registered Huawei module; a missing one is only logged, and the
     * activity is passed on as given, without the init check the pay methods use.
     */
    public static void handleHuaweiHistoryPurchase(Activity activity) {
        IHuaweiAdapter iHuaweiAdapter = IAdapterFactory.getInstance().adtHuawei();
        if (iHuaweiAdapter == null) {
            String msg = "handleHuaweiHistoryPurchase fail, please check import and register hypeup-huawei";
            ReunionLog.error(msg);
            return;
        }

        iHuaweiAdapter.handleHuaweiHistoryPurchase(activity);
    }

    /**
     * Validates and delegates a payment through the adapter from adtPayerMax. Unlike the store
     * flows it also requires AppInfoHelper app info and a non-blank notifyPath, checks the
     * listener before the activity, and sends the currency to the adapter by name.
     */
    public static void handlePM(Activity activity,
                                String appOrderNo,
                                int amount,
                                int qty,
                                String itemId,
                                String itemName,
                                String extra1,
                                String extra2,
                                String notifyPath,
                                String extra6,
                                String extra7,
                                String customerId,
                                CurrencyType currencyType,
                                String extra8,
                                String extra9,
                                String extra10,
                                ReunionPayListener reunionPayListener) {
        // Without app info the call ends before even the init check, with neither a log line nor a
        // callback.
        if (AppInfoHelper.getAppInfo() == null) {
            return;
        }
        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }
        if (reunionPayListener == null) {
            ReunionLog.error("reunionPayListener can not be null!");
            return;
        }
        if (activity == null) {
            reportPayError("activity can not be null!", reunionPayListener);
            return;
        }
        if (CommonUtil.isBlank(appOrderNo)) {
            reportPayError("appOrderNo can not be null!", reunionPayListener);
            return;
        }
        if (amount <= 0) {
            reportPayError("amount(\u652f\u4ed8\u91d1\u989d) <= 0", reunionPayListener);
            return;
        }
        if (CommonUtil.isBlank(itemId)) {
            reportPayError("productId can not be null!", reunionPayListener);
            return;
        }
        // notifyPath is mandatory for this channel, unlike the Google, Huawei, Duk and RuStore
        // flows.
        if (CommonUtil.isBlank(notifyPath)) {
            reportPayError("notifyUrl can not be null!", reunionPayListener);
            return;
        }

        // The event's currency comes from currencyType, so currencyType must be non-null; it is
        // dereferenced here without a check.
        long timeStart = System.currentTimeMillis();
        OrionOversea.reportEventInfullRequest(
                appOrderNo,
                timeStart,
                itemId,
                itemName,
                InfullType.PM_INFULL.getInfullType(),
                currencyType.getCurrencyType(),
                1,
                qty,
                null);

        // The adapter comes from the factory's static iAdapterFactory field rather than
        // getInstance(); a missing module is only logged.
        IPayerMaxAdapter iPayerMaxAdapter = IAdapterFactory.iAdapterFactory.adtPayerMax();
        if (iPayerMaxAdapter == null) {

            ReunionLog.error("handlePM fail, please check import and register hypeup-payermax");
            return;
        }

        // currencyType is converted to its name for the adapter, while the event above used its
        // type code.
        iPayerMaxAdapter.handlePM(
                activity,
                appOrderNo,
                amount,
                qty,
                itemId,
                itemName,
                extra1,
                extra2,
                notifyPath,
                extra6,
                extra7,
                customerId,
                currencyType.getCurrencyName(),
                extra8,
                extra9,
                extra10,
                reunionPayListener
        );
    }

    /**
     * Same validation as handlePM, then calls the Pagsmile adapter with the CONSOLE_TYPE
     * connection and no customer object; handlePSWithDirCon is the variant that sends DIR_CON and
     * a customer.
     */
    public static void handlePS(Activity activity,
                                String appOrderNo,
                                int amount,
                                int qty,
                                String itemId,
                                String itemName,
                                String extra1,
                                String extra2,
                                String notifyPath,
                                String extra6,
                                String extra7,
                                CurrencyType currencyType,
                                String extra8,
                                String extra9,
                                ReunionPayListener reunionPayListener) {
        // The guard order matches handlePM: app info, init flag, listener, activity, order number,
        // amount, item id, then notifyPath.
        if (AppInfoHelper.getAppInfo() == null) {
            return;
        }

        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }

        if (reunionPayListener == null) {
            ReunionLog.error("reunionPayListener can not be null!");
            return;
        }

        if (activity == null) {
            reportPayError("activity can not be null!", reunionPayListener);
            return;
        }

        if (CommonUtil.isBlank(appOrderNo)) {
            reportPayError("appOrderNo can not be null!", reunionPayListener);
            return;
        }

        if (amount <= 0) {
            reportPayError("amount(\u652f\u4ed8\u91d1\u989d) <= 0", reunionPayListener);
            return;
        }

        if (CommonUtil.isBlank(itemId)) {
            reportPayError("productId can not be null!", reunionPayListener);
            return;
        }

        if (CommonUtil.isBlank(notifyPath)) {
            reportPayError("notifyUrl can not be null!", reunionPayListener);
            return;
        }

        long timeStart = System.currentTimeMillis();
        OrionOversea.reportEventInfullRequest(
                appOrderNo,
                timeStart,
                itemId,
                itemName,
                InfullType.PS_INFULL.getInfullType(),
                currencyType.getCurrencyType(),
                1,
                qty,
                null);

        // If the Pagsmile module is absent only an error is logged, after the request event has
        // been sent.
        IPagsmileAdapter iPagsmileAdapter = IAdapterFactory.iAdapterFactory.adtPS();
        if (iPagsmileAdapter == null) {
            ReunionLog.error("handlePS fail, please check import and register hypeup-pagsmile");
            return;
        }

        // Besides the caller's fields, the adapter receives SDKConfig.SERVER_URL right after
        // notifyPath, the currency name, the CONSOLE_TYPE connect code and a null customer.
        iPagsmileAdapter.handlePS(
                activity,
                appOrderNo,
                amount,
                qty,
                itemId,
                itemName,
                extra1,
                extra2,
                notifyPath,
                SDKConfig.SERVER_URL,
                extra6,
                extra7,
                currencyType.getCurrencyName(),
                extra8,
                extra9,
                PSConnectType.CONSOLE_TYPE.getConnectType(),
                null,
                reunionPayListener
        );
    }

    /**
     * Direct-connection Pagsmile payment: the same checks as handlePS plus, for BRL only, a
     * customer object that must hold a non-blank "name" and an "identify" object.
     */
    public static void handlePSWithDirCon(Activity activity,
                                          String appOrderNo,
                                          int amount,
                                          int qty,
                                          String itemId,
                                          String itemName,
                                          String extra1,
                                          String extra2,
                                          String notifyPath,
                                          String extra6,
                                          String extra7,
                                          CurrencyType currencyType,
                                          String extra8,
                                          String extra9,
                                          JSONObject customer,
                                          ReunionPayListener reunionPayListener) {
        if (AppInfoHelper.getAppInfo() == null) {
            return;
        }

        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }

        if (reunionPayListener == null) {
            ReunionLog.error("reunionPayListener can not be null!");
            return;
        }

        if (activity == null) {
            reportPayError("activity can not be null!", reunionPayListener);
            return;
        }

        if (CommonUtil.isBlank(appOrderNo)) {
            reportPayError("appOrderNo can not be null!", reunionPayListener);
            return;
        }

        if (amount <= 0) {
            reportPayError("amount(\u652f\u4ed8\u91d1\u989d) <= 0", reunionPayListener);
            return;
        }

        if (CommonUtil.isBlank(itemId)) {
            reportPayError("productId can not be null!", reunionPayListener);
            return;
        }

        if (CommonUtil.isBlank(notifyPath)) {
            reportPayError("notifyUrl can not be null!", reunionPayListener);
            return;
        }

        // Other currencies skip customer validation, so customer may be null for them and is
        // passed on as given.
        if (currencyType == CurrencyType.BRL) {
            if (customer == null) {
                reportPayError("when currency is CurrencyType.BRL, customer can not be null!", reunionPayListener);
                return;
            }

            // getString and getJSONObject throw JSONException when a key is missing or identify is
            // not an object, which leads to the "(0)" error; for example {"name":"x"} with no
            // identify fails there, while {"name":"","identify":{}} fails the name check below.
            try {
                String name = customer.getString("name");
                JSONObject identify = customer.getJSONObject("identify");
                if (CommonUtil.isBlank(name)) {
                    reportPayError("when currency is CurrencyType.BRL, customer is invalid(name)!", reunionPayListener);
                    return;
                }

                if (identify == null) {
                    reportPayError("when currency is CurrencyType.BRL, customer is invalid(identify)!", reunionPayListener);
                    return;
                }
            } catch (JSONException ignore) {
                reportPayError("when currency is CurrencyType.BRL, customer is invalid(0)!", reunionPayListener);
                return;
            }
        }

        // The event is sent only after the BRL customer check passes, on the same PS_INFULL
        // channel as handlePS.
        long timeStart = System.currentTimeMillis();
        OrionOversea.reportEventInfullRequest(
                appOrderNo,
                timeStart,
                itemId,
                itemName,
                InfullType.PS_INFULL.getInfullType(),
                currencyType.getCurrencyType(),
                1,
                qty,
                null);

        IPagsmileAdapter iPagsmileAdapter = IAdapterFactory.iAdapterFactory.adtPS();
        if (iPagsmileAdapter == null) {

            ReunionLog.error("handlePS fail, please check import and register hypeup-pagsmile");
            return;
        }

        // Identical to handlePS's adapter call except for the DIR_CON connect code and the
        // customer object.
        iPagsmileAdapter.handlePS(
                activity,
                appOrderNo,
                amount,
                qty,
                itemId,
                itemName,
                extra1,
                extra2,
                notifyPath,
                SDKConfig.SERVER_URL,
                extra6,
                extra7,
                currencyType.getCurrencyName(),
                extra8,
                extra9,
                PSConnectType.DIR_CON.getConnectType(),
                customer,
                reunionPayListener
        );
    }

    /**
     * Same checks as the Duk flow and no request event, then delegates to the RuStore adapter's
     * handleRestorePay with the arguments unchanged.
     */
    public static void handleRuStorePay(Activity activity,
                                        String appOrderNo,
                                        int amount,
                                        String itemId,
                                        String itemName,
                                        String extra1,
                                        String extra2,
                                        String extra3,
                                        String extra4,
                                        String extra5,
                                        ReunionPayListener reunionPayListener) {
        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }

        if (activity == null) {
            reportPayError("activity can not be null!", reunionPayListener);
            return;
        }

        if (reunionPayListener == null) {
            ReunionLog.error("reunionPayListener can not be null!");
            return;
        }

        if (CommonUtil.isBlank(appOrderNo)) {
            reportPayError("appOrderNo can not be null!", reunionPayListener);
            return;
        }

        if (amount <= 0) {
            reportPayError("amount(\u652f\u4ed8\u91d1\u989d) <= 0", reunionPayListener);
            return;
        }

        if (CommonUtil.isBlank(itemId)) {
            reportPayError("productId can not be null!", reunionPayListener);
            return;
        }

        IRuStoreAdapter iRuStoreAdapter = IAdapterFactory.getInstance().adtRuStore();
        if (iRuStoreAdapter == null) {
            ReunionLog.error("handleRuStorePay fail, please check import and register hypeup-rustore");
            reunionPayListener.onError("handleRuStorePay fail , please check import and register hypeup-rustore");
            return;
        }

        iRuStoreAdapter.handleRestorePay(
                activity,
                appOrderNo,
                amount,
                itemId,
                itemName,
                extra1,
                extra2,
                extra3,
                extra4,
                extra5,
                reunionPayListener
        );
    }

    /**
     * Like handlePM it requires app info and notifyPath, but it also forwards clientType and
     * passes currencyType's type code to the adapter instead of its name.
     */
    public static void handleXL(Activity activity,
                                String appOrderNo,
                                int amount,
                                int qty,
                                String itemId,
                                String itemName,
                                String extra1,
                                String extra2,
                                String notifyPath,
                                String extra6,
                                String extra7,
                                String customerId,
                                int clientType,
                                CurrencyType currencyType,
                                ReunionPayListener reunionPayListener) {
        if (AppInfoHelper.getAppInfo() == null) {
            return;
        }
        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.i("SDK activity has not init, please init hypeUpSDK!");
            return;
        }
        if (reunionPayListener == null) {
            ReunionLog.error("reunionPayListener can not be null!");
            return;
        }
        if (activity == null) {
            reportPayError("activity can not be null!", reunionPayListener);
            return;
        }
        if (CommonUtil.isBlank(appOrderNo)) {
            reportPayError("appOrderNo can not be null!", reunionPayListener);
            return;
        }
        if(amount <= 0){
            reportPayError("amount(\u652f\u4ed8\u91d1\u989d) <= 0", reunionPayListener);
            return;
        }
        if (CommonUtil.isBlank(itemId)) {
            reportPayError("productId can not be null!", reunionPayListener);
            return;
        }
        if (CommonUtil.isBlank(notifyPath)) {
            reportPayError("notifyUrl can not be null!", reunionPayListener);
            return;
        }

        long timeStart = System.currentTimeMillis();
        OrionOversea.reportEventInfullRequest(
                appOrderNo,
                timeStart,
                itemId,
                itemName,
                InfullType.XL_INFULL.getInfullType(),
                currencyType.getCurrencyType(),
                1,
                qty,
                null);

        IXLAdapter iXLAdapter = IAdapterFactory.iAdapterFactory.adtXL();
        if (iXLAdapter == null) {

            ReunionLog.error("handleGoogleHistoryPurchase fail, please check import and register hypeup-XL");
            return;
        }

        // clientType is forwarded untouched; this method does no range check on it.
        iXLAdapter.handleXL(
                activity,
                appOrderNo,
                amount,
                qty,
                itemId,
                itemName,
                extra1,
                extra2,
                notifyPath,
                extra6,
                extra7,
                customerId,
                clientType,
                currencyType.getCurrencyType(),
                reunionPayListener
        );
    }

    /**
     * Current history-purchase query: on a missing Google module it sends
     * ResultCode.GOOGLE_MODULE_NOT_REGISTER's code and message through onError; otherwise
     * productType is forwarded unchecked, null included, to the adapter.
     */
    public static void handleGoogleHistoryPurchase(ProductType productType, ReunionHistoryPayListener reunionHistoryPayListener) {
        if (HypeUpSDK.mInited != InitStatus.INIT_YES.getCode()) {
            ReunionLog.error("SDK activity has not init, please init hypeUpSDK!");
            return;
        }

        if (reunionHistoryPayListener == null) {
            ReunionLog.error("reunionHistoryPayListener is null");
            return;
        }

        IGoogleAdapter iGoogleAdapter = IAdapterFactory.getInstance().adtGoogle();
        if (iGoogleAdapter == null) {
            String result = ResultCode.GOOGLE_MODULE_NOT_REGISTER.getMsg();
            reunionHistoryPayListener.onError(ResultCode.GOOGLE_MODULE_NOT_REGISTER.getCode(), result);
            ReunionLog.error("handleGoogleHistoryPurchase fail, please check import and register hypeup-google");
            return;
        }

        iGoogleAdapter.handleGoogleHistoryPurchase(productType, reunionHistoryPayListener);
    }
}
