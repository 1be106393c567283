/*
 * Sends a logoff request for the signed-in account, then clears the local login state. The user id
 * is read from LoginHelper before the request. On success, the CP user id and the user id are
 * reset to their defaults, and a cached guest login under randomLoginKey is removed when it
 * belongs to the same account.
 */
package com.lanrelor.hypeup.core.helper;

import com.lanrelor.hypeup.core.constant.ResultCode;
import com.lanrelor.hypeup.core.listener.RequestListener;
import com.lanrelor.hypeup.core.listener.ReunionAccountLogoffListener;
import com.lanrelor.hypeup.logic.IResponse;
import com.lanrelor.hypeup.logic.LogicHelper;
import com.lanrelor.hypeup.logic.RequestMsg;
import com.lanrelor.hypeup.logic.func.AccountLogoffMsg;
import com.lanrelor.hypeup.util.CommonUtil;
import com.lanrelor.hypeup.util.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountLogoffHelper {
    public static void handleAccountLogoff(ReunionAccountLogoffListener reunionAccountLogoffListener) {
        long userId = LoginHelper.getUserId();
        // A user id of zero or below means nobody is signed in: the listener gets
        // CLIENT_PARAM_ERROR (1001) and no request is sent. The listener is called without a null
        // check, so it must not be null.
        if (userId <= 0) {
            reunionAccountLogoffListener.onAccountLogoffFail(ResultCode.CLIENT_PARAM_ERROR.getCode(), "userId is null");
            return;
        }
        RequestMsg requestMsg = new RequestMsg();
        AccountLogoffMsg accountLogoffMsg = new AccountLogoffMsg(userId);
        requestMsg.setFuncMsg(accountLogoffMsg);
        LogicHelper.handle(requestMsg, new RequestListener() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(IResponse response) {
                LoginHelper.setCpUserId(LoginHelper.DEFAULT_CP_USER_ID);
                LoginHelper.setUserId(LoginHelper.DEFAULT_USER_ID);
                // The comparison below uses the userId captured before the request, because
                // LoginHelper's id has just been reset. For example, logging off 5001 removes a
                // cache whose userId is 5001 and keeps one for 7002.
                String randomLoginJson = SPUtil.getString("randomLoginKey", null);
                if (CommonUtil.isNoneBlank(randomLoginJson)) {
                    try {
                        JSONObject jsonObject = new JSONObject(randomLoginJson);
                        long randomUserId = jsonObject.getLong("userId");
                        // drop the cached guest login if it belongs to the logged-off account
                        if (randomUserId == userId) {
                            SPUtil.remove("randomLoginKey");
                        }
                    } catch (JSONException e) {
                        // A cache that is not valid JSON or lacks userId throws out of onSuccess,
                        // so onAccountLogoffSuccess is not reached, although the ids have already
                        // been reset.
                        throw new RuntimeException(e);
                    }
                }
                reunionAccountLogoffListener.onAccountLogoffSuccess();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                reunionAccountLogoffListener.onAccountLogoffFail(errCode, errMsg);
            }
        });
    }

}
