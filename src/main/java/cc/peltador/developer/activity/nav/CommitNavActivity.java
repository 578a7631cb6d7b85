/*
 * Collects a navigation entry's title, summary and link from three text fields and submits them to
 * the server together with the signed-in developer's id. A commit click checks each field in turn,
 * drops rapid repeat clicks, builds a map of strings and posts it asynchronously through the
 * NavApi Retrofit service. The callback finishes the screen on code 1 and otherwise only shows the
 * server's message. The back button just finishes the activity.
 */
package cc.peltador.developer.activity.nav;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.api.NavApi;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.entity.Entity;

import com.tencent.bugly.crashreport.CrashReport;

import cc.peltador.developer.utils.ClickUtils;
import cc.peltador.developer.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提及导航地址
 *
 */
public class CommitNavActivity extends BaseActivity {

    @BindView(R.id.btn_commit)
    Button btn_commit;

    @BindView(R.id.btn_right)
    Button btn_right;

    @BindView(R.id.et_title)
    EditText et_title; // 标题

    @BindView(R.id.et_summary)
    EditText et_summary; // 简述

    @BindView(R.id.et_urllink)
    EditText et_urllink; // 导航地址

    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_devnav_commit;
    }

    @Override
    protected void initViews() {
        title.setText("提及导航地址");
        // The right-hand button from the shared title layout is hidden here, and no handler is
        // bound to it.
        btn_right.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_back})
    void close() {
        finish();
    }

    /**
     * 提及导航地址
     */
    @OnClick({R.id.btn_commit})
    void commitListener() {
        // Fields are checked in the order title, summary, link, and only the first empty one is
        // reported. A form with all three empty therefore warns only about the title.
        if (StringUtils.isEmpty(et_title.getText().toString())) {
            showWarningToast("导航名称不能为空");
            return;
        } else if (StringUtils.isEmpty(et_summary.getText().toString())) {
            showWarningToast("导航描述不能为空");
            return;
        } else if (StringUtils.isEmpty(et_urllink.getText().toString())) {
            showWarningToast("导航地址不能为空");
            return;
        }

        // 防止重复点击
        if (ClickUtils.isFastClick())
            return;

        // getDeveloper() is used without a null check, so a developer must be signed in before
        // this screen is reached.
        Developer developer = getAppContext().getDeveloper();
        // getInstance() is called only for its effect before getRetrofit(), and its return value
        // is discarded.
        RetrofitClient.getInstance();
        NavApi navApi = RetrofitClient.getRetrofit().create(NavApi.class);
        Map<String, String> params = new HashMap<>();
        // The id is turned into a string by concatenating it with an empty string, because every
        // value in the map is a string.
        params.put("userId", "" + developer.getId());
        params.put("title", et_title.getText().toString());
        params.put("summary", et_summary.getText().toString());
        params.put("urlLink", et_urllink.getText().toString());

        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callbacks back on it, so the toasts and finish() below touch the UI directly.
        navApi.commitNav(params).enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                Entity entity = response.body();
                // A null body covers non-2xx responses as well as empty ones, and both are
                // reported as a generic network error.
                if (entity == null) {
                    showShortToast(getString(R.string.net_error));
                    return;
                }
                // Only code 1 counts as success. The success toast is shown and the screen closes;
                // any other code keeps the form open with the server's message.
                if(entity.code == 1) {
                    showSuccessToast(entity.msg);
                    finish();
                } else {
                    showShortToast(entity.msg);
                }
            }

            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                showShortToast(getString(R.string.net_error));
                // Transport failures are both shown to the user and reported to Bugly as caught
                // exceptions.
                CrashReport.postCatchedException(t);
            }
        });
    }

}
