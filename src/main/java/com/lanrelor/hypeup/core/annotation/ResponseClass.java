/*
 * Field annotation kept at run time that names a class; the compiler requires that class to be
 * IResponse or a subtype of it.
 */
package com.lanrelor.hypeup.core.annotation;

import com.lanrelor.hypeup.logic.IResponse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ResponseClass {
    Class<? extends IResponse> clazz();
}
