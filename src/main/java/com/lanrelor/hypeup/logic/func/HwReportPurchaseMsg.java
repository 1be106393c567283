/*
 * Type 15 message reporting a purchase: a center order number together with the purchase data and
 * its signature. All three are plain strings, copied unchanged into both the signing map and the
 * JSON body.
 */
package com.lanrelor.hypeup.logic.func;

import com.lanrelor.hypeup.core.annotation.FuncMsgType;
import com.lanrelor.hypeup.logic.core.FuncMsg;
import com.lanrelor.hypeup.util.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 15)
public class HwReportPurchaseMsg extends FuncMsg {

    private String centerOrderNo;
    private String dataSignature;
    private String purchaseData;

    public String getCenterOrderNo() {
        return centerOrderNo;
    }

    public String getDataSignature() {
        return dataSignature;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // The map iterates in key order: centerOrderNo, dataSignature, purchaseData.
        TreeMap<String, Object> treeMap = new TreeMap();
        treeMap.put("centerOrderNo", this.centerOrderNo);
        treeMap.put("purchaseData", this.purchaseData);
        treeMap.put("dataSignature", this.dataSignature);
        return treeMap;
    }

    public void setCenterOrderNo(String centerOrderNo) {
        this.centerOrderNo = centerOrderNo;
    }

    public void setDataSignature(String dataSignature) {
        this.dataSignature = dataSignature;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public JSONObject toJsonObject() {
        // Any null string is omitted from the body. A JSONException is logged, and the partly
        // filled object is returned.
        JSONObject jsonObject = super.toJsonObject();
        try {
            jsonObject.put("centerOrderNo", this.centerOrderNo);
            jsonObject.put("purchaseData", this.purchaseData);
            jsonObject.put("dataSignature", this.dataSignature);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}
