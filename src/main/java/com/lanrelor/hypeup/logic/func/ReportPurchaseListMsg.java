/*
 * Carries a batch purchase-report message tagged with type 26 whose only payload is the
 * reportReceiptMsgs string. getSignParams and toJsonObject expose that one field under the same
 * key: the first as a key-sorted map, the second added to the JSON the base class builds.
 */
package com.lanrelor.hypeup.logic.func;

import com.lanrelor.hypeup.core.annotation.FuncMsgType;
import com.lanrelor.hypeup.logic.core.FuncMsg;
import com.lanrelor.hypeup.util.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 26)
public class ReportPurchaseListMsg extends FuncMsg {
    private String reportReceiptMsgs;

    public String getReportReceiptMsgs() {
        return this.reportReceiptMsgs;
    }

    @Override
    public Map<String, Object> getSignParams() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        // TreeMap accepts null values, so an unset field still appears here as an entry with a
        // null value.
        treeMap.put("reportReceiptMsgs", this.reportReceiptMsgs);
        return treeMap;
    }

    public void setReportReceiptMsgs(String reportReceiptMsgs) {
        this.reportReceiptMsgs = reportReceiptMsgs;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();
        try {
            // On org.json a null value removes the key, so an unset field is simply absent from
            // the JSON.
            jsonObject.put("reportReceiptMsgs", this.reportReceiptMsgs);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}
