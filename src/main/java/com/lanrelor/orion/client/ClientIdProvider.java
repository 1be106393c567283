package com.lanrelor.orion.client;

import android.text.TextUtils;

import com.lanrelor.orion.cache.OverseaSpUtil;

import java.util.UUID;

/**
 * ClientId: a random UUID made once per install and kept in Orion's preferences (OverseaSpUtil),
 * so OverseaSpUtil.init must run before init().
 */
public class ClientIdProvider {

    private static ClientIdProvider instance;

    private String clientId;

    public static ClientIdProvider getInstance() {
        if (instance == null) {
            synchronized (ClientIdProvider.class) {
                if (instance == null) {
                    instance = new ClientIdProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the stored id, or makes and stores a new one. If the preferences are not ready the new
     * id is still used, but only for this run.
     */
    public void init() {
        String storedId = OverseaSpUtil.getString("clientId", "");
        if (TextUtils.isEmpty(storedId)) {
            storedId = UUID.randomUUID().toString();
            OverseaSpUtil.put("clientId", storedId);
        }
        clientId = storedId;
    }

    /**
     * Null until init() has run.
     */
    public String getClientId() {
        return clientId;
    }
}
