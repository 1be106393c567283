package com.lanrelor.hypeup.callback;

import android.app.Activity;

import com.lanrelor.hypeup.apiadapter.IGoogleAdapter;
import com.lanrelor.hypeup.core.listener.ReunionPayListener;
import com.lanrelor.hypeup.core.listener.ReunionServerConfigListener;

/**
 * Captures every argument of a Google purchase so the same call can be replayed once the server
 * config has loaded.
 */
public final class ServerConfigPayListener implements ReunionServerConfigListener {

    public final Activity activity;

    public final IGoogleAdapter iGoogleAdapter;
    public final String productId;
    public final int amount;
    public final int quantity;
    public final String orderInfo;
    public final String payload;
    public final String currency;
    public final String productName;
    public final String extraData1;
    public final String extraData2;
    public final String extraData3;
    public final String extraData4;
    public final ReunionPayListener payListener;

    /**
     * The parameter order matches IGoogleAdapter.handleGooglePay after the activity, and every
     * value is stored as given.
     */
    public ServerConfigPayListener(final IGoogleAdapter iGoogleAdapter, final Activity activity, String productId, int amount,
                                   int quantity, String orderInfo, String payload, String currency,
                                   String productName, String extraData1, String extraData2, String extraData3,
                                   String extraData4, ReunionPayListener payListener) {
        this.iGoogleAdapter = iGoogleAdapter;
        this.activity = activity;
        this.productId = productId;
        this.amount = amount;
        this.quantity = quantity;
        this.orderInfo = orderInfo;
        this.payload = payload;
        this.currency = currency;
        this.productName = productName;
        this.extraData1 = extraData1;
        this.extraData2 = extraData2;
        this.extraData3 = extraData3;
        this.extraData4 = extraData4;
        this.payListener = payListener;
    }

    @Override
    public void onServerInitFail(int ret, String errorMsg) {
        // Failure goes to onError with a fixed message. The server's ret and errorMsg are not
        // passed on, and no purchase is started.
        payListener.onError("handleGooglePay fail , http request fail");
    }

    @Override
    public void onServerInitSuccess() {
        // Argument order must stay in step with handleGooglePay, because several adjacent
        // parameters share a type and a swap would still compile.
        iGoogleAdapter.handleGooglePay(activity, productId, amount, quantity, orderInfo, payload, currency, productName, extraData1, extraData2, extraData3, extraData4, payListener);
    }
}
