// Stand-in for the QQ Connect SDK (com.tencent.connect.UserInfo): answers get_user_info from the
// account given to the Tencent stand-in, for a token of that account.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final JSONObject userInfo = Tencent.userInfoFor(token);
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (userInfo != null) {
                    listener.onComplete(userInfo);
                } else {
                    listener.onError(new UiError(100016, "token invalid", "the access token does not belong to the QQ account"));
                }
            }
        });
    }
}
