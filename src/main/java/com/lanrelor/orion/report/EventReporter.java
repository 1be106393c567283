package com.lanrelor.orion.report;

import com.lanrelor.orion.log.Logger;
import com.lanrelor.orion.model.EventRecord;
import com.lanrelor.orion.net.ReportApi;
import com.lanrelor.orion.sdk.oversea.core.config.ReportConfig;
import com.lanrelor.orion.util.CompressUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * 事件上报
 */
public class EventReporter {

    /**
     * Posts one event to ReportConfig.getReportUrl() and answers the callback. It blocks on the
     * calling thread, so it must be called from the Orion handler threads, never the main thread.
     * The body is {"appId", "eventName", "payload"}, the payload compressed and Base64-encoded by
     * CompressUtil.
     */
    public static void report(EventRecord eventRecord, ReportApi.ReportCallback callback) {
        JSONObject reply = null;
        int errorCode = -500;
        String errorMessage = null;
        HttpURLConnection connection = null;
        try {
            JSONObject body = new JSONObject();
            body.put("appId", eventRecord.getAppId());
            body.put("eventName", eventRecord.getEventName());
            body.put("payload", CompressUtil.compressToBase64(eventRecord.getPayload()));
            byte[] bodyBytes = body.toString().getBytes(StandardCharsets.UTF_8);

            connection = (HttpURLConnection) new URL(ReportConfig.getReportUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setFixedLengthStreamingMode(bodyBytes.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(bodyBytes);
            } finally {
                out.close();
            }

            int httpCode = connection.getResponseCode();
            if (httpCode != HttpURLConnection.HTTP_OK) {
                errorCode = httpCode;
                errorMessage = connection.getResponseMessage();
            } else {
                JSONObject result = new JSONObject(readAll(connection.getInputStream()));
                // Only ret 1000 counts as delivered.
                if (result.optInt("ret", -500) == 1000) {
                    reply = result;
                } else {
                    errorCode = result.optInt("ret", -500);
                    errorMessage = result.optString("msg");
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
            errorMessage = e.getMessage();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        // The callback is answered outside the try, so an exception thrown by onSuccess is not
        // reported again as a failure.
        if (reply != null) {
            callback.onSuccess(reply);
        } else {
            callback.onFailure(errorCode, errorMessage);
        }
    }

    private static String readAll(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
