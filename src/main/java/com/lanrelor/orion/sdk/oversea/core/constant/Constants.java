package com.lanrelor.orion.sdk.oversea.core.constant;

public class Constants {

    /**
     * 默认错误码
     */
    public static final String ERROR_CODE = String.valueOf(-500);
    /**
     * Same value as ERROR_CODE but as a long. It is not final.
     */
    public static long ERROR_CODE_LONG = -500L;


    public static enum ExitType {
        NORMAL, CRASH;
    }

    public enum SwitchDirection {
        IN, OUT;
    }
}
