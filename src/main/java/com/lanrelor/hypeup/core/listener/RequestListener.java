/*
 * Callback interface for a server request's outcome; LogicHelper always calls onFinish before
 * onSuccess or onFail.
 */
package com.lanrelor.hypeup.core.listener;

import com.lanrelor.hypeup.logic.IResponse;

public interface RequestListener {

    public void onSuccess(IResponse response);
    public void onFail( int ret,  String msg);
    public void onFinish();
}
