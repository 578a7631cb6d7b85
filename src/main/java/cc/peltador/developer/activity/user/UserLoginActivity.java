/*
 * Login screen that checks a phone-or-email account and password, encrypts the password, and sends
 * both through Retrofit. On success it stores the returned developer, reports device and push
 * data, posts RefreshChannelsEvent and closes. Login goes ahead only while READ_PHONE_STATE is
 * held; otherwise permission is requested and onRequestPermissionsResult resumes doLogin. QQ and
 * GitHub logins run in other activities and report back as EventBus events, so the activity
 * registers in onCreate and unregisters in onDestroy. A layout-change listener slides the form up
 * while the keyboard shrinks the scroll view and back down when it closes.
 */
package cc.peltador.developer.activity.user;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.AboutusActivity;
import cc.peltador.developer.activity.feedback.FeedbackActivity;
import cc.peltador.developer.activity.user.github.UserGithubLoginActivity;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.api.UserService;
import cc.peltador.developer.app.ConfigStore;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.entity.DeveloperEntity;
import cc.peltador.developer.utils.LocationOptionFactory;
import cc.peltador.developer.utils.RequestQueue;
import cc.peltador.developer.model.RefreshChannelsEvent;
import cc.peltador.developer.model.QQLoginEvent;
import cc.peltador.developer.model.GithubLoginEvent;
import cc.peltador.developer.qqapi.QQLoginActivity;

import cc.peltador.developer.utils.ActivityUtils;
import cc.peltador.developer.utils.EncryptUtils;
import cc.peltador.developer.utils.RegexUtils;
import cc.peltador.developer.utils.StringUtils;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UserLoginActivity extends BaseActivity {

    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.et_logincode)
    EditText et_logincode;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_aboutus)
    TextView tv_aboutus;
    @BindView(R.id.forgetpass)
    TextView forgetpass;
    @BindView(R.id.btn_close)
    ImageButton btn_close;
    @BindView(R.id.ib_clear_name)
    ImageButton ib_clear_name;
    @BindView(R.id.ib_clear_pass)
    ImageButton ib_clear_pass;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.tv_feedback)
    TextView tv_feedback;
    @BindView(R.id.mContent)
    LinearLayout mContent;
    @BindView(R.id.mLogo)
    ImageView mLogo;
    @BindView(R.id.mService)
    LinearLayout mService;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;

    /**
     * Filled in initViews, because the display metrics are read there rather than at construction.
     */
    private int screenHeight = 0; //屏幕高度
    /**
     * A change in the scroll view's bottom larger than this is taken as the keyboard opening or
     * closing; on a 1920 px tall screen it is 640 px.
     */
    private int keyboardThreshold = 0; //弹出键盘阈值

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).navigationBarDarkIcon(true, 0.2f).init();
    }

    @Override
    protected void initViews() {
        screenHeight = this.getResources().getDisplayMetrics().heightPixels; //获取屏幕高度
        keyboardThreshold = screenHeight / 3; //阀值设置为屏幕高度的1/3
    }

    @Override
    protected void initData() {

        et_logincode.addTextChangedListener(clearNameWatcher);
        et_password.addTextChangedListener(clearPassWatcher);

        // Every touch is consumed, so the user can never scroll the form by hand; its position
        // changes only through the translationY animations below.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override //屏蔽掉ScrollView的滚动事件
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Zero bottoms are skipped because the first layout pass reports old bounds of 0,
                // which would otherwise look like a huge jump.
                if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold)) { //弹起键盘
                    // How far the form reaches below the new, keyboard-shortened bottom of the
                    // scroll view.
                    int contentBottom = mContent.getBottom() - bottom;
                    int quickLoginHeight = btn_register.getHeight() * 2;

                    // Two register-button heights are left hidden. For example, content bottom
                    // 1500, new bottom 1000 and a 100 px button give 500 - 200 = 300, so the form
                    // moves up 300 px.
                    int dis = contentBottom - quickLoginHeight; //计算偏移量
                    if (dis > 0) {
                        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(mContent, "translationY", 0.0f, -dis);
                        mAnimatorTranslateY.setDuration(300);
                        mAnimatorTranslateY.setInterpolator(new LinearInterpolator());
                        mAnimatorTranslateY.start();
                    }
                    // The service row is hidden for as long as the keyboard is up, and shown again
                    // in the closing branch.
                    mService.setVisibility(View.INVISIBLE);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) {
                    // Restores only when the form reached below the smaller bottom, which is the
                    // only case where the opening branch could have shifted it; the animation
                    // starts from the current offset.
                    if ((mContent.getBottom() - oldBottom) > 0) { //恢复高度
                        ObjectAnimator mCurrentAnimator = ObjectAnimator.ofFloat(mContent, "translationY", mContent.getTranslationY(), 0.0f);
                        mCurrentAnimator.setDuration(300);
                        mCurrentAnimator.setInterpolator(new LinearInterpolator());
                        mCurrentAnimator.start();
                    }
                    mService.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.btn_close)
    void close() {
        finish();
    }

    /***
     * 确定 隐藏软键盘
     */
    @OnClick(R.id.btn_login)
    void userLogin() {
        ActivityUtils.hideSoftInput(activity);
        // Below API 23 no request is made here, so a missing permission leaves the tap without
        // effect; on newer versions the login continues in onRequestPermissionsResult with request
        // code 1.
        if (!hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {
            doLogin();
        }
    }

    /**
     * Takes the push registration id from ConfigStore, falling back to JPush, and caches it. A
     * logged-in user also gets an alias-set request queued. The id is then uploaded, with "0"
     * standing for an anonymous user.
     */
    private void uploadPushRegId() {
        String jpushRegId = ConfigStore.getInstance(this).getValue("jpush_registration_id");
        if (StringUtils.isEmpty(jpushRegId)) {
            jpushRegId = JPushInterface.getRegistrationID(this);
        }
        if (!StringUtils.isEmpty(jpushRegId)) {
            ConfigStore.getInstance(this).putValue("jpush_registration_id", jpushRegId);
            String userId = ConfigStore.getInstance(this).getValue("user.id");
            if (StringUtils.isEmpty(userId)) {
                userId = "0";
            } else {
                // 已登录用户：以用户ID提交请求
                RequestQueue.RequestParams rp = new RequestQueue.RequestParams();
                // requestId is bumped before add so this request uses the new value.
                rp.type = RequestQueue.ACTION_SET;
                RequestQueue.requestId++;
                rp.userId = userId;
                rp.isAliasAction = true;
                RequestQueue.getInstance().add(this.getApplicationContext(), RequestQueue.requestId, rp);
            }
            UserService.uploadRegId(jpushRegId, userId, userId);
        }
    }

    private void doLogin() {
        String userAcc = et_logincode.getText().toString();
        String userPass = et_password.getText().toString();
        // Empty-field checks come first, so no format warning is shown for a blank account.
        if (StringUtils.isEmpty(userAcc)) {
            showWarningToast("登录名不能为空");
            return;
        }
        if (StringUtils.isEmpty(userPass)) {
            showWarningToast("密码不能为空");
            return;
        }
        String loginType;
        // The phone format is tested first, so an input matching both patterns is sent as type
        // "1"; email is "2", and anything else stops before the network call.
        if (RegexUtils.isPhone(userAcc)) {
            loginType = "1";
        } else if (RegexUtils.isEmail(userAcc)) {
            loginType = "2";
        } else {
            showWarningToast("请输入正确的手机号或邮箱");
            return;
        }
        // If encryption fails, the request is never sent and the screen stays open.
        try {
            userPass = EncryptUtils.encrypt(userPass, "UTF-8");
        } catch (Exception e) {
            showShortToast("密码加密失败");
            return;
        }
        // The call is asynchronous; the fields are read once above, so edits made after tapping do
        // not change this request.
        RetrofitClient.getInstance().getRetrofit().create(UserApi.class).login(userAcc, userPass, loginType).enqueue(new Callback<DeveloperEntity>() {
            @Override
            public void onResponse(Call<DeveloperEntity> call, Response<DeveloperEntity> response) {
                // A response with no body (such as an HTTP error) is handled as a failure.
                DeveloperEntity entity = response.body();
                // Routing through onFailure gives an empty body the same toast, crash report and
                // finish as a network error.
                if (entity == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Code 1 means success; any other code shows the server's msg and keeps the screen
                // open for another try.
                if (entity.code == 1) {
                    Developer dev = entity.info;
                    // Status 4 blocks the login entirely: nothing is saved and the screen stays
                    // open.
                    if (4 == dev.getUser_status()) {
                        showShortToast("用户状态异常，请联系管理员！");
                    } else {
                        // Order matters: the user is stored before the push binding and
                        // registration-id upload, which read the stored user id, and before
                        // RefreshChannelsEvent tells subscribers to refresh.
                        getAppContext().saveDeveloper(dev);
                        showSuccessToast("登录成功");
                        LocationOptionFactory.reportDeviceInfo(getAppContext());
                        uploadPushRegId();
                        EventBus.getDefault().post(new RefreshChannelsEvent());
                        finish();
                    }
                } else {
                    showShortToast(entity.msg);
                }
            }

            @Override
            public void onFailure(Call<DeveloperEntity> call, Throwable t) {
                showShortToast("登陆出现问题，请稍后再试");
                // The throwable is sent to Bugly as a caught exception, and the screen closes on
                // every failure.
                CrashReport.postCatchedException(t);
                finish();
            }
        });
    }

    /**
     * This handler and the three below each open a screen and report a feature key through
     * UserService.uploadFuncKey.
     */
    @OnClick(R.id.forgetpass)
    void userForgetPass() {
        openActivity(UserForgetPassActivity.class);
        UserService.uploadFuncKey("reg_forget_pass");
    }

    @OnClick(R.id.btn_register)
    void userRegister() {
        openActivity(UserRegisterActivity.class);
        UserService.uploadFuncKey("reg_phone");
    }

    @OnClick(R.id.tv_aboutus)
    void aboutus() {
        openActivity(AboutusActivity.class);
        UserService.uploadFuncKey("setting_about_us");
    }

    @OnClick(R.id.tv_feedback)
    void userFeedback() {
        openActivity(FeedbackActivity.class);
        UserService.uploadFuncKey("person_center_feedback");
    }

    /**
     * Shows the clear button only while the account field has text; the password watcher below
     * does the same for its field.
     */
    private TextWatcher clearNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                ib_clear_name.setVisibility(View.VISIBLE);
            } else {
                ib_clear_name.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    private TextWatcher clearPassWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                ib_clear_pass.setVisibility(View.VISIBLE);
            } else {
                ib_clear_pass.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Clearing the text fires the watcher, which hides this button again.
     */
    @OnClick(R.id.ib_clear_name)
    void searchClearNameclick() {
        et_logincode.getText().clear();
    }

    @OnClick(R.id.ib_clear_pass)
    void searchClearPassclickListener() {
        et_password.getText().clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On success, when the stored developer has no phone number, the user is sent to
     * UserAssoPhoneActivity before this screen closes; the phoneNum extra is then the empty value
     * just checked.
     */
    @Subscribe
    public void onEvent(GithubLoginEvent event) {
        if (event.isSuccess()) {
            EventBus.getDefault().post(new RefreshChannelsEvent());
            if (StringUtils.isEmpty(getAppContext().getDeveloper().getUser_telephone())) {
                Intent intent = new Intent();
                intent.putExtra("phoneNum", getAppContext().getDeveloper().getUser_telephone());
                intent.setClass(this, UserAssoPhoneActivity.class);
                this.startActivity(intent);
                this.overridePendingTransition(R.anim.slide_in, 0);
            }
            finish();
        } else {
            showShortToast("Github登录失败，请重新登录");
        }
    }

    /**
     * Handles the QQ result the same way as the GitHub result above, differing only in the failure
     * message.
     */
    @Subscribe
    public void onEvent(QQLoginEvent event) {
        if (event.isSuccess()) {
            EventBus.getDefault().post(new RefreshChannelsEvent());
            if (StringUtils.isEmpty(getAppContext().getDeveloper().getUser_telephone())) {
                Intent intent = new Intent();
                intent.putExtra("phoneNum", getAppContext().getDeveloper().getUser_telephone());
                intent.setClass(this, UserAssoPhoneActivity.class);
                this.startActivity(intent);
                this.overridePendingTransition(R.anim.slide_in, 0);
            }
            finish();
        } else {
            showShortToast("QQ登录失败，请重新登录");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request in userLogin; only grantResults[0], the READ_PHONE_STATE
        // result, decides. A denial closes the screen.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doLogin();
            } else {
                showWarningToast("未能获得足够权限，无法登录");
                finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Every exit path, including close, success and failure, plays the radio_out exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(0, R.anim.radio_out);
    }

    /**
     * The result comes back as a QQLoginEvent handled in onEvent, not as an activity result.
     */
    @OnClick(R.id.qq)
    void qqLogin() {
        Intent intent = new Intent();
        intent.setClass(UserLoginActivity.this, QQLoginActivity.class);
        startActivity(intent);
        UserService.uploadFuncKey("reg_qq");
    }

    @OnClick(R.id.github)
    void githubLogin() {
        Intent intent = new Intent();
        // The GitHub OAuth authorize address is passed to UserGithubLoginActivity in the url
        // extra; the result returns as a GithubLoginEvent.
        intent.putExtra("url", "https://github.com/login/oauth/authorize?client_id=YOUR_GITHUB_CLIENT_ID");
        intent.setClass(UserLoginActivity.this, UserGithubLoginActivity.class);
        startActivity(intent);
        UserService.uploadFuncKey("reg_github");
    }
}
