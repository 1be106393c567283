/*
 * Constant holder for one cache key name string.
 */
package com.lanrelor.hypeup.core.constant;

public class CacheKey {
    public static final String RANDOM_LOGIN_KEY = "randomLoginKey";
}
