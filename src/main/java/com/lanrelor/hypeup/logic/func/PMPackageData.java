/*
 * Package data with four strings and only setters. toJsonString is the one way they are read back,
 * as flat JSON text.
 */
package com.lanrelor.hypeup.logic.func;

import org.json.JSONException;
import org.json.JSONObject;

public class PMPackageData extends PackageData {

    private String countryCode;
    private String currency;
    private String language;
    private String paymentDetail;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPaymentDetail(String paymentDetail) {
        this.paymentDetail = paymentDetail;
    }

    /**
     * Unset fields are omitted, so with only currency set to "USD" the result is
     * {"currency":"USD"}.
     */
    public String toJsonString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("currency", this.currency);
            jsonObject.put("countryCode", this.countryCode);
            jsonObject.put("paymentDetail", this.paymentDetail);
            jsonObject.put("language", this.language);
            return jsonObject.toString();
        } catch (JSONException e) {
            // The failure is printed through printStackTrace rather than ReunionLog, and the
            // method returns null to signal it.
            e.printStackTrace();
            return null;
        }
    }
}
