/*
 * Package data with six string fields and plain accessors. toJsonString flattens them into one
 * JSON text, which MakeOrderMsg embeds as a string.
 */
package com.lanrelor.hypeup.logic.func;

import org.json.JSONException;
import org.json.JSONObject;

public class PSPackageData extends PackageData {

    private String channel;
    private String customer;
    private String method;
    private String orderCurrency;
    private String requestType;
    private String urlKey;

    public String getChannel() {
        return channel;
    }

    public String getCustomer() {
        return customer;
    }

    public String getMethod() {
        return method;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setOrderCurrency(String orderCurrency) {
        this.orderCurrency = orderCurrency;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    /**
     * Key insertion order has no meaning in the result. Null fields are skipped, so with nothing
     * set the method returns "{}".
     */
    public String toJsonString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("requestType", this.requestType);
            jsonObject.put("method", this.method);
            jsonObject.put("channel", this.channel);
            jsonObject.put("orderCurrency", this.orderCurrency);
            jsonObject.put("urlKey", this.urlKey);
            jsonObject.put("customer", this.customer);
            return jsonObject.toString();
        } catch (JSONException e) {
            // Errors go to printStackTrace, not ReunionLog, and the returned null makes a caller
            // such as MakeOrderMsg drop the package.
            e.printStackTrace();
            return null;
        }
    }
}
