/*
 * Callback interface delivering install referrer details as a JSON object, or an int response code
 * on failure.
 */
package com.lanrelor.hypeup.core.listener;

import org.json.JSONObject;

public interface InstallReferrerInfoListener {
    public void onInstallReferrerInfoSuccess(JSONObject referrerInfoJSONObject);

    public void onInstallReferrerInfoFail(int responseCode);
}
