package com.lanrelor.hypeup.core.bean;

public class MessageWrap {

    public final String message;

    private MessageWrap(String message) {
        this.message = message;
    }

    /**
     * Always returns a new instance; the message cannot change afterwards.
     */
    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }
}
