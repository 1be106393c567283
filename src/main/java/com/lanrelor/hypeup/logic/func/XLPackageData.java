/*
 * Holds the parameters for buying one item (SKU, currency, locale, quantity, sandbox flag, nested
 * settings and shipping objects, and a user JWT) and turns them into a JSON string. toJsonString
 * builds a fresh object rather than extending the parent's output, so no keys other than these
 * nine appear.
 */
package com.lanrelor.hypeup.logic.func;

import org.json.JSONException;
import org.json.JSONObject;

public class XLPackageData extends PackageData {
    private String currency;
    private String itemSku;
    private String locale;
    /**
     * Defaults to 0 and is always written, even if never set.
     */
    private int quantity;
    private boolean sandbox;
    /**
     * The three JSONObject fields are stored by reference, and their getters return those same
     * objects, so a caller's changes to them show up in later serialization.
     */
    private JSONObject settings;
    private JSONObject shippingData;
    private JSONObject shippingMethod;
    private String userJwt;

    public String getCurrency() {
        return this.currency;
    }

    public String getItemSku() {
        return this.itemSku;
    }

    public String getLocale() {
        return this.locale;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public JSONObject getSettings() {
        return this.settings;
    }

    public JSONObject getShippingData() {
        return this.shippingData;
    }

    public JSONObject getShippingMethod() {
        return this.shippingMethod;
    }

    public String getUserJwt() {
        return this.userJwt;
    }

    public boolean isSandbox() {
        return this.sandbox;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setItemSku(String itemSku) {
        this.itemSku = itemSku;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSandbox(boolean sandbox) {
        this.sandbox = sandbox;
    }

    public void setSettings(JSONObject settings) {
        this.settings = settings;
    }

    public void setShippingData(JSONObject shippingData) {
        this.shippingData = shippingData;
    }

    public void setShippingMethod(JSONObject shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public void setUserJwt(String userJwt) {
        this.userJwt = userJwt;
    }

    @Override
    public String toJsonString() {
        try {
            // A new object is built on every call, so nothing from PackageData is included.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("itemSku", this.itemSku);
            jsonObject.put("currency", this.currency);
            jsonObject.put("locale", this.locale);
            jsonObject.put("quantity", this.quantity);
            jsonObject.put("sandbox", this.sandbox);
            // The three JSONObject fields are nested as objects, not strings; a null one is left
            // out because put with null removes the key.
            jsonObject.put("settings", this.settings);
            jsonObject.put("shippingData", this.shippingData);
            jsonObject.put("shippingMethod", this.shippingMethod);
            jsonObject.put("userJwt", this.userJwt);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // Callers get null instead of a string when any put fails; the error is only printed.
            return null;
        }
    }
}
