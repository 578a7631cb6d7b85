/*
 * Screen where the user enters feedback and a contact, then sends both to the server through
 * UserApi.submitFeedback. Butter Knife injects the views and click handlers, and BaseActivity
 * calls getLayoutId, initViews and initData. While a submission runs, the button is disabled and a
 * loading indicator is shown; both Retrofit callbacks undo this. A response with code 1 closes the
 * screen. Logged-in users also get a button to their own feedback list and have their phone number
 * prefilled as the contact.
 */
package cc.peltador.developer.activity.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cc.peltador.developer.utils.ClickUtils;
import cc.peltador.developer.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.entity.Entity;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.contact)
    EditText contact;
    @BindView(R.id.btn_feedback)
    Button btn_feedback;

    @OnClick(R.id.btn_right)
    void myFeedbacks() {
        openActivity(MyFeedbacksActivity.class);
    }

    @OnClick(R.id.btn_back)
    void close() {
        finish();
    }

    @OnClick(R.id.btn_feedback)
    void commitListener() {
        // The empty check runs before the fast-click check, so the warning appears on every tap
        // with empty content.
        if (StringUtils.isEmpty(et_content.getText().toString())) {
            showWarningToast("反馈内容不能为空");
            return;
        }

        // When ClickUtils.isFastClick reports true, the tap is dropped before any loading
        // indicator or request starts.
        if (ClickUtils.isFastClick()) {
            return;
        }

        showLoading("提交中...");
        // Stays disabled until one of the callbacks below re-enables it, so a second request
        // cannot be started meanwhile.
        btn_feedback.setEnabled(false);

        Developer developer = getAppContext().getDeveloper();
        RetrofitClient.getInstance();
        UserApi userApi = RetrofitClient.getRetrofit()
                .create(UserApi.class);
        Map<String, String> params = new HashMap<>();
        // Concatenating with an empty string turns the id into the text value the form map needs.
        params.put("userId", "" + developer.getId());
        params.put("regId", getAppContext().getConfig("jpush_registration_id"));
        params.put("content", et_content.getText().toString());
        params.put("contact", contact.getText().toString());
        params.put("userfrom", "1");
        Call<Entity> call = userApi.submitFeedback(params);
        call.enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                // Each callback first re-enables the button and dismisses loading, so every
                // outcome leaves the form usable again.
                btn_feedback.setEnabled(true);
                dismissLoading();
                Entity result = response.body();
                // Retrofit gives a null body for unsuccessful HTTP responses, and these are shown
                // as a connection failure.
                if (result == null) {
                    showShortToast(getString(R.string.server_connect_fail));
                    return;
                }
                // On code 1 the server message is shown and the screen closes; any other code
                // keeps the input so the user can retry.
                if (result.code == 1) {
                    showSuccessToast(result.msg);
                    finish();
                } else {
                    showShortToast(result.msg);
                }
            }

            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                btn_feedback.setEnabled(true);
                dismissLoading();
                showShortToast(getString(R.string.server_connect_fail));
                CrashReport.postCatchedException(t);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        title.setText("建议反馈");
        // When logged out the right button is hidden, so myFeedbacks cannot be reached from here.
        if (getAppContext().isLogin()) {
            btn_right.setText("我的反馈");
        } else {
            btn_right.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The phone number is only a default; the user can still edit the contact before
        // submitting.
        if (getAppContext().isLogin()) {
            contact.setText(getAppContext().getDeveloper().getUser_telephone());
        }
    }

}
