/*
 * Changes the signed-in user's password. The old password is encrypted with EncryptUtils and
 * compared with the encrypted password cached on the local Developer, and the two new entries must
 * match. Only then are both encrypted values posted with userId and token. A code 1 reply replaces
 * the cached Developer and closes the screen; other replies show the server message.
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

import com.rengwuxian.materialedittext.MaterialEditText;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

import cc.peltador.developer.utils.ActivityUtils;
import cc.peltador.developer.utils.EncryptUtils;

public class UserChangePassActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_oldpass)
    MaterialEditText et_oldpass;
    @BindView(R.id.et_newpass)
    EditText et_newpass;
    @BindView(R.id.et_newpass2)
    EditText et_newpass2;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.btn_updatepass)
    Button btn_updatepass;

    @OnClick({R.id.btn_updatepass})
    void userUpdatePass() {
        String oldPass = et_oldpass.getText().toString();
        String newPass = et_newpass.getText().toString();
        String newPass2 = et_newpass2.getText().toString();
        Developer user = getAppContext().getDeveloper();
        // Declared outside the try so the request built below can use both values.
        String encPassword = null;
        String encOldPassword = null;
        try {
            encOldPassword = EncryptUtils.encrypt(oldPass, "UTF-8");
            // The old password is checked locally against the cached value before any request is
            // made. Both sides are encrypted strings, so they must come from the same
            // EncryptUtils.encrypt.
            if (!user.getUser_pass().equals(encOldPassword)) {
                showShortToast("原密码不正确");
                return;
            }
            // Only equality is checked here, so two empty entries count as matching. A wrong old
            // password is reported before a mismatch.
            if (!newPass.equals(newPass2)) {
                showWarningToast("两次密码不一致");
                return;
            }
            encPassword = EncryptUtils.encrypt(newPass, "UTF-8");
        } catch (Exception e) {
            showShortToast("密码加密失败");
            return;
        }
        RetrofitClient.getInstance();
        UserApi retrofitInterface = RetrofitClient.getRetrofit().create(UserApi.class);
        Map<String, String> paramsMap = new HashMap<>();
        // The user id here comes from the cached Developer's id.
        paramsMap.put("userId", user.getId() + "");
        paramsMap.put("oldpass", encOldPassword);
        paramsMap.put("newpass", encPassword);
        paramsMap.put("token", getAppContext().getUserToken());
        retrofitInterface.changePassword(paramsMap).enqueue(new retrofit2.Callback<DeveloperEntity>() {
            @Override
            public void onResponse(Call<DeveloperEntity> call, Response<DeveloperEntity> response) {
                DeveloperEntity entity = response.body();
                // A missing body is routed into onFailure as an HttpException, the same path as a
                // network error.
                if (entity == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (entity.code == 1) {
                    Developer developer = entity.info;
                    // Saving the returned developer replaces the cached record that the next
                    // old-password check reads.
                    getAppContext().saveDeveloper(developer);

                    showErrorToast("密码修改成功");
                    finish();
                } else {
                    showShortToast(entity.msg);
                }
            }

            @Override
            public void onFailure(Call<DeveloperEntity> call, Throwable t) {
                // Failures are only reported through CrashReport; the screen stays open with no
                // message.
                CrashReport.postCatchedException(t);
            }
        });
    }

    @OnClick({2131230776})
    void close() {
        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return 2131361861;
    }

    @Override
    protected void initViews() {
        // The keyboard opens on the old-password field at start, and onDestroy hides it before the
        // base teardown.
        ActivityUtils.showSoftInput(activity, et_oldpass);
    }

    @Override
    protected void initData() {
        title.setText("修改密码");
        btn_right.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        ActivityUtils.hideSoftInput(activity);
        super.onDestroy();
    }
}
