/*
 * Runs the first step of password recovery. The user enters a phone number and requests an SMS
 * verification code, then submits that code, and once the submission is confirmed
 * UserResetPassActivity opens with the number. SMSSDK results arrive on its own callback, are
 * copied into a Message, and pass through a Handler to this activity's handleMessage, which
 * dismisses the loading dialog and chooses a toast or navigation. A separate thread counts the
 * send button down through a second Handler and stops early when onDestroy sets
 * countdownCancelled. initData initializes MobSDK and then registers the SMS handler.
 */
package cc.peltador.developer.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.utils.ActivityUtils;
import cc.peltador.developer.utils.StringUtils;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.gyf.barlibrary.ImmersionBar;
import com.mob.MobSDK;
import com.rengwuxian.materialedittext.MaterialEditText;

public class UserForgetPassActivity extends BaseActivity implements Handler.Callback {
    @BindView(R.id.et_userphone)
    MaterialEditText et_userphone;

    @BindView(R.id.et_code)
    MaterialEditText et_code;

    @BindView(R.id.btn_send_code)
    Button btn_send_code;

    @BindView(R.id.forget_next)
    Button forget_next;

    /**
     * Set only by getCode. forgetNext submits against this stored value and checks only the code
     * field, so it stays null unless a code was requested first.
     */
    private String phoneNumber;
    private String verifyCode;

    private void registerSmsHandler() {
        // Handler(this) uses this activity as its Callback, so each forwarded result runs
        // handleMessage(Message) on the looper of the thread that created it.
        final Handler smsHandler = new Handler(this);
        SMSSDK.registerEventHandler(new EventHandler() {

            @Override
            public void afterEvent(int event, int result, Object data) {
                // The event goes in arg1, the result in arg2 and the data in obj, and
                // handleMessage reads them back from the same slots.
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                smsHandler.sendMessage(msg);
            }

        });
    }

    @OnClick(R.id.forget_next)
    void forgetNext() {
        String code = et_code.getText().toString();
        if (StringUtils.isEmpty(code)) {
            showWarningToast("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        verifyCode = code;
        showLoading("\u6b63\u5728\u9a8c\u8bc1...");
        // The outcome arrives later through the registered handler as
        // EVENT_SUBMIT_VERIFICATION_CODE.
        SMSSDK.submitVerificationCode("86", phoneNumber, verifyCode);
    }

    @OnClick(2131230770)
    void close() {
        finish();
    }

    @OnClick(R.id.btn_send_code)
    void getCode() {
        String phone = et_userphone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            showWarningToast("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        phoneNumber = phone;
        showLoading("\u6b63\u5728\u53d1\u9001\u9a8c\u8bc1\u7801...");
        // 获取验证码
        SMSSDK.getVerificationCode("86", phone);
        // 禁用发送按钮
        btn_send_code.setEnabled(false);
        // The button is enabled again only when the countdown thread sends its what 2 message.
        startCountdown();

    }

    /**
     * The countdown thread posts here so the button is changed on this Handler's looper and not on
     * the background thread. A what 1 message carries the remaining seconds in arg1, and a what 2
     * message restores the button.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 更改倒计时
                    btn_send_code.setText("\u5269\u4f59(" + msg.arg1 + ")\u79d2");
                    break;
                case 2: // 倒计时结束
                    btn_send_code.setText("\u91cd\u65b0\u53d1\u9001");
                    btn_send_code.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set by onDestroy and read by the countdown loop on another thread. Once it is true the loop
     * exits, but the what 2 message is still sent.
     */
    boolean countdownCancelled = false; // 是否取消倒计时

    @Override
    public boolean handleMessage(Message msg) {
        // 关闭loading加载的动画
        dismissLoading();
        int event = msg.arg1;    // 接收到的提示信息的主题
        int result = msg.arg2;   // 接收到的消息体的结果
        Object data = msg.obj;   // 附带的数据

        // Any result other than RESULT_COMPLETE shows the same toast, whatever the event was.
        if (result == SMSSDK.RESULT_COMPLETE) {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                startActivity(new Intent(this, UserResetPassActivity.class)
                        .putExtra("userPhone", phoneNumber));
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                showErrorToast("\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f");
            }
        } else {
            showShortToast("\u9a8c\u8bc1\u7801\u5931\u8d25");
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // this plain Handler.
        return false;
    }

    /**
     * 开启倒计时
     */
    private void startCountdown() {
        new Thread() {
            @Override
            public void run() {
                // Counts from 60 down to 1 with about one second between updates. The first
                // message shows 60, the last shows 1, and the loop ends roughly 60 seconds after
                // it starts.
                for (int i = 60; i > 0 && !countdownCancelled; i--) {
                    // 通知界面改变
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = i;
                    handler.sendMessage(msg);
                    // 睡眠
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Sent after the loop whether the count ran out or was cancelled.
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownCancelled = true; // 取消掉倒计时
        // Removes every registered SMSSDK event handler, including the one added in initData, so
        // callbacks stop reaching this activity.
        SMSSDK.unregisterAllEventHandler();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_forget_pass;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init();
    }

    @Override
    protected void initViews() {
        // Opens the soft keyboard on the phone field as soon as the views are set up.
        ActivityUtils.showSoftInput(activity, et_userphone);
    }

    @Override
    protected void initData() {
        MobSDK.init(this);
        registerSmsHandler();
    }
}
