/*
 * Singleton hub that forwards Activity lifecycle calls and string requests to a list of registered
 * logic objects, and routes their replies back through one native callback. AddSdkLogicImpl gives
 * each logic the shared mResponseListener. initialize stores the Activity and callback, then
 * initialises every logic already registered, so registration must come first. sendSdkRequest
 * broadcasts to every logic, while getData asks them in order and stops at the first non-null
 * answer.
 */
package com.zennerel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SdkManager {

    private static final String TAG = SdkConstant.TAG;

    private Context mContext = null;
    private Activity mActivity = null;
    private SdkNativeCallback mOperationCallback = null;

    /**
     * Registration order fixes the dispatch order in every loop below and decides which logic
     * answers getData first.
     */
    private List<AbstractBaseLogic> mLogicImpls = new ArrayList<AbstractBaseLogic>();

    /**
     * Replies that arrive while mOperationCallback is still null are dropped, not queued.
     */
    protected SdkResponseListener mResponseListener = new SdkResponseListener() {
        @Override
        public void sendUnityResponse(SdkResponseData responseData) {
            if (null != mOperationCallback) {
                mOperationCallback.onSdkResponse(responseData);
            }
        }
    };

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    protected volatile static SdkManager mSdkManager = null;
    public static SdkManager getInstance() {
        if (null == mSdkManager) {
            synchronized (SdkManager.class) {
                if (null == mSdkManager) {
                    mSdkManager = new SdkManager();
                }
            }
        }

        return mSdkManager;
    }

    /**
     * There is no duplicate check: adding the same logic twice makes it receive every call twice.
     */
    public void AddSdkLogicImpl(AbstractBaseLogic logicImpl) {
        mLogicImpls.add(logicImpl);
        logicImpl.setGameResponseListener(mResponseListener);
    }

    /**
     * Example: if the first logic returns null and the second returns "x", the result is "x" and
     * later logics are not asked. When every logic returns null, the caller gets "" rather than
     * null.
     */
    public String getData(String id, String data, String[] extra) {

        Log.i(TAG, "getData id=" + id + ",data=" + data);

        SdkRequestData requestData = new SdkRequestData(id, data, extra);

        for (AbstractBaseLogic logic : mLogicImpls) {
            String rt = logic.handleGetData(requestData);
            if (null != rt) {
                Log.i(TAG, "getData id=" + id + ",data=" + data + ",rt=" + rt);
                return rt;
            }
        }
        return "";
    }

    /**
     * activity must be non-null because getApplicationContext is called on it. A logic added after
     * this call never receives initialize.
     */
    public void initialize(Activity activity, SdkNativeCallback operationNativeCallback) {

        SdkConstant.Init();


        mContext = activity.getApplicationContext();
        mActivity = activity;
        mOperationCallback = operationNativeCallback;

        for (AbstractBaseLogic element : mLogicImpls) {
            element.initialize(mActivity);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AbstractBaseLogic element : mLogicImpls) {
            element.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onCreate(Activity activity) {
        for (AbstractBaseLogic element : mLogicImpls) {
            element.onCreate(activity);
        }
    }

    public void onDestroy(Activity activity) {
        for (AbstractBaseLogic element : mLogicImpls) {
            element.onDestroy(activity);
        }
    }

    public void onNewIntent(Intent data) {
        for (AbstractBaseLogic element : mLogicImpls) {
            element.onNewIntent(data);
        }
    }

    public void onPause(Activity activity) {
        for (AbstractBaseLogic element : mLogicImpls) {
            element.onPause(activity);
        }
    }

    public void onRestart(Activity activity) {
        for (AbstractBaseLogic element : mLogicImpls) {
            element.onRestart(activity);
        }
    }

    public void onResume(Activity activity) {
        for (AbstractBaseLogic element : mLogicImpls) {
            element.onResume(activity);
        }
    }

    public void onStart(Activity activity) {
        for (AbstractBaseLogic element : mLogicImpls) {
            element.onStart(activity);
        }
    }

    public void onStop(Activity activity) {
        for (AbstractBaseLogic element : mLogicImpls) {
            element.onStop(activity);
        }
    }


    /**
     * A new Gson serialises packet, so a null packet becomes the text null. The reply goes through
     * the same listener and is dropped if no callback is set.
     */
    public void sendResponse(String type, Object packet) {
        Gson gson = new Gson();
        String response = gson.toJson(packet);
        Log.i(TAG, "SdkManager.sendResponse data=" + response);
        mResponseListener.sendUnityResponse(new SdkResponseData(type, response));
    }

    /**
     * Unlike getData, every logic sees the request and nothing is returned.
     */
    public void sendSdkRequest(String id, String data, String[] extra) {

        Log.i(TAG, "sendSdkRequest id=" + id + ",data=" + data);

        SdkRequestData request = new SdkRequestData(id, data, extra);

        for (AbstractBaseLogic logic : mLogicImpls) {
            logic.handleUnityRequest(request);
        }
    }
}
