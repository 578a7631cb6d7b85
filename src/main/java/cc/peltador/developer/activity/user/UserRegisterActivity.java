/*
 * First registration step: sends an SMS code to a phone number through MobSDK's SMSSDK, blocks
 * resending during a countdown, and opens UserRegisterPsnInfoActivity with the phone once the
 * submitted code is accepted. SMSSDK callbacks come in through an EventHandler and are forwarded
 * as Messages to this activity's handleMessage through a Handler. A background thread feeds
 * countdownHandler once per second. onDestroy sets the destroyed flag, which ends the countdown
 * thread, and unregisters every SMSSDK handler.
 */
package cc.peltador.developer.activity.user;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;

import cc.peltador.developer.utils.ActivityUtils;
import cc.peltador.developer.utils.StringUtils;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.gyf.barlibrary.ImmersionBar;
import com.mob.MobSDK;
import com.rengwuxian.materialedittext.MaterialEditText;

public class UserRegisterActivity extends BaseActivity implements Handler.Callback {
    @BindView(R.id.btn_send_code)
    Button btn_send_code;
    @BindView(R.id.et_code)
    MaterialEditText et_code;
    @BindView(R.id.register_next)
    Button register_next;
    @BindView(R.id.et_userphone)
    MaterialEditText et_userphone;
    private String verifyCode;
    private String phoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_register;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).navigationBarDarkIcon(true, 0.2f).init();
    }

    @Override
    protected void initViews() {
        ActivityUtils.showSoftInput(activity, et_userphone);
    }

    @Override
    protected void initData() {
        // Initialised before the SMS handler is registered and before getCode or UserRegisterNext
        // can call SMSSDK.
        MobSDK.init(this);
        registerSmsCallback();
        requestPhoneStatePermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches requestPhoneStatePermission; any other code goes to the
        // superclass.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                int grantResult = grantResults[0];
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void requestPhoneStatePermission() {
        if (!hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            // Below API 23 nothing is requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            }
        }
    }

    @OnClick(R.id.btn_close)
    void close() {
        finish();
    }

    private void registerSmsCallback() {
        // 短信SDK的回调转交给本Activity的handleMessage处理
        final Handler handler = new Handler(this);
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Packs the event into arg1, the result into arg2 and the payload into obj;
                // handleMessage reads them back in the same slots.
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Posts what=1 with the seconds left, 60 down to 1, once per second, then what=2 to re-enable
     * the button. The final message is also sent when the loop ends early because the activity was
     * destroyed.
     */
    private void startCountdown() {
        new Thread() {
            public void run() {
                for (int i = 60; i > 0 && !destroyed; i--) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = i;
                    countdownHandler.sendMessage(msg);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Message msg = new Message();
                msg.what = 2;
                countdownHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * what=1 shows the remaining seconds and what=2 restores the resend text and enables the
     * button; other values are ignored.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    btn_send_code.setText("剩余(" + msg.arg1 + ")秒");
                    break;
                }
                case 2: {
                    btn_send_code.setText("重新发送");
                    btn_send_code.setEnabled(true);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    @OnClick(R.id.btn_send_code)
    void getCode() {
        String phone = et_userphone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            showWarningToast("手机号不能为空");
            return;
        }
        // Saved so that UserRegisterNext submits the code against this number and passes it on to
        // the next screen; "86" is the country code sent to SMSSDK.
        phoneNumber = phone;
        showLoading("正在发送验证码...");
        SMSSDK.getVerificationCode("86", phone);
        // The button stays disabled until the countdown finishes, whatever the send result.
        btn_send_code.setEnabled(false);
        startCountdown();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every SMSSDK callback dismisses the loading dialog shown by getCode or UserRegisterNext.
        dismissLoading();
        int event = msg.arg1;
        int result = msg.arg2;
        Object data = msg.obj;
        // Any result other than complete shows the same failure toast, whether sending or checking
        // failed.
        if (result == SMSSDK.RESULT_COMPLETE) {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//验证码通过
                startActivity(new Intent(this, UserRegisterPsnInfoActivity.class).putExtra("userPhone", phoneNumber));
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                showErrorToast("验证码发送成功");
            }
        } else {
            showShortToast("验证码失败");
        }
        return false;
    }

    @OnClick(R.id.register_next)
    void UserRegisterNext() {
        String code = et_code.getText().toString();
        if (StringUtils.isEmpty(code)) {
            showWarningToast("验证码不能为空");
            return;
        }
        verifyCode = code;
        showLoading("正在验证...");
        // Uses the number from the last getCode, not the current field text; the outcome arrives
        // in handleMessage as EVENT_SUBMIT_VERIFICATION_CODE.
        SMSSDK.submitVerificationCode("86", phoneNumber, verifyCode);
    }

    /**
     * Checked by the countdown loop on each pass.
     */
    boolean destroyed = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        SMSSDK.unregisterAllEventHandler();
    }
}
