/*
 * Adds nothing to IResponse, so only the base class's parsing and serialization apply.
 */
package com.lanrelor.hypeup.logic.response;

import com.lanrelor.hypeup.logic.IResponse;

public class CommonResponse extends IResponse {
}
