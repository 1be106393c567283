/*
 * Keeps a queue of request strings in a CacheStorage under "request_array" and hands them out one
 * at a time through pollRequest. A popped request leaves only the in-memory list; its hashCode is
 * recorded under "request_array_code". When that list next runs empty and is reloaded from
 * storage, removeAcknowledged drops the recorded requests from the stored list and clears the
 * record. addRequest appends to the stored list, not the in-memory one, so new requests appear
 * only after a reload. init must run first; until then the other methods return early or log an
 * error.
 */
package com.lanrelor.orion.cache;

import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

import com.lanrelor.orion.log.Logger;
import com.lanrelor.orion.storage.CacheStorage;

import org.json.JSONArray;

/**
 * 待发送请求的缓存
 */
public class OverseaRequestCache {

    private static LinkedList<String> pendingRequests;
    private static CacheStorage storage;
    private static ReentrantLock lockCache = new ReentrantLock();

    public static String decryptString(final String srcString) {
        if (TextUtils.isEmpty(srcString)) {
            return "";
        }
        String decrypt = "";
        try {
            // A null storage throws here and is caught, so before init this returns an empty
            // string.
            decrypt = storage.decrypt(srcString);
        } catch (Exception e) {
            Logger.error(e);
        }
        return decrypt;
    }

    public static String pollRequest() {
        if (storage == null) {
            return null;
        }
        try {
            if (isQueueEmpty()) {
                // Refilling from storage happens only once the in-memory list is empty.
                pendingRequests = (LinkedList<String>) storage.get("request_array");
                if (isQueueEmpty()) {
                    return null;
                } else {
                    removeAcknowledged();
                    if (isQueueEmpty()) {
                        return null;
                    }
                }
            }
            Logger.debug("cacheLength = " + pendingRequests.size());
            String request = pendingRequests.pop();
            // Recording the code here, before the caller sends the request, lets the next reload
            // drop it from storage even though pop left the stored copy in place.
            saveRequestCode(request.hashCode());
            return request;
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * 剔除缓存中已记录请求码的请求
     */
    private static void removeAcknowledged() {

        if (storage == null) {
            return;
        }

        JSONArray array = storage.getArray("request_array_code");

        if (array == null || array.length() == 0) {
            return;
        }

        if (isQueueEmpty()) {
            return;
        }

        try {
            int size = pendingRequests.size();
            for (int i = 0; i < array.length(); i++) {
                int code = array.getInt(i);
                // 只剔除队首连续匹配的请求
                Iterator<String> it = pendingRequests.iterator();
                // For each recorded code, this removes the run of requests at the head whose
                // hashCode equals it and stops at the first that differs. With codes [h(A)] and a
                // queue A, A, B it removes both A entries and keeps B; a matching request further
                // back is kept.
                while (it.hasNext() && it.next().hashCode() == code) {
                    it.remove();
                }
            }

            if (size != pendingRequests.size()) {
                saveRequests(pendingRequests);
            }

            // The record is cleared whether or not anything matched.
            storage.put("request_array_code", new JSONArray());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void addRequest(String value) {

        if (storage == null || TextUtils.isEmpty(value)) {
            return;
        }

        try {
            LinkedList<String> list = (LinkedList<String>) storage.get("request_array");
            if (list == null) {
                list = new LinkedList<>();
            }
            list.add(value);
            saveRequests(list);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 保留当前正在发送的
     */
    private static void saveRequestCode(int requestCode) {
        if (storage == null) {
            return;
        }

        JSONArray array = storage.getArray("request_array_code");
        if (array == null) {
            array = new JSONArray();
        }
        array.put(requestCode);
        storage.put("request_array_code", array, 86400);
    }

    public static void init(Context context) {
        if (storage != null) {
            return;
        }
        storage = CacheStorage.create(context, "orionOverseaCache");
    }

    public static void putValue(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            storage.put(key, value);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private static void saveRequests(LinkedList<String> list) {
        try {
            lockCache.lock();
            storage.put("request_array", list, 86400);
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            lockCache.unlock();
        }
    }

    private static boolean isQueueEmpty() {
        return pendingRequests == null || pendingRequests.isEmpty();
    }
}
