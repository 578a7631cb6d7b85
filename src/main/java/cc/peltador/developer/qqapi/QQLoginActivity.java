/*
 * Signs in with QQ and then completes the account setup on the server. After the permission check,
 * initTencent and startLogin either launch the SDK login, whose result reaches authListener
 * through onActivityResult, or request the profile at once. The profile comes back as message 0 on
 * messageHandler, which records the avatar address in figureUrl and calls registerQqUser. On a
 * successful register the Developer is saved and device info, location and push are set up; for a
 * first QQ login a background thread downloads the avatar and returns it as message 1, which saves
 * it and calls uploadAvatar. Most paths end with postLoginEvent and finish, but a blocked user
 * status, a denied permission or a profile that fails to parse posts no event.
 */
package cc.peltador.developer.qqapi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup.LayoutParams;

import cc.peltador.developer.wxapi.BitmapUtils;
import cc.peltador.developer.utils.StringUtils;

import cc.peltador.developer.BaseActivityNoBack;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.common.UploadPicActivity;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.api.UserService;
import cc.peltador.developer.app.ConfigStore;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.entity.DeveloperEntity;
import cc.peltador.developer.model.QQLoginEvent;
import cc.peltador.developer.utils.LocationOptionFactory;
import cc.peltador.developer.utils.RequestQueue;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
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
 * Signs a user in with QQ and registers them on the server. Outcomes are posted as a QQLoginEvent
 * whose success flag is the result.
 */
public class QQLoginActivity extends BaseActivityNoBack {
  /**
   * Created once by initTencent and shared by the login listener, saveToken, requestUserInfo and
   * the message handler.
   */
  private Tencent tencent;
  private UserInfo userInfo;
  /**
   * Written from the profile in message 0 and read by the avatar download thread, which starts
   * only after registerQqUser succeeds, so the value is set before that read.
   */
  private String figureUrl;

  /**
   * Handles the SDK login result: an empty JSON response posts a failed login, and otherwise the
   * response is treated as the token JSON.
   */
  private class QQLoginListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
      JSONObject jsonResponse = (JSONObject) response;
      if (null != jsonResponse && jsonResponse.length() == 0) {
        postLoginEvent(false);
        finish();
        return;
      }
      // saveToken must run before requestUserInfo, which checks tencent and builds the user info
      // request from it.
      saveToken(jsonResponse);
      requestUserInfo();
    }

    @Override
    public void onError(UiError uiError) {
      showShortToast(uiError.errorDetail);
      postLoginEvent(false);
      finish();
    }

    @Override
    public void onCancel() {
      showLongToast(getResources().getString(R.string.cancel_qq_login));
      postLoginEvent(false);
      finish();
    }
  }

  IUiListener authListener = new QQLoginListener();
  /**
   * Message 0 carries the QQ profile JSON and message 1 the downloaded avatar Bitmap; both are
   * handled on the looper of the thread that built the activity.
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
          // Only "男" maps to "1"; "女" or any other value maps to "2".
          String usersex = "男".equals(genderStr) ? "1" : "2";
          String openid = tencent.getOpenId();
          String userfrom = "1";
          // Kept in a field because the download happens later, after the server answers
          // registerQqUser.
          figureUrl = response.getString("figureurl_qq_2");
          registerQqUser(username, usersex, openid, userfrom);
        } catch (JSONException e) {
          // A missing profile key is only reported, and registerQqUser does not run.
          CrashReport.postCatchedException(e);
        }
      } else if (msg.what == 1) {
        Bitmap bt = (Bitmap) msg.obj;
        // A failed download or save (null) ends as a failed upload does: the login stands.
        String path = bt == null ? null : BitmapUtils.saveBitmap(bt, "qq");
        if (path == null) {
          showShortToast("头像上传失败");
          postLoginEvent(true);
          finish();
          return;
        }
        uploadAvatar(path);
      }
    }
  };

  /**
   * Sends the nickname, open id, sex code and user source to loginWithQQ; on code 1 the returned
   * Developer becomes the signed-in user.
   */
  private void registerQqUser(String username, String usersex, String qqOpenId, String userfrom) {

    UserApi userApi =
            RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
    Map<String, String> user = new HashMap<>();
    user.put("username", username);
    user.put("openid", qqOpenId);
    user.put("usersex", usersex);
    user.put("userfrom", userfrom);

    Call<DeveloperEntity> call = userApi.loginWithQQ(user);
    call.enqueue(new Callback<DeveloperEntity>() {

      @Override
      public void onFailure(Call<DeveloperEntity> call, Throwable t) {
        showShortToast(getResources().getString(R.string.qq_login_faild));
        postLoginEvent(false);
        finish();
      }

      @Override
      public void onResponse(Call<DeveloperEntity> call, Response<DeveloperEntity> response) {
        DeveloperEntity dentity = response.body();
        if (dentity == null) {
          // A body that did not parse, as with an HTTP error status, takes the onFailure path.
          onFailure(call, new HttpException(response));
          return;
        }
        if (dentity.code == 1) {
          Developer developer = dentity.info;

          //用户状态异常
          if (4 == developer.getUser_status()) {
            showShortToast("用户状态异常，请联系管理员！");
            finish();
            return;
          }

          // The Developer is stored first; device reporting, location and push setup follow.
          getAppContext().saveDeveloper(developer);
          showErrorToast(getResources().getString(R.string.qq_login_success));
          LocationOptionFactory.reportDeviceInfo(getAppContext());
          initLocation();
          registerPush();
          // For "0" the success event waits until the avatar download and upload are handled; any
          // other value posts success at once.
          if ("0".equals(developer.getIsQQAlreadyLogin())) {
            //下载QQ头像
            new Thread() {
              @Override
              public void run() {
                Bitmap bitmap = BitmapDownloader.download(figureUrl);
                Message msg = new Message();
                msg.obj = bitmap;
                msg.what = 1;
                messageHandler.sendMessage(msg);
              }
            }.start();
          }else{
            postLoginEvent(true);
            finish();
          }
        } else {
          // For a code other than 1, the server's message shows and a failed login is posted.
          showShortToast(dentity.msg);
          postLoginEvent(false);
          finish();
        }
      }
    });
  }


  /**
   * Subscribers get a QQLoginEvent whose success flag is the outcome.
   */
  private void postLoginEvent(boolean isSuccess) {
    QQLoginEvent entity = new QQLoginEvent();
    entity.setSuccess(isSuccess);
    EventBus.getDefault().post(entity);
  }

  private void requestUserInfo() {
    // A valid session is required; the profile response is forwarded unparsed as message 0.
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
      userInfo = new UserInfo(this, tencent.getQQToken());
      userInfo.getUserInfo(listener);
    } else {
      showShortToast("登陆出现问题，请稍后再试");
      postLoginEvent(false);
      finish();
    }
  }

  private void checkPermissions() {
    // Either missing permission triggers a request for both under code 1.
    if (!hasPermission(Manifest.permission.READ_PHONE_STATE) ||
            !hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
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
      tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
    }
  }

  private void startLogin() {
    if (!tencent.isSessionValid()) {
      tencent.login(this, "all", authListener);
    } else {
      // With a valid session, logout is called and requestUserInfo runs without a new login
      // screen.
      tencent.logout(this);
      requestUserInfo();
    }
  }

  /**
   * Uploads the push registration id for the stored user. The id comes from ConfigStore, or from
   * JPush when none is stored, and is written back; nothing happens when both are empty.
   */
  private void registerPush() {
    String registrationId = ConfigStore.getInstance(this).getValue("jpush_registration_id");
    //获取极光ID
    if (StringUtils.isEmpty(registrationId)) {
      registrationId = JPushInterface.getRegistrationID(this);
    }
    if (!StringUtils.isEmpty(registrationId)) {
      ConfigStore.getInstance(this).putValue("jpush_registration_id", registrationId);
      String userId = ConfigStore.getInstance(this).getValue("user.id");
      // With no stored user.id the upload uses "0" and no alias request is queued; otherwise an
      // alias set request for that id is added to RequestQueue.
      if (StringUtils.isEmpty(userId)) {
        userId = "0";
      } else {
        RequestQueue.RequestParams props = new RequestQueue.RequestParams();
        props.type = RequestQueue.ACTION_SET;
        // Bumped before add so each request uses a new id.
        RequestQueue.requestId++;
        props.userId = userId;
        props.isAliasAction = true;
        RequestQueue.getInstance().add(getApplicationContext(), RequestQueue.requestId, props);
      }
      // The user id is passed in both id positions, "0" when no user is stored.
      UserService.uploadRegId(registrationId, userId, userId);
    }
  }

  /**
   * 存储json串里面的access_token、expires_in和openid
   *
   * @param object json对象
   */
  public void saveToken(JSONObject object) {
    // Any exception, including a missing key, is reported and tencent keeps its old token; an
    // empty field also skips the update.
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

  /**
   * Sends the saved avatar file with the login user id to uploadAvatar. Whatever the outcome, the
   * login itself has already succeeded, so each path posts a success event before finish.
   */
  protected void uploadAvatar(String path) {
    File file = new File(path);

    UserApi userApi =
            RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
    final Call<DeveloperEntity> call = userApi.uploadAvatar(
            UploadPicActivity.toTextBody(getAppContext().getLoginUserId()),
            UploadPicActivity.toFileBody(file)
    );
    call.enqueue(new Callback<DeveloperEntity>() {
      @Override
      public void onFailure(Call<DeveloperEntity> call, Throwable t) {
        showShortToast("头像上传失败");
        postLoginEvent(true);
        finish();
      }

      @Override
      public void onResponse(Call<DeveloperEntity> call, Response<DeveloperEntity> response) {
        DeveloperEntity dentity = response.body();
        // A null body or a code other than 1 is a failed upload, handled as in onFailure.
        if (dentity == null) {
          onFailure(call, new HttpException(response));
          return;
        }
        if (dentity.code == 1) {
          postLoginEvent(true);
          finish();
        } else {
          onFailure(call, new Exception(dentity.msg));
        }
      }
    });
  }

  @Override
  protected void initViews() {
    getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  @Override
  protected void initData() {
    checkPermissions();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 11101) {
      // Results with this request code go to the SDK and from there to authListener; every result
      // also reaches the superclass.
      Tencent.onActivityResultData(requestCode, resultCode, data, authListener);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (tencent != null) {
      // Frees the SDK resources; tencent stays null when permissions were never granted.
      tencent.releaseResource();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 1) {
      // The first grant result decides, which is READ_PHONE_STATE as it is listed first in the
      // request.
      if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
        initTencent();
        startLogin();
      } else {
        showShortToast("未能获得足够权限，无法登录");
        finish();
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }
}
