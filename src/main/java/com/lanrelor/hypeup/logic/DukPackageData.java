/*
 * Holds payment package fields (currency, country, payment method, properties) and serializes them
 * as a JSON string through the PackageData toJsonString override.
 */
package com.lanrelor.hypeup.logic;

import com.lanrelor.hypeup.logic.func.PackageData;

import org.json.JSONException;
import org.json.JSONObject;

public class DukPackageData extends PackageData {

    private String currency;
    private String country;

    private String paymentMethod;
    private String properties;

    public void setCountry(String country){
        this.country = country;
    }

    public void setCurrency(String currency){
        this.currency = currency;
    }

    public void setPaymentMethod(String paymentMethod){
        this.paymentMethod = paymentMethod;
    }

    public void setProperties(String properties){
        this.properties = properties;
    }

    /**
     * Builds a fresh JSON object each call, so later setter calls are reflected. org.json drops a
     * key whose value is null, so unset fields are left out. On a JSONException the trace is
     * printed and null is returned, which callers must handle.
     */
    @Override
    public String toJsonString(){
        try {
            JSONObject packageStr = new JSONObject();
            packageStr.put("currency", currency);
            packageStr.put("country", country);
            packageStr.put("paymentMethod", paymentMethod);
            packageStr.put("properties", properties);
            return packageStr.toString();
        } catch (JSONException e){
            e.printStackTrace();
            return null;
        }
    }
}
