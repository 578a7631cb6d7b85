/*
 * Sets a new password for the phone number passed in the "userPhone" extra. The two entries must
 * match exactly. The new password is then encrypted and sent with the phone number to
 * UserApi.forgetPassword, and a reply with code 1 closes the screen. Each field has a watcher that
 * shows its clear button only while the field holds text.
 */
package cc.peltador.developer.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.entity.DeveloperEntity;

import cc.peltador.developer.utils.EncryptUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UserResetPassActivity extends BaseActivity {

    @BindView(R.id.btn_close)
    ImageButton btn_close;

    @BindView(R.id.et_newpass)
    EditText et_newpass;

    @BindView(R.id.et_newpass2)
    EditText et_newpass2;

    @BindView(R.id.btn_updatepass)
    Button btn_updatepass;

    @BindView(R.id.ib_clear_newpass)
    ImageButton ib_clear_newpass;


    @BindView(R.id.ib_clear_newpass2)
    ImageButton ib_clear_newpass2;
    /**
     * Filled in initData from the "userPhone" extra and sent as phonenum.
     */
    private String userPhone;

    @OnClick(R.id.btn_close)
    void close() {
        finish();
    }

    @OnClick(R.id.ib_clear_newpass)
    void clearNewpassClick() {
        et_newpass.getText().clear();
    }

    @OnClick(R.id.ib_clear_newpass2)
    void clearNewpassClick2() {
        et_newpass2.getText().clear();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_resetpass;
    }

    @Override
    protected void initViews() {
        // Each watcher is tied to its own field and controls only that field's clear button.
        et_newpass.addTextChangedListener(newPassWatcher);
        et_newpass2.addTextChangedListener(confirmPassWatcher);
    }

    @OnClick(R.id.btn_updatepass)
    void userUpdatePass() {
        String newPass = et_newpass.getText().toString();
        String newPass2 = et_newpass2.getText().toString();
        // Only equality is checked here. For example, two empty fields are equal and pass this
        // check.
        if (!newPass.equals(newPass2)) {
            showWarningToast("两次密码不一致");
            return;
        }

        try {
            newPass = EncryptUtils.encrypt(newPass, "UTF-8");
        } catch (Exception e) {
            showShortToast("密码加密失败");
        }
        RetrofitClient.getInstance();
        UserApi api = RetrofitClient.getRetrofit().create(UserApi.class);
        Map<String, String> map = new HashMap<>();
        map.put("phonenum", userPhone);
        map.put("newpass", newPass);
        // The same encrypted value is sent, under the keys phonenum and newpass.
        api.forgetPassword(map).enqueue(new Callback<DeveloperEntity>() {
            @Override
            public void onResponse(Call<DeveloperEntity> call, Response<DeveloperEntity> response) {
                // A null body, for example on an error status, is routed to onFailure as an
                // HttpException. That path only reports to Bugly, so the user sees no message.
                DeveloperEntity rep = response.body();
                if (rep == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // On code 1 the screen closes. Any other code shows the server's msg and keeps the
                // form open for another try.
                if (rep.code == 1) {
                    showErrorToast("密码修改成功");
                    finish();
                } else {
                    showShortToast(rep.msg);
                }
            }

            @Override
            public void onFailure(Call<DeveloperEntity> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable);
            }
        });
    }

    /**
     * Shows ib_clear_newpass while the first field has text and sets it to GONE when the field is
     * empty.
     */
    private TextWatcher newPassWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                ib_clear_newpass.setVisibility(View.VISIBLE);
            } else {
                ib_clear_newpass.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Same rule for the confirmation field and ib_clear_newpass2.
     */
    private TextWatcher confirmPassWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                ib_clear_newpass2.setVisibility(View.VISIBLE);
            } else {
                ib_clear_newpass2.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    protected void initData() {
        // Read in initData. userUpdatePass reads it when the button is tapped.
        userPhone = this.getIntent().getExtras().getString("userPhone");
    }
}
