/*
 * Parses an anti-addiction status reply. After the base class reads the common part, onlineDate,
 * the daily and monthly infull amounts, onlineTime and gameTime are pulled from the nested data
 * object. toJsonObject writes the same five fields back out, but at the top level of the base JSON
 * rather than under data.
 */
package com.lanrelor.hypeup.logic.response;

import com.lanrelor.hypeup.logic.IResponse;
import com.lanrelor.hypeup.util.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AntiAddictResponse extends IResponse {
    private int dailyInfullAmount;
    private int gameTime;
    private int monthInfullAmount;
    private String onlineDate;
    private int onlineTime;

    public int getDailyInfullAmount() {
        return this.dailyInfullAmount;
    }

    public int getGameTime() {
        return this.gameTime;
    }

    public int getMonthInfullAmount() {
        return this.monthInfullAmount;
    }

    public String getOnlineDate() {
        return this.onlineDate;
    }

    public int getOnlineTime() {
        return this.onlineTime;
    }

    @Override
    public void jsonToObject(JSONObject object) {
        // A null input leaves every field unchanged, including those of the base class.
        if (object == null) {
            return;
        }
        super.jsonToObject(object);
        try {
            // getJSONObject throws if data is missing or not an object; the catch then logs and
            // the five fields keep their earlier values, though the base part was already read.
            JSONObject data = object.getJSONObject("data");
            this.onlineDate = data.optString("onlineDate");
            // optInt yields 0 for a missing or non-numeric entry, so an absent amount reads as 0
            // rather than failing; optString likewise yields an empty string.
            this.dailyInfullAmount = data.optInt("dailyInfullAmount");
            this.monthInfullAmount = data.optInt("monthInfullAmount");
            this.onlineTime = data.optInt("onlineTime");
            this.gameTime = data.optInt("gameTime");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    public void setDailyInfullAmount(int dailyInfullAmount) {
        this.dailyInfullAmount = dailyInfullAmount;
    }

    public void setGameTime(int gameTime) {
        this.gameTime = gameTime;
    }

    public void setMonthInfullAmount(int monthInfullAmount) {
        this.monthInfullAmount = monthInfullAmount;
    }

    public void setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
    }

    public void setOnlineTime(int onlineTime) {
        this.onlineTime = onlineTime;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();
        try {
            jsonObject.put("onlineDate", this.onlineDate);
            jsonObject.put("dailyInfullAmount", this.dailyInfullAmount);
            jsonObject.put("monthInfullAmount", this.monthInfullAmount);
            jsonObject.put("onlineTime", this.onlineTime);
            jsonObject.put("gameTime", this.gameTime);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return jsonObject;
    }
}
