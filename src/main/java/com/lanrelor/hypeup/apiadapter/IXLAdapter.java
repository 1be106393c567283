package com.lanrelor.hypeup.apiadapter;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.hypeup.core.listener.ReunionPayListener;

/**
 * XL adapter. The host forwards both activity results and onResume here.
 */
public interface IXLAdapter extends IAdapter {

    public void initXL(final Activity activity);

    public void onActivityResult(Activity xlLifecycle, int requestCode, int resultCode, Intent data);

    public void onResume(Activity xlLifecycle);

    /**
     * Unlike the other pay methods, this adds orderId, paySdk, m_af_transaction_code, channel, and
     * the int roleLevel and serverId, so the argument order needs care.
     */
    public void handleXL(Activity xlLifecycle,
                         String productId,
                         int amount,
                         int quantity,
                         String orderInfo,
                         String payloadMage,
                         String currency,
                         String orderId,
                         String productName,
                         String paySdk,
                         String m_af_transaction_code,
                         String channel,
                         int roleLevel,
                         int serverId,
                         ReunionPayListener iReunionListener);
}
