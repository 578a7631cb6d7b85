/*
 * Searches one channel's articles by keyword and lists the matches. initViews reads the channelId
 * extra and opens the keyboard. initData sets the title and attaches the watcher that shows or
 * hides the clear button. A tap on the search control checks the input and calls requestSearch,
 * whose asynchronous response either fills the RecyclerView with a new adapter or shows the
 * empty-result text. Tapping a row opens ArticleWebActivity with that article's fields as extras,
 * and every request sends the channelId read in initViews.
 */
package cc.peltador.developer.activity.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cc.peltador.developer.utils.ActivityUtils;
import cc.peltador.developer.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.adapter.ArticleSearchListAdapter;
import cc.peltador.developer.api.ArticleApi;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.entity.Article;
import cc.peltador.developer.entity.ArticleEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleSearchActivity extends BaseActivity {
    @BindView(R.id.btn_right) Button btn_right;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.et_search) EditText et_search;
    @BindView(R.id.ib_clear_search) ImageButton ib_clear_search;
    @BindView(R.id.tv_search_content) TextView tv_search_content;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    /**
     * Rebuilt on each search that returns matches; it stays null until the first such search.
     */
    private ArticleSearchListAdapter searchAdapter;

    /**
     * Holds the latest search result and is replaced, not appended to, on each successful
     * response; item clicks index into it by position.
     */
    private List<Article> results = new ArrayList<>();
    private String channelId;
    /**
     * URL-encodes the keyword as UTF-8 before passing it with channelId to searchArticles; if
     * encoding throws, the exception goes to the crash reporter and the unencoded keyword is sent
     * instead.
     */
    private void requestSearch(String key) {
        try {
            key = URLEncoder.encode(key, "utf-8");
        } catch (UnsupportedEncodingException e) {
            CrashReport.postCatchedException(e);
        }
        RetrofitClient.getInstance().getRetrofit().create(ArticleApi.class)
                .searchArticles(channelId,key)
                .enqueue(new Callback<ArticleEntity>() {
                    @Override
                    public void onResponse(Call<ArticleEntity> call, Response<ArticleEntity> response) {
                        // A null body, which Retrofit gives for a non-2xx HTTP response, is
                        // treated as a network error.
                        ArticleEntity entity = response.body();
                        if (entity == null) {
                            showShortToast(getString(R.string.app_net_error));
                            return;
                        }
                        // Any code other than 1 leaves the current list and the empty-state text
                        // as they are, with no message.
                        if (entity.code == 1) {
                            results = entity.info;
                            // A null or empty info list counts as no matches, so the list is
                            // hidden and the empty-result text is shown.
                            if (results!=null && results.size() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                tv_search_content.setVisibility(View.GONE);
                                searchAdapter = new ArticleSearchListAdapter(results);
                                searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Reads the results field, which was set to this adapter's
                                        // list just before the adapter was built.
                                        Article article = results.get(position);
                                        Intent intent = new Intent();
                                        intent.putExtra("articleId",article.getId());
                                        intent.putExtra("url",article.getContent());
                                        intent.putExtra("title",article.getTitle());
                                        intent.putExtra("desc",article.getSummary());
                                        intent.putExtra("imgurl",article.getImg_url());
                                        intent.putExtra("isliked",article.getIslike());
                                        intent.putExtra("comments",article.getComments());
                                        intent.setClass(getApplication(), ArticleWebActivity.class);
                                        startActivity(intent);
                                    }
                                });
                                searchAdapter.openLoadAnimation();
                                recyclerView.setAdapter(searchAdapter);
                                // Setting the layout manager after the adapter works, because
                                // RecyclerView lays out only once both are present.
                                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                            } else {
                                tv_search_content.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ArticleEntity> call, Throwable thr) {
                        // Failures are only reported, and the screen keeps whatever it showed
                        // before.
                        CrashReport.postCatchedException(thr);
                    }
                });
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button is visible exactly when the field holds any text, including text
            // made only of spaces.
            if (s.length() > 0) {
                ib_clear_search.setVisibility(View.VISIBLE);
            } else {
                ib_clear_search.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    @OnClick(R.id.ib_clear_search)
    void clearSearchContentclick() {
        // Clearing the text fires onTextChanged with length 0, which hides this button again.
        et_search.getText().clear();
    }
    @OnClick(R.id.btn_left)
    void close() {

        finish();
    }
    @OnClick(R.id.tv_search)
    void searchArticle() {
        String search = et_search.getText().toString();
        // Empty or whitespace-only input is rejected before any request is made.
        if (StringUtils.isEmpty(search)) {
            showShortToast("搜索内容不能为空");
            return;
        }
        requestSearch(search);
    }
    @Override
    public void finish() {
        super.finish();
        // Every close path, including the left button through close(), reaches this override, so
        // the keyboard is always hidden on exit.
        ActivityUtils.hideSoftInput(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_search;
    }

    @Override
    protected void initViews() {
        Bundle bundle =this.getIntent().getExtras();
        // getExtras() returns null when the starting intent has no extras, so the caller must
        // supply channelId; ChannelArticleListActivity does.
        channelId = bundle.getString("channelId");
        btn_right.setVisibility(View.GONE);
        ActivityUtils.showSoftInput(activity, et_search);
    }

    @Override
    protected void initData() {
        title.setText("文章搜索");
        et_search.addTextChangedListener(searchTextWatcher);
    }
}
