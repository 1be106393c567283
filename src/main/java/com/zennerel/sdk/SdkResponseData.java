/*
 * Reply holder of an id and JSON text; the one-argument constructor leaves data null.
 */
package com.zennerel.sdk;

public class SdkResponseData {

    public String id;

    public String data;

    public SdkResponseData(String id, String data) {
        this.id = id;
        this.data = data;
    }

    public SdkResponseData(String id) {
        this.id = id;
    }
}
