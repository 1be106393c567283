/*
 * Parses the reply to an order request into a center order number and center extra data from the
 * nested data object, and writes both fields back out through toJsonObject.
 */
package com.lanrelor.hypeup.logic.response;

import com.lanrelor.hypeup.logic.IResponse;
import com.lanrelor.hypeup.util.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class MakeOrderResponse extends IResponse {
    private String centerExtraData;
    private String centerOrderNo;

    public String getCenterExtraData() {
        return this.centerExtraData;
    }

    public String getCenterOrderNo() {
        return this.centerOrderNo;
    }

    @Override
    public void jsonToObject(JSONObject object) {
        if (object == null) {
            return;
        }
        super.jsonToObject(object);
        try {
            // A missing data object throws and keeps the previous values; a missing individual key
            // instead gives an empty string through optString.
            JSONObject data = object.getJSONObject("data");
            this.centerOrderNo = data.optString("centerOrderNo");
            this.centerExtraData = data.optString("centerExtraData");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    public void setCenterExtraData(String centerExtraData) {
        this.centerExtraData = centerExtraData;
    }

    public void setCenterOrderNo(String centerOrderNo) {
        this.centerOrderNo = centerOrderNo;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();
        try {
            // After a successful parse both fields hold strings from optString, so both keys
            // appear; before any parse they are null and are left out.
            jsonObject.put("centerOrderNo", this.centerOrderNo);
            jsonObject.put("centerExtraData", this.centerExtraData);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}
