/*
 * Builder collects the method, URL, optional JSON body and callback, and Builder.execute turns
 * them into a RequestHelper whose request() runs on a shared pool of two daemon threads. request()
 * opens an HttpURLConnection and writes the body. A 200 reply is read into a JSONObject and posted
 * to the main looper as onResponse. A non-200 status or any exception is posted as onFailure
 * instead. The pool is static, so at most two requests run at once across all callers and later
 * ones wait in its queue.
 */
package com.lanrelor.hypeup.core.helper.http;

import android.os.Handler;
import android.os.Looper;

import com.lanrelor.hypeup.util.ReunionLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONObject;

/**
 * Sends one HTTP request off the main thread and hands the reply to its callback on the main
 * thread. Built with RequestHelper.Builder and started with execute().
 */
public class RequestHelper {
    /**
     * Both values are milliseconds. A server that never connects or stops sending ends in a
     * timeout exception, which is caught below and becomes onFailure(-1, ...).
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 15000;
    // 后台请求线程，守护线程不阻止进程退出
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            // Both pool threads get this same name.
            Thread thread = new Thread(runnable, "hypeup-http");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final HttpMethod method;
    private final String url;
    private final String jsonData;
    private final HttpCallback.JsonCallback callback;

    /**
     * Copies the builder's fields into final ones, so changing or reusing the builder after
     * execute does not alter a request already queued.
     */
    private RequestHelper(Builder builder) {
        this.method = builder.method;
        this.url = builder.url;
        this.jsonData = builder.jsonData;
        this.callback = builder.callback;
    }

    private void execute() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                request();
            }
        });
    }

    /**
     * Runs on the executor. The JSON goes as the UTF-8 body; a 200 reply is parsed as a
     * JSONObject, and anything else ends in onFailure.
     */
    private void request() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // name() yields "POST", the only constant HttpMethod has.
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // With no body, doOutput stays false and nothing is written, but the JSON Content-Type
            // header above is still sent.
            if (jsonData != null) {
                connection.setDoOutput(true);
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(jsonData.getBytes(StandardCharsets.UTF_8));
                outputStream.close();
            }
            // This call sends the request if it has not gone yet and blocks the pool thread until
            // the status line arrives.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // The status text is passed as the message and may be null; the body of a non-200
                // reply is not read.
                postFailure(code, connection.getResponseMessage());
                return;
            }
            String body = readBody(connection.getInputStream());
            // A body of only whitespace gives null. A JSON array such as "[1,2]" makes the
            // JSONObject constructor throw, which lands in the catch and reports -1.
            final JSONObject response = body.trim().isEmpty() ? null : new JSONObject(body);
            // A new Handler on the main looper delivers the parsed reply there; the final local is
            // what lets the Runnable capture it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResponse(response);
                    }
                }
            });
        } catch (Exception e) {
            // Logs the URL with the exception's toString, which names its class as well as its
            // message.
            ReunionLog.error(String.format("http request fail, url:%s, error:%s", url, e));
            // -1 marks every failure without a usable status: connection errors, timeouts and
            // parse errors alike.
            postFailure(-1, e.getMessage());
        } finally {
            // Disconnect runs on every path, right after the callback is posted and possibly
            // before the main thread runs it.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Posts to the main thread even when the caller is a pool thread, so onFailure never runs on
     * the executor.
     */
    private void postFailure(final int code, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }

    /**
     * Reads the whole reply into memory in 4096-byte chunks and decodes it as UTF-8, whatever
     * charset the server names.
     */
    private static String readBody(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        inputStream.close();
        return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Method and URL are fixed when the Builder is created; body and callback are optional.
     * Without a callback the reply is read and then dropped.
     */
    public static class Builder {
        private final HttpMethod method;
        private final String url;
        private String jsonData;
        private HttpCallback.JsonCallback callback;

        public Builder(HttpMethod method, String url) {
            this.method = method;
            this.url = url;
        }

        /**
         * The request body, sent as application/json in UTF-8.
         */
        public Builder jsonData(String jsonData) {
            this.jsonData = jsonData;
            return this;
        }

        public Builder callback(HttpCallback.JsonCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Starts the request and returns at once; the callback follows on the main thread.
         */
        public void execute() {
            // Each call builds a new RequestHelper, so calling execute twice on one Builder sends
            // the request twice.
            new RequestHelper(this).execute();
        }
    }
}
