/*
 * Parses the reply to a receipt report into the app order number and the center order number, both
 * taken from the nested data object, and writes them back through toJsonObject.
 */
package com.lanrelor.hypeup.logic.response;

import com.lanrelor.hypeup.logic.IResponse;
import com.lanrelor.hypeup.util.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportReceiptHwResponse extends IResponse {
    private String appOrderNo;
    private String centerOrderNo;

    public String getAppOrderNo() {
        return this.appOrderNo;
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
            // A missing data object throws and leaves both order numbers unchanged; an absent key
            // becomes an empty string.
            JSONObject data = object.getJSONObject("data");
            this.appOrderNo = data.optString("appOrderNo");
            this.centerOrderNo = data.optString("centerOrderNo");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    public void setAppOrderNo(String appOrderNo) {
        this.appOrderNo = appOrderNo;
    }

    public void setCenterOrderNo(String centerOrderNo) {
        this.centerOrderNo = centerOrderNo;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();
        try {
            // Written at the top level of the base JSON, not under data, so this output does not
            // match the shape jsonToObject reads.
            jsonObject.put("appOrderNo", this.appOrderNo);
            jsonObject.put("centerOrderNo", this.centerOrderNo);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}
