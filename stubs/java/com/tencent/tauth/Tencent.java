// Stand-in for the QQ Connect SDK (com.tencent.tauth.Tencent). No QQ app or server is reached:
// login completes with the account given to setAccount (an error when none was given), and shares
// complete at once. Results are posted to the main thread, so onActivityResultData has nothing to do.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.ThreadManager;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static String accountOpenId;
    private static String accountAccessToken;
    private static String accountExpiresIn;
    private static JSONObject accountUserInfo;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Not in the real SDK: the QQ account signed in on this device. userInfo is what get_user_info
     * answers (nickname, gender, figureurl_qq_2, ...). A null openId removes the account.
     */
    public static void setAccount(String openId, String accessToken, String expiresIn, JSONObject userInfo) {
        accountOpenId = openId;
        accountAccessToken = accessToken;
        accountExpiresIn = expiresIn;
        accountUserInfo = userInfo == null ? new JSONObject() : userInfo;
    }

    /** Not in the real SDK: the user info of the account the token belongs to, or null. */
    public static JSONObject userInfoFor(QQToken token) {
        if (accountOpenId == null || !token.isSessionValid()
                || !accountOpenId.equals(token.getOpenId()) || !accountAccessToken.equals(token.getAccessToken())) {
            return null;
        }
        try {
            return new JSONObject(accountUserInfo.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject result = new JSONObject();
        try {
            if (accountOpenId != null) {
                result.put("ret", 0);
                result.put("openid", accountOpenId);
                result.put("access_token", accountAccessToken);
                result.put("expires_in", accountExpiresIn);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (result.length() > 0) {
                    listener.onComplete(result);
                } else {
                    listener.onError(new UiError(-1, "no QQ account", "no QQ account is signed in on this device"));
                }
            }
        });
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, "0");
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public QQToken getQQToken() {
        return token;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void releaseResource() {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        completeShare(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        completeShare(listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        completeShare(listener);
    }

    /** The share goes nowhere; the listener hears it completed. */
    private void completeShare(final IUiListener listener) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onComplete(new JSONObject().put("ret", 0));
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage(), e.getMessage()));
                }
            }
        });
    }
}
