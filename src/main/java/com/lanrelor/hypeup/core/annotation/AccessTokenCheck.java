/*
 * Field annotation kept at run time, so reflection can read its needCheck flag, which is true
 * unless set.
 */
package com.lanrelor.hypeup.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AccessTokenCheck {
    boolean needCheck() default true;
}
