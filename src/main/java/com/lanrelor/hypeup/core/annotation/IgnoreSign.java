/*
 * Field annotation kept at run time with no members, so reflection can only detect whether a field
 * carries it.
 */
package com.lanrelor.hypeup.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface IgnoreSign {
}
