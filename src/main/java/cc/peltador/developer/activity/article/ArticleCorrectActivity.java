/*
 * Lets the user send a correction report on an article. initData takes the article's url and title
 * from the launching intent and shows the title. The commit button checks that some text was
 * entered, ignores taps that ClickUtils flags as too fast, then posts the user id, text, url and
 * title. A reply with code 1 shows the server's message and closes the screen; any other reply
 * shows the message and keeps the entered text for another try.
 */
package cc.peltador.developer.activity.article;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cc.peltador.developer.utils.ClickUtils;
import cc.peltador.developer.utils.StringUtils;
import cc.peltador.developer.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.api.ArticleApi;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.entity.Entity;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleCorrectActivity extends BaseActivity {

    @BindView(R.id.ar_btn_right) Button btn_right;

    @BindView(R.id.ar_title) TextView tv_title;

    @BindView(R.id.et_content) EditText et_content;

    @BindView(R.id.tv_article_title) TextView tv_article_title;

    private String articleUrl;

    private String articleTitle;

    @OnClick(R.id.ar_btn_close)
    void close(){
        finish();
    }

    @OnClick(R.id.btn_commit)
    void commitListener() {

        // Empty input stops here with a toast, before the fast-click check and before any request
        // is built.
        if (StringUtils.isEmpty(et_content.getText().toString())) {
            ToastUtils.shortToast(activity, "反馈内容不能为空").show();
            return;
        }
        // A tap for which ClickUtils.isFastClick() returns true is dropped without feedback.
        if (ClickUtils.isFastClick())
            return;
        // getDeveloper() must return the signed-in developer; its id is sent as a string through
        // "" +.
        Developer developer = getAppContext().getDeveloper();
        RetrofitClient.getInstance();
        ArticleApi articleApi = RetrofitClient.getRetrofit().create(ArticleApi.class);
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", "" + developer.getId());
        map.put("content", et_content.getText().toString());
        map.put("articleUrl", articleUrl);
        map.put("articleTitle", articleTitle);
        articleApi.correctArticle(map)
                .enqueue(new Callback<Entity>() {
                    @Override
                    public void onResponse(Call<Entity> call, Response<Entity> response) {
                        Entity entity = response.body();
                        if (entity == null) {
                            showShortToast(getString(R.string.network_exception));
                            return;
                        }
                        if (entity.code == 1) {
                            // On success, the server's msg is shown through showErrorToast and the
                            // screen then closes.
                            showErrorToast(entity.msg);
                            finish();
                        }else {
                            showShortToast(entity.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<Entity> call, Throwable throwable) {
                        showShortToast(getString(R.string.network_exception));
                        CrashReport.postCatchedException(throwable);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_correct;
    }

    @Override
    protected void initViews() {
        tv_title.setText("文章纠错");
        btn_right.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The intent must carry extras. "url" and "title" are kept for the request, and only the
        // title is shown on screen.
        articleUrl = getIntent().getExtras().getString("url");
        articleTitle = getIntent().getExtras().getString("title");
        getIntent().getExtras().getString("desc");
        getIntent().getExtras().getString("imgurl");
        tv_article_title.setText(articleTitle);
    }
}
