package com.lanrelor.orion.sdk.oversea.core.constant;

public class Constants {

    /**
     * 默认错误码
     */
    public static final String ERROR_CODE = String.valueOf(-500);
    /**
     * The time for the next event, set by OrionSdk.setEventTimeOverride; the value of ERROR_CODE,
     * as a long, while none is set. It is not final.
     */
    public static long eventTimeOverride = -500L;


    public static enum ExitType {
        NORMAL, CRASH;
    }

    public enum SwitchDirection {
        IN, OUT;
    }
}
