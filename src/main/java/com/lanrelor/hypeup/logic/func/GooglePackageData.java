/*
 * Package data holding one int payType, which toJsonString renders as text such as {"payType":3}.
 */
package com.lanrelor.hypeup.logic.func;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePackageData extends PackageData {

    private int payType;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String toJsonString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("payType", this.payType);
            return jsonObject.toString();
        } catch (JSONException e) {
            // Returning null here means MakeOrderMsg's put call leaves out the packageData key.
            e.printStackTrace();
            return null;
        }
    }
}
