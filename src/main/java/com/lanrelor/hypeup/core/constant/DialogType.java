/*
 * Integer ids for dialog types: 0 for NO_LEFT and 100 for payment confirmation.
 */
package com.lanrelor.hypeup.core.constant;

/**
 * @description: 对话框类型
 */
public class DialogType {
    public static final int NO_LEFT = 0;
    public static final int PAY_CONFIRM = 100;
}
