package com.lanrelor.orion.model;

/**
 * 一条待上报的事件: appId, eventName and the payload JSON as a string.
 */
public class EventRecord {
    private String appId;
    private String eventName;
    private String payload;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    /**
     * Returns this record as set; nothing is checked or copied.
     */
    public EventRecord build() {
        return this;
    }
}
