/*
 * Runs the Orion pieces against Robolectric's application context. A request queue must come back
 * first in, first out, even after its in-memory list is lost. Compressing an empty payload must
 * give null. Stored values must be readable until their lifetime ends, and also through a second
 * storage object of the same name. A client id must be generated once and kept in
 * SharedPreferences. The queue and the id provider keep static state, and their init calls must
 * run before use.
 */
package com.lanrelor.orion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.lanrelor.orion.cache.OverseaRequestCache;
import com.lanrelor.orion.cache.OverseaSpUtil;
import com.lanrelor.orion.client.ClientIdProvider;
import com.lanrelor.orion.storage.CacheStorage;
import com.lanrelor.orion.util.CompressUtil;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/** Orion's event cache, its file storage and the client id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrionTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void requestCacheResendsEachStoredRequestOnceInOrder() throws Exception {
        // Requests come back in the order they were added: polling r1 before r3 is added still
        // leaves r2 ahead of r3. The empty string is never returned, since a null follows r3.
        OverseaRequestCache.init(context);
        OverseaRequestCache.addRequest("r1");
        OverseaRequestCache.addRequest("r2");
        assertEquals("r1", OverseaRequestCache.pollRequest());
        OverseaRequestCache.addRequest("r3");
        OverseaRequestCache.addRequest("");
        assertEquals("r2", OverseaRequestCache.pollRequest());
        assertEquals("r3", OverseaRequestCache.pollRequest());
        assertNull(OverseaRequestCache.pollRequest());

        OverseaRequestCache.addRequest("r4");
        OverseaRequestCache.addRequest("r5");
        assertEquals("r4", OverseaRequestCache.pollRequest());
        // Nulling the private pendingRequests list through reflection drops the in-memory copy. r5
        // still comes back, so pending requests are also held where the cache can reload them, and
        // r4, already polled, is not returned again.
        Field memory = OverseaRequestCache.class.getDeclaredField("pendingRequests");
        memory.setAccessible(true);
        memory.set(null, null);
        assertEquals("r5", OverseaRequestCache.pollRequest());
        assertNull(OverseaRequestCache.pollRequest());
    }

    @Test
    public void emptyPayloadCompressesToNothingWithoutFailing() {
        // Empty input yields null rather than an empty Base64 string or an exception.
        assertNull(CompressUtil.compressToBase64(""));
    }

    @Test
    public void storageKeepsValuesUntilTheyExpire() throws Exception {
        // The third put argument is a lifetime. "array" with 1 is readable at once but gone after
        // the 1.1-second sleep. "text" has no lifetime and survives, and a new CacheStorage with
        // the same name reads it back.
        CacheStorage storage = CacheStorage.create(context, "orionTest");
        storage.put("text", "hello");
        storage.put("array", new JSONArray("[1,\"x\"]"), 1);
        storage.put("list", new LinkedList<>(List.of("q")), 0);
        assertEquals("hello", storage.get("text"));
        assertEquals("[1,\"x\"]", storage.getArray("array").toString());
        // getArray on a key that holds a string gives null instead of failing.
        assertNull(storage.getArray("text"));
        assertEquals(List.of("q"), storage.get("list"));
        assertNull(storage.get("missing"));
        Thread.sleep(1100);
        assertNull(storage.get("array"));
        assertEquals("hello", CacheStorage.create(context, "orionTest").get("text"));
    }

    @Test
    public void clientIdIsMadeOnceAndKeptForTheInstall() {
        OverseaSpUtil.init(context);
        ClientIdProvider.getInstance().init();
        String id = ClientIdProvider.getInstance().getClientId();
        // UUID.fromString throws on malformed text, so this line asserts that the id is a UUID
        // string.
        UUID.fromString(id);
        ClientIdProvider.getInstance().init();
        assertEquals(id, ClientIdProvider.getInstance().getClientId());
        // The id is stored under "clientId" in the "OrionOversea" preferences. A second init
        // reuses it, while clearing that file makes the next init generate a different id.
        SharedPreferences prefs = context.getSharedPreferences("OrionOversea", Context.MODE_PRIVATE);
        assertEquals(id, prefs.getString("clientId", null));
        prefs.edit().clear().commit();
        ClientIdProvider.getInstance().init();
        assertNotEquals(id, ClientIdProvider.getInstance().getClientId());
    }
}
