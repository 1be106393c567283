/*
 * Loads a JSON object from a file in the app's assets. getFileContent joins the file's lines, and
 * getJSONConfig parses the result, returning null for a missing asset, empty content or invalid
 * JSON.
 */
package com.lanrelor.hypeup.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetsUtil {

    private static String getFileContent(Context context, String assetsFile) {
        StringBuilder builder = new StringBuilder();
        AssetManager manager = context.getAssets();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                manager.open(assetsFile)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings and none are added back, so the lines are joined
                // with no separator.
                builder.append(line);
            }
        } catch (IOException e) {
            // A missing or unreadable asset is logged, and the method returns whatever was read
            // before the failure, often an empty string.
            ReunionLog.printStackTrace(e);
        }

        return builder.toString();
    }

    public static JSONObject getJSONConfig(Context context, String path) {

        try {
            String jsonText = getFileContent(context, path);
            if (TextUtils.isEmpty(jsonText))
                return null;
            return new JSONObject(jsonText);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return null;
    }
}
