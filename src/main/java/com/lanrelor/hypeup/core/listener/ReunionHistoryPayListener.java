/*
 * Callback interface receiving payment history as a JSONArray, or an error code and message.
 */
package com.lanrelor.hypeup.core.listener;

import org.json.JSONArray;

public interface ReunionHistoryPayListener {

    public void onSuccess(JSONArray history);

    public void onError(int code,  String msg);

}
