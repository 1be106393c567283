/*
 * Carries a single purchase report, tagged with type 13, made of an app order number, the raw
 * purchase data and its signature. The three fields are set through setters and read back two
 * ways: getSignParams returns them in a key-sorted map, and toJsonObject adds them to the JSON
 * object produced by the base class.
 */
package com.lanrelor.hypeup.logic.func;

import com.lanrelor.hypeup.core.annotation.FuncMsgType;
import com.lanrelor.hypeup.logic.core.FuncMsg;
import com.lanrelor.hypeup.util.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 13)
public class ReportPurchaseMsg extends FuncMsg {
    private String appOrderNo;
    private String dataSignature;
    private String purchaseData;

    public String getAppOrderNo() {
        return this.appOrderNo;
    }

    public String getDataSignature() {
        return this.dataSignature;
    }

    public String getPurchaseData() {
        return this.purchaseData;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // TreeMap orders by key, so iteration yields appOrderNo, dataSignature, purchaseData
        // whatever the order of the puts below.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("appOrderNo", this.appOrderNo);
        treeMap.put("purchaseData", this.purchaseData);
        treeMap.put("dataSignature", this.dataSignature);
        return treeMap;
    }

    public void setAppOrderNo(String appOrderNo) {
        this.appOrderNo = appOrderNo;
    }

    public void setDataSignature(String dataSignature) {
        this.dataSignature = dataSignature;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();
        try {
            // If a put throws, the keys already written stay, and the partly filled object is
            // still returned after logging.
            jsonObject.put("appOrderNo", this.appOrderNo);
            jsonObject.put("purchaseData", this.purchaseData);
            jsonObject.put("dataSignature", this.dataSignature);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}
