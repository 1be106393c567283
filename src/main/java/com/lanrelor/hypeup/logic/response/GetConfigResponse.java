/*
 * Parses a configuration reply, keeping only the productList array from the nested data object,
 * and adds that array back unchanged in toJsonObject.
 */
package com.lanrelor.hypeup.logic.response;

import com.lanrelor.hypeup.logic.IResponse;
import com.lanrelor.hypeup.util.ReunionLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetConfigResponse extends IResponse {
    private JSONArray productList;

    public JSONArray getProductList() {
        return this.productList;
    }

    @Override
    public void jsonToObject(JSONObject object) {
        if (object == null) {
            return;
        }
        super.jsonToObject(object);
        try {
            // optJSONArray gives null when productList is absent or not an array, while a missing
            // data object throws and keeps the previous list.
            this.productList = object.getJSONObject("data").optJSONArray("productList");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    public void setProductList(JSONArray productList) {
        this.productList = productList;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();
        try {
            // The array is stored and written by reference; a null list drops the key.
            jsonObject.put("productList", this.productList);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}
