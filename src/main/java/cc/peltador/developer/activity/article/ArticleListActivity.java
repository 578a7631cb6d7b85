/*
 * Lists the articles of one channel column and offers a right-hand drawer of sub-categories that
 * filters the list. initViews reads the ids and page title from the launching intent, and initData
 * then starts the article request and the category request together. loadArticles builds the
 * article adapter and a tap handler that opens ArticleWebActivity for the tapped article. A tap on
 * a drawer category requests that category's articles and swaps them into the same adapter. Both
 * replies write the shared articles field, so the reply that arrives last decides what a list tap
 * opens.
 */
package cc.peltador.developer.activity.article;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.adapter.ArticleAdapter;
import cc.peltador.developer.adapter.ChannelColumnAdapter;
import cc.peltador.developer.api.ArticleApi;
import cc.peltador.developer.api.ChannelApi;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.entity.Article;
import cc.peltador.developer.entity.ArticleEntity;
import cc.peltador.developer.entity.ChannelColumnDetail;
import cc.peltador.developer.entity.ChannelColumnDetailEntity;
import cc.peltador.developer.entity.Developer;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleListActivity extends BaseActivity {

    @BindView(R.id.af_lv) ListView listView;

    @BindView(R.id.af_lv_detail) ListView lv_detail;

    @BindView(R.id.af_drawerlayout) DrawerLayout mDrawerLayout;

    @BindView(R.id.af_btn_drawer) ImageButton btn_drawer;

    @BindView(R.id.ar_title) TextView title;

    private String columnId;

    private String channelId;

    private String detailId;

    private String pageTitle;

    private List<Article> articles;

    private List<ChannelColumnDetail> columnDetails;

    private ChannelColumnAdapter columnAdapter;

    private ArticleAdapter articleAdapter;

    /**
     * Both lists start empty, so the fields hold a list before any reply replaces them.
     */
    public ArticleListActivity(){
        articles = new ArrayList<>();

        columnDetails = new ArrayList<>();
    }

    @OnClick(R.id.ar_btn_close) void close(){finish();}

    /**
     * Toggles the right drawer. Before opening, it sets a transparent scrim so the article list
     * behind the drawer is not dimmed.
     */
    @OnClick(R.id.af_btn_drawer) void drawerListener() {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawers();
        } else {
            mDrawerLayout.setScrimColor(Color.TRANSPARENT);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_list;
    }

    @Override
    protected void initViews() {
        // These values are read in initData and in the request methods, so this must run before
        // initData. detailId falls back to an empty string when the extra is absent, and
        // loadArticles sends it as the detail filter.
        channelId = getIntent().getExtras().getString("channelId");
        columnId = getIntent().getExtras().getString("columnId");
        detailId = getIntent().getExtras().getString("detailId","");
        pageTitle = getIntent().getExtras().getString("title");
    }

    @Override
    protected void initData() {
        title.setText(pageTitle);
        // Both requests run at once; if the drawer reply returns first, a tap there before the
        // article list loads finds no list to fill.
        loadArticles();
        loadColumnDetails();
    }

    /**
     * 加载栏目类别列表
     */
    private void loadColumnDetails() {
        RetrofitClient.getInstance();
        ChannelApi channelApi = RetrofitClient.getRetrofit().create(ChannelApi.class);
        channelApi.queryColumnDetail(channelId, columnId,"")
                .enqueue(new Callback<ChannelColumnDetailEntity>() {
                    @Override
                    public void onResponse(Call<ChannelColumnDetailEntity> call, Response<ChannelColumnDetailEntity> response) {
                        ChannelColumnDetailEntity entity = response.body();
                        if (entity == null) {
                            showShortToast(getString(R.string.network_exception));
                            return;
                        }
                        if (entity.code == 1) {
                            columnDetails = entity.info;
                            // A null or empty category list hides the drawer button but keeps its
                            // space (INVISIBLE, not GONE), and no category tap handler is set.
                            if(columnDetails == null || columnDetails.size() == 0) {
                                btn_drawer.setVisibility(View.INVISIBLE);
                                return;
                            }else {
                                columnAdapter = new ChannelColumnAdapter(ArticleListActivity.this.getApplicationContext(), columnDetails);
                                lv_detail.setAdapter(columnAdapter);
                                lv_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        mDrawerLayout.closeDrawers();
                                        // The tapped row is marked as selected before its articles
                                        // are requested, whatever the request's outcome.
                                        columnAdapter.setSelectedPosition(i);

                                        ChannelColumnDetail detail = columnDetails.get(i);

                                        RetrofitClient.getInstance();
                                        ArticleApi articleApi = RetrofitClient.getRetrofit().create(ArticleApi.class);

                                        Developer developer = getAppContext().getDeveloper();

                                        // Each id is turned into a string with "" +. The user's
                                        // token and id go with every article request.
                                        articleApi.listArticles("" + detail.getChannelId(),
                                                "" + detail.getChannelColumnId(), "" + detail.getId(),
                                                developer.getUser_token(), "" + developer.getId())
                                                .enqueue(new Callback<ArticleEntity>() {
                                                    @Override
                                                    public void onResponse(Call<ArticleEntity> call, Response<ArticleEntity> response) {
                                                        ArticleEntity entity = response.body();
                                                        if (entity == null) {
                                                            showShortToast(getString(R.string.network_exception));
                                                            return;
                                                        }
                                                        // Codes other than 1 are ignored without a toast,
                                                        // and the previous articles are kept.
                                                        if (entity.code == 1) {
                                                            // The new list replaces articles, which the list tap
                                                            // handler reads. It is pushed into the adapter only
                                                            // if loadArticles has already built one.
                                                            articles = entity.info;
                                                            if (articleAdapter != null) {
                                                                articleAdapter.setArticles(articles);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<ArticleEntity> call, Throwable throwable) {
                                                        // Failures are only reported to the crash service,
                                                        // and the list stays as it was.
                                                        CrashReport.postCatchedException(throwable);
                                                    }
                                                });
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ChannelColumnDetailEntity> call, Throwable throwable) {
                        CrashReport.postCatchedException(throwable);
                    }
                });
    }

    /**
     * Load the article list
     * 加载文章列表
     */
    private void loadArticles() {
        RetrofitClient.getInstance();
        ArticleApi articleApi = RetrofitClient.getRetrofit().create(ArticleApi.class);
        Developer developer = getAppContext().getDeveloper();
        // detailId is the intent value or an empty string, so this first load uses the category
        // the screen was opened with.
        articleApi.listArticles(channelId, columnId, detailId,
                developer.getUser_token(), "" + developer.getId())
                .enqueue(new Callback<ArticleEntity>() {
                    @Override
                    public void onResponse(Call<ArticleEntity> call, Response<ArticleEntity> response) {
                        ArticleEntity entity = response.body();
                        if (entity == null) {
                            showShortToast(getString(R.string.network_exception));
                            return;
                        }
                        if (entity.code == 1) {
                            articles = entity.info;
                            // Each successful reply builds a new adapter, and later drawer taps
                            // reuse it through setArticles.
                            articleAdapter = new ArticleAdapter(getApplicationContext(), articles);
                            ArticleListActivity.this.listView.setAdapter(articleAdapter);
                            //article list 
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // articles is read when the tap happens, so after a drawer
                                    // filter the position maps into the filtered list.
                                    Article article = articles.get(i);
                                    Intent intent = new Intent();
                                     intent.putExtra("articleId", article.getId());
                                     // The "url" extra carries article.getContent(). The "url",
                                     // "title", "desc" and "imgurl" keys are the same ones
                                     // ArticleCorrectActivity reads.
                                     intent.putExtra("url", article.getContent());
                                     intent.putExtra("title", article.getTitle());
                                     intent.putExtra("desc", article.getSummary());
                                     intent.putExtra("imgurl", article.getImg_url());
                                     intent.putExtra("isliked", article.getIslike());
                                     intent.putExtra("comments", article.getComments());
                                    // setClass uses the application only to name the target class;
                                    // the activity itself is started from this activity.
                                    intent.setClass(ArticleListActivity.this.getApplication(), ArticleWebActivity.class);
                                    ArticleListActivity.this.startActivity(intent);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<ArticleEntity> call, Throwable throwable) {
                        CrashReport.postCatchedException(throwable);
                    }
                });
    }
}
