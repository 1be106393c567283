/*
 * Type annotation kept at run time that attaches an integer msgType, which has no default and must
 * be given at each use.
 */
package com.lanrelor.hypeup.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface FuncMsgType {
    int msgType();
}
