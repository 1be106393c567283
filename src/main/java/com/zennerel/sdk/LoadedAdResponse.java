/*
 * Records revenue details of the first loaded MAX ad and sends them to Unity once, under the id
 * "GetFirstAdRevenue". The send needs both the captured revenue and a ready signal, so OnAdLoaded
 * and SendLoadAdRevenue(true) may arrive in either order. Whichever comes second triggers the
 * single send.
 */
package com.zennerel.sdk;

import android.util.Log;

import com.applovin.mediation.MaxAd;

public class LoadedAdResponse {

    protected final String TAG = "Unity";
    protected boolean m_SendedLoadAdRevenue = false;
    protected SdkProto.FirstLoadAdRevenue m_LoadAdRevenue;

    protected boolean m_UnityReady = false;

    public void OnAdLoaded(MaxAd ad){
        // Only the first non-null ad is captured. Failures while reading fields are logged, and
        // the partly filled object is still sent.
        if (m_LoadAdRevenue == null && ad != null) {
            m_LoadAdRevenue = new SdkProto.FirstLoadAdRevenue();
            try {
                if (ad.getFormat() != null) {
                    m_LoadAdRevenue.adFormat = ad.getFormat().getLabel();
                }
                m_LoadAdRevenue.adNetwork = ad.getNetworkName();
                if (ad.getWaterfall() != null) {
                    m_LoadAdRevenue.adUnitTest = ad.getWaterfall().getTestName();
                }
                m_LoadAdRevenue.value = ad.getRevenue();
                m_LoadAdRevenue.precision = ad.getRevenuePrecision();
                m_LoadAdRevenue.reqDurationMillis = ad.getRequestLatencyMillis();
            } catch (Exception e) {
                Log.e(TAG, "LoadedAdResponse.OnAdLoaded", e);
            }
            SendLoadAdRevenue(false);
        }
    }

    public void SendLoadAdRevenue(boolean force){
        // force marks Unity ready for good. Calls without force only send once ready is set and
        // revenue exists.
        if(force){
            m_UnityReady = true;
        }
        if(m_LoadAdRevenue != null && m_UnityReady) {
            if (m_SendedLoadAdRevenue) {
                return;
            }
            // Set before sending so that repeat calls never send twice.
            m_SendedLoadAdRevenue = true;
            SdkManager.getInstance().sendResponse("GetFirstAdRevenue", m_LoadAdRevenue);
        }
    }
}
