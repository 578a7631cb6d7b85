/*
 * Collects a nickname, sex and password for the phone number passed in by the previous screen,
 * then registers the account through UserApi.register. The sex picker keeps the sex field in step
 * with its icons, the two text watchers show or hide the clear buttons, and a layout listener
 * lifts the form when the keyboard takes up screen space. On a successful reply the returned
 * Developer is saved, device info and location reporting are started, the push registration id is
 * uploaded, and ChannelActivity replaces this screen. The submit button is disabled while a
 * request is in flight, and either callback enables it again.
 */
package cc.peltador.developer.activity.user;

import android.animation.ObjectAnimator;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.channel.ChannelActivity;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.api.UserService;
import cc.peltador.developer.app.ConfigStore;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.entity.DeveloperEntity;
import cc.peltador.developer.utils.LocationOptionFactory;
import cc.peltador.developer.utils.RequestQueue;

import cc.peltador.developer.utils.ClickUtils;
import cc.peltador.developer.utils.EncryptUtils;
import cc.peltador.developer.utils.StringUtils;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UserRegisterPsnInfoActivity extends BaseActivity {
    @BindView(R.id.avator)
    ImageView avator;
    @BindView(R.id.iv_male)
    ImageView iv_male;
    @BindView(R.id.iv_female)
    ImageView iv_female;
    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.register_finish)
    Button register_finish;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.mContent)
    LinearLayout mContent;
    @BindView(R.id.ib_clear_nickname)
    ImageButton ib_clear_nickname;
    @BindView(R.id.ib_clear_pass)
    ImageButton ib_clear_pass;
    /**
     * Read from the "userPhone" extra in initViews and sent to the server as userphone.
     */
    private String userPhone;
    /**
     * Sex code sent as usersex. "1" matches the male icons and is the default, and chooseMale sets
     * it again. "2" is set by chooseFemale.
     */
    private String sex = "1";
    private int screenHeight = 0;//屏幕高度
    /**
     * Set in initViews to a third of screenHeight. A change in the scroll view's bottom edge
     * larger than this is treated as the keyboard opening or closing.
     */
    private int keyboardThreshold = 0;//键盘高度的阀值


    @OnClick(R.id.btn_close)
    void close() {
        finish();
    }

    @OnClick(R.id.ib_clear_nickname)
    void clearNicknameclick() {
        et_nickname.getText().clear();
    }

    @OnClick(R.id.ib_clear_pass)
    void clearPassclick() {
        et_password.getText().clear();
    }

    @OnClick(R.id.iv_male)
    void chooseMale() {
        // Swaps the pressed and normal icons and the default avatar together, so the picture
        // always matches the sex code sent on registration.
        iv_male.setImageResource(R.mipmap.icon_male_p);
        iv_female.setImageResource(R.mipmap.icon_female_n);
        avator.setImageResource(R.mipmap.default_icon_male);
        sex = "1";
    }

    @OnClick(R.id.iv_female)
    void chooseFemale() {
        iv_male.setImageResource(R.mipmap.icon_male_n);
        iv_female.setImageResource(R.mipmap.icon_female_p);
        avator.setImageResource(R.mipmap.default_icon_female);
        sex = "2";
    }

    @OnClick(R.id.register_finish)
    void userRegisterFinish() {
        // Checks run in order: nickname present, password present, then password length of at
        // least 6. The first failing check shows its warning and stops. For example, an empty
        // nickname with a 3-character password reports only the nickname.
        String nickname = et_nickname.getText().toString();
        String password = et_password.getText().toString();
        if (StringUtils.isEmpty(nickname)) {
            showWarningToast("昵称不能为空");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            showWarningToast("密码不能为空");
            return;
        }
        if (password.length() < 6) {
            showWarningToast("密码不能小于6位");
            return;
        }

        // Checked after validation, so warnings still appear on quick taps. Only a rapid repeat of
        // an input that already passed validation is dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // Called only for its side effect. Its return value is ignored, and the Retrofit instance
        // comes from getRetrofit.
        RetrofitClient.getInstance();
        UserApi api = RetrofitClient.getRetrofit().create(UserApi.class);
        Map<String, String> map = new HashMap<>();
        map.put("username", nickname);
        map.put("userphone", userPhone);
        try {
            // The plain password is replaced by the EncryptUtils.encrypt output before it goes
            // into the map. If encryption throws, no request is sent and the button stays enabled.
            password = EncryptUtils.encrypt(password, "UTF-8");
        } catch (Exception e) {
            showShortToast("密码加密失败");
            return;
        }
        map.put("userpass", password);
        map.put("usersex", sex);
        // userfrom is always "1" from this screen.
        map.put("userfrom", "1");
        api.register(map).enqueue(new Callback<DeveloperEntity>() {
            @Override
            public void onResponse(Call<DeveloperEntity> call, Response<DeveloperEntity> response) {
                // A missing body, for example on a non-2xx reply, is passed to onFailure wrapped
                // in an HttpException. Both paths then share the button reset and the crash
                // reporting.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                register_finish.setEnabled(true);
                DeveloperEntity rep = response.body();
                // Code 1 marks success. Any other code shows the server's msg and leaves the user
                // on the form to try again.
                if (rep.code == 1) {
                    Developer developer = rep.info;
                    // The Developer is saved before the follow-up reporting calls and before
                    // navigation. finish after startActivity removes this screen from the back
                    // stack.
                    getAppContext().saveDeveloper(developer);
                    showErrorToast("注册成功");
                    LocationOptionFactory.reportDeviceInfo(getAppContext());
                    initLocation();
                    uploadPushRegId();
                    Intent intent = new Intent(UserRegisterPsnInfoActivity.this, ChannelActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    showShortToast(rep.msg);
                }

            }

            @Override
            public void onFailure(Call<DeveloperEntity> call, Throwable throwable) {
                // Enables the button again so the user can retry. No message is shown; the
                // throwable only goes to Bugly crash reporting.
                register_finish.setEnabled(true);
                CrashReport.postCatchedException(throwable);
            }
        });
        // Runs right after enqueue, which returns at once. The callback enables the button again
        // later, so no second request can be started from it in the meantime.
        register_finish.setEnabled(false);
    }

    /**
     * Prefers the registration id cached in ConfigStore and falls back to asking JPush. An id
     * found either way is written back to the cache. When both are empty, nothing is uploaded.
     */
    private void uploadPushRegId() {
        //注册极光ＩＤ

        String regId = ConfigStore.getInstance(this).getValue("jpush_registration_id");
        if (StringUtils.isEmpty(regId)) {
            regId = JPushInterface.getRegistrationID(this);
        }
        if (!StringUtils.isEmpty(regId)) {
            ConfigStore.getInstance(this).putValue("jpush_registration_id", regId);
            String user_id = ConfigStore.getInstance(this).getValue("user.id");
            // Without a stored "user.id", the alias request is skipped and "0" is sent in its
            // place.
            if (StringUtils.isEmpty(user_id)) {
                user_id = "0";
            } else {
                RequestQueue.RequestParams params = new RequestQueue.RequestParams();
                params.type = RequestQueue.ACTION_SET;
                // requestId is a shared static counter. It is incremented so that each queued
                // alias request gets a new id.
                RequestQueue.requestId++;
                params.userId = user_id;
                params.isAliasAction = true;
                RequestQueue.getInstance().add(this.getApplicationContext(), RequestQueue.requestId, params);
            }
            // The same user_id fills both of the last two arguments.
            UserService.uploadRegId(regId, user_id, user_id);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_register_psn_info;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).navigationBarDarkIcon(true, 0.2f).init();
    }

    @Override
    protected void initViews() {
        // The phone number comes from the "userPhone" extra of the Intent that started this
        // screen.
        userPhone = this.getIntent().getExtras().getString("userPhone");
        screenHeight = this.getResources().getDisplayMetrics().heightPixels; //获取屏幕高度
        // Example: on a 1920-pixel screen the threshold is 640, so only bottom shifts of more than
        // 640 pixels count as the keyboard.
        keyboardThreshold = screenHeight / 3; //简单好用的判断补偿阀值
    }

    @Override
    protected void initData() {
        et_nickname.addTextChangedListener(nicknameWatcher);
        et_password.addTextChangedListener(passwordWatcher);
        // Returning true consumes every touch, so the form cannot be scrolled by dragging. Only
        // the translation animations below move it.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        mScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Keyboard opening: the bottom edge shrinks by more than the threshold. Example:
                // oldBottom 1920 and bottom 1100 shrink by 820, which is more than 640. With
                // mContent bottom at 1500 and a 120-pixel button, dist = 1500 - 1100 - 120 = 280,
                // so the content slides from 0 to -280 over 300 ms. Zero bottoms, as on a first
                // layout, are ignored.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold) {
                    int dist = mContent.getBottom() - bottom - register_finish.getHeight();
                    if (dist > 0) {
                        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(mContent, "translationY", 0.0f, -dist);
                        mAnimatorTranslateY.setDuration(300);
                        mAnimatorTranslateY.setInterpolator(new LinearInterpolator());
                        mAnimatorTranslateY.start();
                    }
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) {
                    // Keyboard closing: the content is animated from wherever it was lifted back
                    // to 0. dist here only decides whether mContent reached below the old,
                    // shortened bottom edge.
                    int dist = mContent.getBottom() - oldBottom;
                    if (dist > 0) {
                        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(mContent, "translationY", mContent.getTranslationY(), 0);
                        mAnimatorTranslateY.setDuration(300);
                        mAnimatorTranslateY.setInterpolator(new LinearInterpolator());
                        mAnimatorTranslateY.start();
                    }
                }
            }
        });
    }

    /**
     * Shows the nickname clear button while the field holds any text and sets it to GONE when the
     * field is empty. The other two callbacks do nothing.
     */
    private TextWatcher nicknameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                ib_clear_nickname.setVisibility(View.VISIBLE);
            } else {
                ib_clear_nickname.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Same visibility rule as nicknameWatcher, applied to the password clear button.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {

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
        public void afterTextChanged(Editable editable) {
        }
    };

}
