/*
 * Type 12 order-creation message made of eleven scalar order fields plus an optional PackageData.
 * getSignParams covers only the eleven scalars, while toJsonObject writes the same eleven and,
 * when a package is set, adds its toJsonString text under packageData.
 */
package com.lanrelor.hypeup.logic.func;

import com.lanrelor.hypeup.core.annotation.FuncMsgType;
import com.lanrelor.hypeup.logic.core.FuncMsg;
import com.lanrelor.hypeup.util.ReunionLog;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@FuncMsgType(msgType = 12)
public class MakeOrderMsg extends FuncMsg {

    private String appOrderNo;
    private int cpAgentId;
    private String cpUserId;
    private String expandData;
    private int infullType;
    private String notifyUrl;
    private int orderAmount;
    /**
     * A single field sits behind two accessor pairs. setPackageData and setXlPackageData both
     * write it, so the later call wins, and getPackageData and getXlPackageData return the same
     * value.
     */
    private PackageData packageData;
    private String productId;
    private String productName;
    private String returnUrl;
    private int showAmount;

    public String getAppOrderNo() {
        return appOrderNo;
    }

    public int getCpAgentId() {
        return cpAgentId;
    }

    public String getCpUserId() {
        return cpUserId;
    }

    public String getExpandData() {
        return expandData;
    }

    public int getInfullType() {
        return infullType;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public PackageData getPackageData() {
        return packageData;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public int getShowAmount() {
        return showAmount;
    }

    @Override
    public Map<String, Object> getSignParams() {
        // The map holds the eleven scalars and never packageData, iterating as appOrderNo,
        // cpAgentId, cpUserId, expandData, infullType, notifyUrl, orderAmount, productId,
        // productName, returnUrl, showAmount. The int fields are boxed and are 0 when unset.
        TreeMap<String, Object> treeMap = new TreeMap();
        treeMap.put("appOrderNo", this.appOrderNo);
        treeMap.put("productId", this.productId);
        treeMap.put("productName", this.productName);
        treeMap.put("orderAmount", this.orderAmount);
        treeMap.put("notifyUrl", this.notifyUrl);
        treeMap.put("returnUrl", this.returnUrl);
        treeMap.put("cpUserId", this.cpUserId);
        treeMap.put("cpAgentId", this.cpAgentId);
        treeMap.put("expandData", this.expandData);
        treeMap.put("infullType", this.infullType);
        treeMap.put("showAmount", this.showAmount);
        return treeMap;
    }

    /**
     * Same field as getPackageData, typed as the base PackageData.
     */
    public PackageData getXlPackageData() {
        return this.packageData;
    }

    public void setAppOrderNo(String appOrderNo) {
        this.appOrderNo = appOrderNo;
    }

    public void setCpAgentId(int cpAgentId) {
        this.cpAgentId = cpAgentId;
    }

    public void setCpUserId(String cpUserId) {
        this.cpUserId = cpUserId;
    }

    public void setExpandData(String expandData) {
        this.expandData = expandData;
    }

    public void setInfullType(int infullType) {
        this.infullType = infullType;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPackageData(PackageData packageData) {
        this.packageData = packageData;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setShowAmount(int showAmount) {
        this.showAmount = showAmount;
    }

    /**
     * Only the parameter type is narrower; the value lands in the same packageData field.
     */
    public void setXlPackageData(XLPackageData packageData) {
        this.packageData = packageData;
    }

    public JSONObject toJsonObject() {
        // The int fields are always written. A null string field drops its key, because put
        // removes a key whose value is null.
        JSONObject jsonObject = super.toJsonObject();
        try {
            jsonObject.put("appOrderNo", this.appOrderNo);
            jsonObject.put("productId", this.productId);
            jsonObject.put("productName", this.productName);
            jsonObject.put("orderAmount", this.orderAmount);
            jsonObject.put("notifyUrl", this.notifyUrl);
            jsonObject.put("cpUserId", this.cpUserId);
            jsonObject.put("cpAgentId", this.cpAgentId);
            jsonObject.put("expandData", this.expandData);
            jsonObject.put("infullType", this.infullType);
            jsonObject.put("returnUrl", this.returnUrl);
            jsonObject.put("showAmount", this.showAmount);
            // When no package is set, the body simply has no packageData key.
            if (this.packageData != null) {
                // The package is stored as a string, not as a nested object. For a
                // GooglePackageData with payType 1 the value is the text {"payType":1}, escaped
                // inside the outer JSON. If toJsonString returns null, the key is left out.
                jsonObject.put("packageData", this.packageData.toJsonString());
            }
        } catch (JSONException e) {
            // Logged only; fields put before the failure remain in the returned object.
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}
