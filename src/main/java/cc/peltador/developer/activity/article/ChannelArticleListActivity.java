/*
 * Lists one channel's articles in pages, with pull-to-refresh, load-more, a search entry and
 * inline video playback. initViews reads channelId and channelTitle and calls loadFirstPage, which
 * builds a new DevArticleListAdapter. After that, scrolling to the end fires loadMoreListener,
 * which waits 300 ms and then calls loadNextPage to append the next page. currentPage is shared by
 * both loaders and by the refresh handler, which resets it to 1 before reloading. Row taps open
 * ArticleWebActivity, and the Jzvd player is released on pause and when its playing row leaves the
 * screen.
 */
package cc.peltador.developer.activity.article;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.adapter.DevArticleListAdapter;
import cc.peltador.developer.api.ArticleApi;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserService;
import cc.peltador.developer.entity.Article;
import cc.peltador.developer.entity.ArticlePageEntity;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelArticleListActivity extends BaseActivity {
    @BindView(R.id.refresh) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.btn_search) ImageButton btn_search;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    private DevArticleListAdapter adapter;
    private List<Article> articles = new ArrayList<>();
    private String channelId;
    /**
     * The next page to request: it is 1 before the first load and moves to 2 once page 1 arrives.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favourite_article;
    }

    @OnClick(R.id.btn_left)
    void close() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the back press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Jzvd.releaseAllVideos() runs on pause, with the same call used when a playing row scrolls off screen.
        Jzvd.releaseAllVideos();
    }
    @Override
    protected void initViews() {
        channelId = this.getIntent().getStringExtra("channelId");
        String channelTitle = this.getIntent().getStringExtra("channelTitle");
        title.setText(channelTitle);
        loadFirstPage();
    }
    @OnClick(R.id.btn_search)
    void searchListener() {
        // Records the search action, then passes channelId so ArticleSearchActivity sends it with
        // each search.
        UserService.uploadFuncKey("search");
        Intent intent = new Intent();
        intent.putExtra("channelId",channelId);
        intent.setClass(getApplication(), ArticleSearchActivity.class);
        startActivity(intent);

    }
    /**
     * Requests page currentPage and appends it; calling loadMoreComplete after addData lets the
     * adapter ask for another page.
     */
    private void loadNextPage() {
        RetrofitClient.getInstance().getRetrofit().create(ArticleApi.class)
                .listChannelArticles(channelId, ""+currentPage)
                .enqueue(new Callback<ArticlePageEntity>() {
                    @Override
                    public void onResponse(Call<ArticlePageEntity> call, Response<ArticlePageEntity> response) {

                        ArticlePageEntity entity = response.body();
                        if (entity == null) {
                            showShortToast(getString(R.string.app_net_error));
                            // These adapter calls rely on loadFirstPage having succeeded, because
                            // the load-more listener is only wired to the adapter it builds.
                            adapter.loadMoreFail();
                            return;
                        }
                        if (entity.code == 1) {
                            //加载更多
                            if (currentPage < Integer.parseInt(entity.info.getTotalCount())) {
                                currentPage ++;
                            } else {
                                adapter.loadMoreEnd();
                                adapter.setEnableLoadMore(false);
                            }
                            adapter.addData(entity.info.getList());
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                    @Override
                    public void onFailure(Call<ArticlePageEntity> call, Throwable thr) {
                        adapter.loadMoreFail();
                        CrashReport.postCatchedException(thr);
                    }
                });
    }
    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // Waits 300 ms on the RecyclerView's handler before fetching the next page.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadNextPage();
                }
            },300);
        }
    };
    /**
     * Shows a loading dialog and fetches page currentPage. On code 1 it replaces the adapter, item
     * click and load-more wiring with new ones built from the result.
     */
    private void loadFirstPage() {
        showLoading("加载中...");
        RetrofitClient.getInstance().getRetrofit().create(ArticleApi.class)
                .listChannelArticles(channelId, ""+currentPage)
                .enqueue(new Callback<ArticlePageEntity>() {
            @Override
            public void onResponse(Call<ArticlePageEntity> call, Response<ArticlePageEntity> response) {
                dismissLoading();
                ArticlePageEntity entity = response.body();
                if (entity == null) {
                    showShortToast(getString(R.string.app_net_error));
                    return;
                }
                // Any other code leaves the dialog dismissed and the old list unchanged, with no
                // message.
                if (entity.code == 1) {
                    // Moves past the page just shown, so the first load-more asks for the
                    // following one; after a refresh that is page 2.
                    currentPage ++;
                    articles = entity.info.getList();
                    adapter = new DevArticleListAdapter(articles);
                    adapter.setUpFetchEnable(false);
                    adapter.setEnableLoadMore(true);
                    adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Article article = articles.get(position);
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
                    adapter.openLoadAnimation();
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ChannelArticleListActivity.this));
                    // Watches for rows leaving the screen, so a playing video stops when scrolled
                    // away but not while it is in fullscreen.
                    recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                        @Override
                        public void onChildViewAttachedToWindow(View view) {

                        }

                        @Override
                        public void onChildViewDetachedFromWindow(View view) {
                            Jzvd jzvd = view.findViewById(R.id.videoplayer);

                            // Matches the detached row to the playing player by URL, so only the
                            // row showing the current video can trigger a release.
                            if (jzvd != null && Jzvd.CURRENT_JZVD!= null &&  jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {//移出的条目是否正在播放当前视频
                                if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                                    Jzvd.releaseAllVideos();
                                }
                            }
                        }
                    });
                }
            }
            @Override
            public void onFailure(Call<ArticlePageEntity> call, Throwable thr) {
                // Failures leave the existing adapter in place and only report the error.
                dismissLoading();
                CrashReport.postCatchedException(thr);
            }
        });
    }
    @Override
    protected void initData() {


        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and reloads. The spinner is cleared at once, because
                // loadFirstPage shows its own loading dialog while the request runs.
                mRefreshLayout.post(new Runnable() {
                    public void run() {
                        currentPage = 1;
                        loadFirstPage();
                        mRefreshLayout.setRefreshing(false);
                    }
                });

            }
        });

    }
}
