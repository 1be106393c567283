/*
 * Mutable request holder. SdkManager builds one per call and passes that same object to each
 * logic, storing the extra array by reference.
 */
package com.zennerel.sdk;

public class SdkRequestData {

    public String id;

    public String data;

    public String[] extra;

    public SdkRequestData(String id, String data, String[] extra) {
        this.id = id;
        this.data = data;
        this.extra = extra;
    }
}
