package com.zennerel.sdk;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The host example: does the game's C# side's part and no more. AppTestBase starts the server
 * stand-in, boots MRApplication and MRActivity and initializes SdkManager with a callback, which
 * here prints every response; then this runs the request file named by -Drequests
 * ("send <id> <data>" / "get <id> <data>"), printing the Android log and the activities started.
 */
public class HostExample extends AppTestBase {

    static {
        ShadowLog.stream = System.out;
    }

    @Override
    protected void onResponse(SdkResponseData response) {
        System.out.println("<< " + response.id + " " + response.data);
    }

    @Override
    protected void onStarted(Intent intent) {
        System.out.println("activity started: " + intent);
    }

    @Test
    public void run() throws Exception {
        for (String line : Files.readAllLines(Paths.get(System.getProperty("requests")))) {
            String[] parts = line.trim().split(" ", 3);
            if (parts.length < 2 || parts[0].startsWith("#")) {
                continue;
            }
            String data = parts.length > 2 ? parts[2] : "";
            System.out.println(">> " + line.trim());
            if ("get".equals(parts[0])) {
                System.out.println("<< get " + parts[1] + " = " + get(parts[1], data));
            } else {
                send(parts[1], data);
            }
            idle(1000);
        }
        server.stop();
    }
}
