package cc.peltador.developer.activity.user.github;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cc.peltador.developer.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseWebActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.entity.DeveloperEntity;
import cc.peltador.developer.model.GithubIdEvent;
import cc.peltador.developer.model.GithubLoginEvent;
import cc.peltador.developer.bridge.GithubLoginJsInterface;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Web screen for logging in with GitHub. The page calls Java through the "oauth" bridge, and the
 * id comes back as a GithubIdEvent.
 */
public class UserGithubLoginActivity extends BaseWebActivity {

    @BindView(R.id.btn_right)
    Button btn_right;

    @BindView(R.id.title)
    TextView title;

    @OnClick({R.id.btn_left})
    void close() {
        finish();
    }

    /**
     * Wraps the outcome in a GithubLoginEvent, with the GitHub id as its hint, and posts it on the
     * default bus.
     */
    private void postAuthResult(GithubIdEvent msg, boolean status) {
        GithubLoginEvent githubAuth = new GithubLoginEvent();
        githubAuth.setSuccess(status);
        githubAuth.setHint(msg.getGithubId());
        EventBus.getDefault().post(githubAuth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be paired with the unregister in onDestroy. Otherwise the bus keeps a reference to
        // the finished activity and keeps delivering to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Unlike association, login sends only the GitHub id and needs no stored session.
     */
    @Subscribe
    public void onEvent(final GithubIdEvent msg) {
        if (!StringUtils.isEmpty(msg.getGithubId())) {
            Map<String, String> params = new HashMap<>();
            params.put("githubId", msg.getGithubId());
            RetrofitClient.getInstance()
                    .getRetrofit()
                    .create(UserApi.class)
                    .loginWithGithub(params)
                    .enqueue(new Callback<DeveloperEntity>() {
                        @Override
                        public void onResponse(Call<DeveloperEntity> call, Response<DeveloperEntity> response) {
                            // Retrofit returns a null body for non-2xx responses as well as empty
                            // ones. Both are treated as a network failure.
                            DeveloperEntity result = response.body();
                            if (result == null) {
                                CrashReport.postCatchedException(new Throwable(getAppContext().getResources().getString(R.string.could_not_access_network)));
                                postAuthResult(msg, false);
                                return;
                            }
                            if (result.code == 1) {
                                Developer developer = result.info;
                                // A developer with user status 4 is refused. Nothing is saved and
                                // no GithubLoginEvent is posted on this path.
                                if (4 == developer.getUser_status()) {
                                    showShortToast("用户状态异常，请联系管理员！");
                                    finish();
                                    return;
                                }
                                getAppContext().saveDeveloper(developer);
                                showErrorToast("Github授权成功，登录成功！");
                                postAuthResult(msg, true);
                            } else {
                                postAuthResult(msg, false);
                            }
                        }

                        @Override
                        public void onFailure(Call<DeveloperEntity> call, Throwable t) {
                            postAuthResult(msg, false);
                            CrashReport.postCatchedException(t);
                        }
                    });
        } else {
            postAuthResult(msg, false);
            showShortToast("Github授权失败，登录失败！");
        }
        // Runs right after the request is queued, not when it completes. The outcome is reported
        // only through the posted event and toasts.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_web_browser;
    }

    @Override
    protected void initViews() {
        super.initViews();
        title.setText("Github登录");
        btn_right.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();

        // Exposes the bridge to page JavaScript under the name "oauth". No login check applies
        // here, unlike the association screen.
        agentWeb.getJsInterfaceHolder()
                .addJavaObject("oauth",
                        new GithubLoginJsInterface(agentWeb, this));
    }

}
