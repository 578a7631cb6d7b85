/*
 * Sets a password for the logged-in Developer taken from the app context. The keyboard is opened
 * for the first field in initViews and hidden again in onDestroy. When both entries match, the
 * password is encrypted and sent with the user's id and token to UserApi.setPassword. A code 1
 * reply saves the returned Developer and closes the screen.
 */
package cc.peltador.developer.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.entity.DeveloperEntity;

import cc.peltador.developer.utils.ActivityUtils;
import cc.peltador.developer.utils.EncryptUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UserSetPassActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.btn_right)
    Button btn_right;

    @BindView(R.id.btn_setpass)
    Button btn_setpass;

    @BindView(R.id.et_newpass)
    EditText et_newpass;

    @BindView(R.id.et_newpass2)
    EditText et_newpass2;

    @OnClick(R.id.btn_left)
    void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the keyboard opened in initViews is dismissed while the
        // activity is still in place.
        ActivityUtils.hideSoftInput(this.activity);

        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setpass;
    }

    @Override
    protected void initViews() {
        ActivityUtils.showSoftInput(this.activity, et_newpass);
    }

    @OnClick(R.id.btn_setpass)
    void userSetPass() {
        String password = et_newpass.getText().toString();
        String password2 = et_newpass2.getText().toString();
        // Read before validation. Its id goes into the request map below.
        Developer user = this.getAppContext().getDeveloper();
        try {
            // A mismatch returns from inside the try. The method then stops just as it does on an
            // encryption failure, and no request is made.
            if (!password.equals(password2)) {
                showWarningToast("两次密码不一致");
                return;
            }

            password = EncryptUtils.encrypt(password, "UTF-8");
        } catch (Exception e) {
            showShortToast("密码加密失败");
            return;
        }

        //修改密码
        RetrofitClient.getInstance();
        UserApi api = RetrofitClient.getRetrofit().create(UserApi.class);
        Map<String, String> map = new HashMap<String, String>();
        // Concatenating with "" turns the id into the string the map requires.
        map.put("userId", "" + user.getId());
        map.put("newpass", password);
        //加入token
        map.put("token", this.getAppContext().getUserToken());
        api.setPassword(map).enqueue(new Callback<DeveloperEntity>() {
            @Override
            public void onResponse(Call<DeveloperEntity> call, Response<DeveloperEntity> response) {
                DeveloperEntity rep = response.body();
                if (rep == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // On code 1 the returned Developer is saved through the app context before the
                // screen closes. Other codes show the server's msg and keep the form open.
                if (rep.code == 1) {
                    Developer developer = rep.info;
                    getAppContext().saveDeveloper(developer);
                    showErrorToast("密码设置成功");
                    finish();
                } else {
                    showShortToast(rep.msg);
                }

            }

            @Override
            public void onFailure(Call<DeveloperEntity> call, Throwable throwable) {
                // Failures, including a null body, are only reported to Bugly. The screen stays
                // open with no message.
                CrashReport.postCatchedException(throwable);
            }
        });

    }

    @Override
    protected void initData() {
        // Reuses the shared header: this screen sets its own title and hides the unused right-hand
        // button.
        title.setText("设置密码");
        btn_right.setVisibility(View.GONE);
    }
}
