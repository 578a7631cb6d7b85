/*
 * Lets a signed-in user attach a phone number to the account through an SMS verification code.
 * Tapping send stores the typed number in phoneNumber, asks SMSSDK for a code using country code
 * "86", and starts a 60-second countdown thread that feeds countdownHandler. Tapping done submits
 * the typed code for that stored number. SMSSDK results pass through the handler set up in
 * registerSmsHandler into handleMessage, and a completed verification calls bindTelephone, which
 * posts the number to the server. initData must run before any send, because it initialises MobSDK
 * and registers that handler.
 */
package cc.peltador.developer.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.entity.DeveloperEntity;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.gyf.barlibrary.ImmersionBar;
import com.mob.MobSDK;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

import cc.peltador.developer.utils.ActivityUtils;
import cc.peltador.developer.utils.StringUtils;

public class UserAssoPhoneActivity extends BaseActivity implements Handler.Callback {

    /**
     * Last code entered by the user; it is kept only to be passed to SMSSDK on submit.
     */
    private String verifyCode;
    /**
     * Number the code was last requested for. getCode sets it, and both UserAssociatePhone and
     * bindTelephone reuse it, so editing the field after sending does not change which number is
     * verified and bound.
     */
    private String phoneNumber;
    @BindView(R.id.et_userphone)
    MaterialEditText et_userphone;
    @BindView(R.id.et_code)
    MaterialEditText et_code;
    @BindView(R.id.btn_close)
    ImageButton btn_close;
    @BindView(R.id.btn_send_code)
    Button btn_send_code;
    @BindView(R.id.btn_done)
    Button btn_done;

    /**
     * Created during field initialisation, so it uses that thread's looper. Message 1 shows the
     * remaining seconds taken from arg1; message 2 restores the button text and re-enables it when
     * the countdown ends.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    btn_send_code.setText("剩余(" + msg.arg1 + ")秒");
                    break;
                case 2:
                    btn_send_code.setText("重新发送");
                    btn_send_code.setEnabled(true);
                    break;
            }
        }
    };
    /**
     * onDestroy sets this so the countdown loop exits at its next check instead of running the
     * full 60 seconds.
     */
    boolean countdownCancelled = false;

    @OnClick({R.id.btn_close})
    void userClose() {
        this.finish();
    }

    @OnClick({R.id.btn_send_code})
    void getCode() {
        String phone = et_userphone.getText().toString();
        // An empty field only shows a warning. A non-empty number is remembered before the request
        // so the later submit and bind use the same value.
        if (StringUtils.isEmpty(phone)) {
            showWarningToast("手机号不能为空");
            return;
        }
        phoneNumber = phone;

        showLoading("正在发送验证码...");
        // 发送验证码
        SMSSDK.getVerificationCode("86", phone);
        // The button stays disabled until the countdown's end message re-enables it, which blocks
        // repeated sends within the 60 seconds.
        btn_send_code.setEnabled(false);
        // 启动验证码倒计时
        startCountdown();
    }

    @OnClick({R.id.btn_done})
    void UserAssociatePhone() {
        String code = et_code.getText().toString();
        if (StringUtils.isEmpty(code)) {
            showWarningToast("验证码不能为空");
            return;
        }
        // The submit uses phoneNumber from the last send, not the current field; phoneNumber is
        // null until getCode has run once.
        verifyCode = code;

        showLoading("正在验证...");

        // 提交验证码
        SMSSDK.submitVerificationCode("86", this.phoneNumber, verifyCode);
    }

    @Override
    public void finish() {
        super.finish();
        // 0 means no enter animation; the second argument is the exit animation. The keyboard is
        // hidden after the base finish.
        overridePendingTransition(0, 2130771978);
        ActivityUtils.hideSoftInput(this);
    }

    @Override
    protected int getLayoutId() {
        return 2131361849;
    }

    @Override
    protected void initViews() {
        // Throws if the activity was started without extras. The field gets the number as passed,
        // so a code can be sent to it without retyping.
        Bundle bundle = getIntent().getExtras();
        String phoneNum = bundle.getString("phoneNum");
        if (!StringUtils.isEmpty(phoneNum)) {
            et_userphone.setText(phoneNum);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).navigationBarDarkIcon(true, 0.2f).init();
    }

    @Override
    protected void initData() {
        // The SDK is initialised before the event handler is registered, so events are
        // never missed.
        MobSDK.init(this);
        registerSmsHandler();
        ActivityUtils.showSoftInput(activity, et_userphone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown loop and removes every SMSSDK event handler, so no result is
        // delivered to this finished activity.
        countdownCancelled = true;
        SMSSDK.unregisterAllEventHandler();
    }

    @Override
    public boolean handleMessage(Message message) {
        // Every SDK callback closes the loading dialog, whichever of the two requests it answers.
        dismissLoading();
        int event = message.arg1;
        int result = message.arg2;
        Object data = message.obj;

        // Only a completed submit leads to binding. A completed send just shows a toast, and any
        // other result for either event shows the failure toast.
        if (result == SMSSDK.RESULT_COMPLETE) {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                // 处理验证码验证通过的结果
                bindTelephone(phoneNumber);
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                // 处理验证码发送成功的结果
                showErrorToast("验证码发送成功");
            }
        } else {
            // 处理错误的结果
            showShortToast("验证码失败");
        }
        // Returning false lets the Handler's own handleMessage run next, which does nothing for a
        // plain Handler.
        return false;
    }

    /**
     * Registers the SMSSDK listener. It forwards each callback to a main-thread Handler, since
     * afterEvent may come on another thread.
     */
    private void registerSmsHandler() {
        Handler handler = new Handler(this);

        // 注册回调监听接口
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // The event goes in arg1 and the result in arg2, matching how handleMessage reads
                // them back.
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Sends the given telephone, the number the code was sent to and verified for.
     */
    private void bindTelephone(String telephone) {
        RetrofitClient.getInstance();
        UserApi retrofitInterface = RetrofitClient.getRetrofit().create(UserApi.class);
        Map<String, String> paramsMap = new HashMap<>();
        // The request carries the signed-in user id and token from the app context along with the
        // verified number.
        paramsMap.put("userId", getAppContext().getLoginUserId());
        paramsMap.put("telephone", telephone);
        paramsMap.put("token", getAppContext().getUserToken());
        retrofitInterface.associatePhone(paramsMap).enqueue(new retrofit2.Callback<DeveloperEntity>() {
            @Override
            public void onResponse(Call<DeveloperEntity> call, Response<DeveloperEntity> response) {

                DeveloperEntity entity = response.body();
                // A missing body, as for a non-2xx status, is routed into onFailure as an
                // HttpException, so it is reported the same way as a network error.
                if (entity == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Code 1 means success: the returned developer replaces the stored one, and the
                // number is returned to the caller under "telephone" before the screen closes.
                // Other codes only show the server message.
                if (entity.code == 1) {
                    showErrorToast(entity.msg);

                    Developer developer = entity.info;
                    getAppContext().saveDeveloper(developer);
                    setResult(RESULT_OK, new Intent().putExtra("telephone", telephone));
                    finish();

                } else {
                    showShortToast(entity.msg);
                }
            }

            @Override
            public void onFailure(Call<DeveloperEntity> call, Throwable t) {
                // Failures are only reported through CrashReport. The loading dialog was already
                // closed in handleMessage, so the user sees no message.
                CrashReport.postCatchedException(t);
            }
        });
    }

    private void startCountdown() {

        // 利用线程来控制
        new Thread() {
            @Override
            public void run() {
                // Counts from 60 down to 1 with one message per second, and checks for
                // cancellation before each tick. For example, if the activity is destroyed after
                // 10 ticks, the loop exits at i = 50.
                for (int i = 60; i > 0 && !countdownCancelled; i--) {
                    Message msg = new Message();
                    msg.what = 1;
                    // arg1用作插入数值
                    msg.arg1 = i;
                    // 发送至countdownHandler
                    countdownHandler.sendMessage(msg);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts the current wait short; the loop goes on with the
                        // next tick.
                        CrashReport.postCatchedException(e);
                    }
                }
                // Sent after the loop however it ended, including after cancellation, so the
                // button is always restored.
                Message msg = new Message();
                msg.what = 2; // 计数结束
                countdownHandler.sendMessage(msg);
            }
        }.start();
    }
}
