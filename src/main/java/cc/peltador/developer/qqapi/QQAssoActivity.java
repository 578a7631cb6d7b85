/*
 * Drives the QQ bind through a chain of callbacks. initData checks permissions, then initTencent
 * and startLogin run either at once or from onRequestPermissionsResult. A fresh SDK login returns
 * through onActivityResult to authListener, which stores the token with saveToken and calls
 * requestUserInfo. The profile arrives as message 0 on messageHandler, which derives the sex code
 * and calls bindQqAccount, whose Retrofit callback saves the returned Developer and reports the
 * result. The tencent field is shared by these steps and must be created by initTencent before
 * startLogin, saveToken or the handler read it.
 */
package cc.peltador.developer.qqapi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup.LayoutParams;

import cc.peltador.developer.BaseActivityNoBack;
import cc.peltador.developer.R;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.entity.DeveloperEntity;
import cc.peltador.developer.model.QQAssociateEvent;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import com.tencent.connect.UserInfo;

/**
 * Binds a QQ account to the user who is already signed in. The flow is: permission check, then SDK
 * login or an immediate user-info request, then a server call. Each outcome that posts a
 * QQAssociateEvent also finishes the activity.
 */
public class QQAssoActivity extends BaseActivityNoBack {
  /**
   * Created once by initTencent and null until then; requestUserInfo and onDestroy both check it
   * for null.
   */
  private Tencent tencent;
  private UserInfo userInfo;

  /**
   * Receives the SDK login result. A null or empty response ends as a failed bind, and any other
   * response is taken as the token JSON.
   */
  private class QQAssoListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
      if (response == null) {
        postLoginEvent(false);
        finish();
        return;
      }
      JSONObject jsonResponse = (JSONObject) response;
      if (null != jsonResponse && jsonResponse.length() == 0) {
        postLoginEvent(false);
        finish();
        return;
      }
      // Order matters: saveToken updates tencent before requestUserInfo checks it and builds the user
      // info request from it.
      saveToken(jsonResponse);
      requestUserInfo();
    }

    @Override
    public void onError(UiError uiError) {
      showShortToast(uiError.errorDetail);
      finish();
    }

    @Override
    public void onCancel() {
      showLongToast(getResources().getString(R.string.cancel_qq_bind));
      postLoginEvent(false);
      finish();
    }
  }

  IUiListener authListener = new QQAssoListener();
  /**
   * Created with the no-argument constructor, so it handles messages on the looper of the thread
   * that builds the activity; message 0 carries the QQ profile JSON.
   */
  Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 0) {
        JSONObject response = (JSONObject) msg.obj;
        try {
          String username = response.getString("nickname");
          // 1代表男，2代表女
          String genderStr = response.getString("gender");
          // Only the exact value "男" gives "1"; any other gender string, for example "女" or an
          // empty one, gives "2".
          String usersex = "男".equals(genderStr) ? "1" : "2";
          // The open id comes from tencent, set earlier by saveToken or an existing session, not
          // from the profile JSON.
          String openid = tencent.getOpenId();
          String userfrom = "1";
          bindQqAccount(username, usersex, openid, userfrom);
        } catch (JSONException e) {
          // A missing key stops here: the failure is reported to CrashReport and bindQqAccount is
          // not called.
          CrashReport.postCatchedException(e);
        }
      }
    }
  };

  /**
   * Posts the QQ open id together with the stored login user id and token to associateQQ.
   */
  private void bindQqAccount(String username, String usersex, String qqOpenId, String userfrom) {
    UserApi userApi =
            RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
    Map<String, String> user = new HashMap<>();
    user.put("qqOpenId", qqOpenId);
    user.put("userId", getAppContext().getLoginUserId());
    user.put("token", getAppContext().getUserToken());

    Call<DeveloperEntity> call = userApi.associateQQ(user);
    // Retrofit on Android delivers these callbacks on the main thread, so they can show toasts and
    // call finish directly.
    call.enqueue(new Callback<DeveloperEntity>() {
      @Override
      public void onFailure(Call<DeveloperEntity> call, Throwable t) {
        showShortToast(getResources().getString(R.string.qq_assoc_faild));
        postLoginEvent(false);
        finish();
      }

      @Override
      public void onResponse(Call<DeveloperEntity> call, Response<DeveloperEntity> response) {
        DeveloperEntity dentity = response.body();
        if (dentity == null) {
          // A response without a parsed body, such as one with an HTTP error status, is handed to
          // onFailure so it gets the same toast, failed event and finish.
          onFailure(call, new HttpException(response));
          return;
        }
        if (dentity.code == 1) {
          Developer developer = dentity.info;
          // The returned Developer replaces the stored one before subscribers hear of the success.
          getAppContext().saveDeveloper(developer);
          showErrorToast(getResources().getString(R.string.qq_assoc_success));
          postLoginEvent(true);
        } else {
          // A code other than 1 shows the server message and finishes without posting an event.
          showShortToast(dentity.msg);
        }
        finish();
      }
    });
  }

  /**
   * Subscribers get a QQAssociateEvent whose success flag is the outcome.
   */
  private void postLoginEvent(boolean isSuccess) {
    QQAssociateEvent entity = new QQAssociateEvent();
    entity.setSuccess(isSuccess);
    EventBus.getDefault().post(entity);
  }

  /**
   * When tencent.isSessionValid() holds, requests QQ user info, which comes back as message 0 on
   * messageHandler. Otherwise reports failure and finishes.
   */
  private void requestUserInfo() {
    if (tencent != null && tencent.isSessionValid()) {
      IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
          Message msg = new Message();
          msg.obj = response;
          msg.what = 0;
          messageHandler.sendMessage(msg);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(UiError e) {
        }
      };
      // The request carries the token and open id held in tencent; its onComplete forwards the raw
      // response to messageHandler, where the JSON is parsed.
      userInfo = new UserInfo(this, tencent.getQQToken());
      userInfo.getUserInfo(listener);
    } else {
      showShortToast("关联QQ出现问题，请稍后再试");
      postLoginEvent(false);
      finish();
    }
  }

  private void checkPermissions() {
    // Only READ_PHONE_STATE is checked here, but both permissions are requested under code 1,
    // which onRequestPermissionsResult matches.
    if (!hasPermission(Manifest.permission.READ_PHONE_STATE)) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        requestPermissions(
                new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1);
      }
    } else {
      initTencent();
      startLogin();
    }
  }

  private void initTencent() {
    if (tencent == null) {
      // Later calls keep this instance, so a repeated permission result does not create a second
      // one.
      tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
    }
  }

  /**
   * If tencent.isSessionValid() is false, a full login starts and its result goes to authListener. Otherwise
   * user info is requested straight away.
   */
  private void startLogin() {
    if (!tencent.isSessionValid()) {
      tencent.login(this, "all", authListener);
    } else {
      tencent.logout(this);
      requestUserInfo();
    }
  }

  /**
   * 存储json串里面的access_token、expires_in和openid
   *
   * @param object json对象
   */
  public void saveToken(JSONObject object) {
    // Any exception, including a missing key, is reported and leaves tencent unchanged; an empty
    // value in any of the three fields also skips the update.
    try {
      // 获取数据
      String access_token = object.getString("access_token");
      String expires = object.getString("expires_in");
      String openId = object.getString("openid");

      // 解析结果不为空
      if (!TextUtils.isEmpty(access_token)
              && !TextUtils.isEmpty(expires)
              && !TextUtils.isEmpty(openId)) {
        tencent.setAccessToken(access_token, expires);
        tencent.setOpenId(openId);
      }
    } catch (Exception e) {
      CrashReport.postCatchedException(e);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_status;
  }

  @Override
  protected void initViews() {
    // Makes the window fill the screen in both directions.
    getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  @Override
  protected void initData() {
    checkPermissions();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only results with this request code are handed to the SDK, which passes them to
    // authListener; every result still reaches the superclass.
    if (requestCode == 11101) {
      Tencent.onActivityResultData(requestCode, resultCode, data, authListener);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (tencent != null) {
      // Releases the SDK instance's resources; tencent is still null here if permissions were
      // never granted.
      tencent.releaseResource();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 1) {
      // Only the first result is checked, which belongs to READ_PHONE_STATE as the first requested
      // permission, so WRITE_EXTERNAL_STORAGE does not affect the outcome.
      if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
        initTencent();
        startLogin();
      } else {
        showShortToast("未能获得足够权限，无法关联");
        finish();
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }
}
