package com.lanrelor.orion.storage;

import android.content.Context;

import com.lanrelor.orion.log.Logger;
import com.lanrelor.orion.util.Md5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONArray;

/**
 * 文件缓存
 * <p>
 * One file per key in a directory named by create() under the app's cache dir. Each file holds the
 * expiry time (0 for none), whether the value is a JSONArray, and the value itself. Reads and
 * writes are synchronized, so the two Orion handler threads can share one instance. Failures are
 * logged, and reads then return null.
 */
public class CacheStorage {

    private final File cacheDir;

    private CacheStorage(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static CacheStorage create(Context context, String name) {
        return new CacheStorage(new File(context.getCacheDir(), name));
    }

    /**
     * Values are stored as given, nothing is encrypted, so the string comes back unchanged.
     */
    public String decrypt(String value) {
        return value;
    }

    /**
     * Returns the stored object (String, JSONArray or the Serializable as put), or null when the
     * key is missing, expired or unreadable. An expired entry is deleted here.
     */
    public synchronized Object get(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        long expiresAt;
        boolean isArray;
        Object value;
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            expiresAt = in.readLong();
            isArray = in.readBoolean();
            value = in.readObject();
        } catch (Exception e) {
            Logger.error(e);
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        if (expiresAt > 0 && System.currentTimeMillis() > expiresAt) {
            file.delete();
            return null;
        }
        try {
            return isArray ? new JSONArray((String) value) : value;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * The value if it was stored as a JSONArray, else null.
     */
    public synchronized JSONArray getArray(String key) {
        Object value = get(key);
        return value instanceof JSONArray ? (JSONArray) value : null;
    }

    public synchronized void put(String key, String value) {
        write(key, value, false, 0);
    }

    public synchronized void put(String key, JSONArray value) {
        put(key, value, 0);
    }

    /**
     * @param seconds lifetime in seconds; 0 or less keeps the entry until it is overwritten
     */
    public synchronized void put(String key, JSONArray value, int seconds) {
        write(key, value.toString(), true, seconds);
    }

    /**
     * @param seconds lifetime in seconds; 0 or less keeps the entry until it is overwritten
     */
    public synchronized void put(String key, Serializable value, int seconds) {
        write(key, value, false, seconds);
    }

    private void write(String key, Serializable value, boolean isArray, int seconds) {
        long expiresAt = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0L;
        File file = fileOf(key);
        // Written to a temporary file first and then renamed, so a failed write leaves the old
        // value in place.
        File tmp = new File(cacheDir, file.getName() + ".tmp");
        ObjectOutputStream out = null;
        try {
            // The directory is made on first write, and again if the app's cache was cleared.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            out = new ObjectOutputStream(new FileOutputStream(tmp));
            out.writeLong(expiresAt);
            out.writeBoolean(isArray);
            out.writeObject(value);
            out.close();
            out = null;
            if (!tmp.renameTo(file)) {
                Logger.error("cache write fail, key : " + key);
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    private File fileOf(String key) {
        return new File(cacheDir, Md5Util.md5(key));
    }
}
