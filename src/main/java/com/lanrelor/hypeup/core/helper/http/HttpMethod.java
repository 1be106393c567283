package com.lanrelor.hypeup.core.helper.http;

/**
 * HTTP methods RequestHelper can send. The constant name is the method string itself.
 */
public enum HttpMethod {
    POST
}
