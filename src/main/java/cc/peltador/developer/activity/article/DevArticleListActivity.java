/*
 * Shows a paged list of channel "1" articles in a RecyclerView, with pull-to-refresh and
 * load-more, and opens a tapped article in ArticleWebActivity. loadArticles fetches the current
 * page and rebuilds the adapter from scratch. loadMoreArticles fetches the current page and
 * appends it to the existing adapter. The page field is shared by both: refresh resets it to 1,
 * and each successful fetch moves it forward. The first load must therefore succeed and create the
 * adapter before the load-more or up-fetch paths touch it. initViews starts the first load, and
 * initData wires up the refresh gesture.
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
import cc.peltador.developer.entity.Article;
import cc.peltador.developer.entity.ArticlePageEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DevArticleListActivity extends BaseActivity {
    @BindView(R.id.content_frame)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lv_article)
    RecyclerView recyclerView;
    @BindView(R.id.btn_search)
    ImageButton btn_search;
    /**
     * Stays null until the first successful loadArticles response; the load-more and up-fetch
     * paths use it without a null check.
     */
    private DevArticleListAdapter articleAdapter;
    private List<Article> articles=new ArrayList<Article>();
    /**
     * The 1-based page number that the next request will ask for.
     */
    private int page=1;
    /**
     * Search opens with channelId "1", the same channel this list shows.
     */
    @OnClick(R.id.btn_search)
    void searchListener(){
        Intent intent=new Intent();
        intent.putExtra("channelId","1");
        intent.setClass(this.getApplication(),ArticleSearchActivity.class);
        startActivity(intent);
    }

    private void loadArticles(){
        //start load data
        RetrofitClient.getInstance();
        ArticleApi articleService=RetrofitClient.getRetrofit().create(ArticleApi.class);
        // The page is sent as a string; after a refresh it is 1.
        Call<ArticlePageEntity> call=articleService.listChannelArticles("1", page+"");
        call.enqueue(new Callback<ArticlePageEntity>() {
            @Override
            public void onResponse(Call<ArticlePageEntity> call, Response<ArticlePageEntity> response) {
                ArticlePageEntity entity=response.body();
                // A missing body shows a network-error toast and leaves any existing list in
                // place.
                if(entity==null){
                    showShortToast("网络错误，请稍后再试");
                    return;
                }
                // A code other than 1 changes nothing and shows no message.
                if(entity.code==1){
                    // After a first-page load, page goes from 1 to 2, so the next load-more asks
                    // for page 2.
                    page++;
                    articles=entity.info.getList();
                    // A new adapter on every successful load means a refresh replaces the whole
                    // list and resets the adapter's load-more state.
                    articleAdapter=new DevArticleListAdapter(articles);
                    articleAdapter.setUpFetchEnable(false);
                    articleAdapter.setEnableLoadMore(true);
                    articleAdapter.setUpFetchListener(upFetchListener);
                    // Passing the RecyclerView lets the adapter fire loadMoreListener as the user
                    // scrolls near the end.
                    articleAdapter.setOnLoadMoreListener(loadMoreListener,recyclerView);
                    articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){

                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The position is looked up in the articles field at the moment of the
                            // click.
                            Article article=articles.get(position);
                            Intent intent=new Intent();
                            intent.putExtra("articleId",article.getId());
                            // The article's content is passed under the "url" key.
                            intent.putExtra("url",article.getContent());
                            intent.putExtra("title",article.getTitle());
                            intent.putExtra("desc",article.getSummary());
                            intent.putExtra("imgurl",article.getImg_url());
                            intent.putExtra("isliked",article.getIslike());
                            intent.putExtra("comments",article.getComments());
                            intent.setClass(DevArticleListActivity.this.getApplication(), ArticleWebActivity.class);
                            DevArticleListActivity.this.startActivity(intent);
                        }
                    });
                    articleAdapter.openLoadAnimation();
                    recyclerView.setAdapter(articleAdapter);
                    // The layout manager is set again on every successful load, right after the
                    // new adapter.
                    recyclerView.setLayoutManager(new LinearLayoutManager(DevArticleListActivity.this));

                }
            }

            @Override
            public void onFailure(Call<ArticlePageEntity> call, Throwable t) {
                // Failures of the page load are only reported to the crash reporter.
                CrashReport.postCatchedException(t);
            }
        });
    }
    /**
     * Forwards the adapter's up-fetch event to startUpFetch.
     */
    BaseQuickAdapter.UpFetchListener upFetchListener=new BaseQuickAdapter.UpFetchListener() {
        @Override
        public void onUpFetch() {
            startUpFetch();
        }
    };
    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener=new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // Waits 300 ms before fetching the next page.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMoreArticles();
                }
            },300);
        }
    };
    private void startUpFetch(){
        // Flags the adapter as fetching, then after 300 ms starts loadArticles with the current
        // page value. Because that call is asynchronous, the flags are cleared and up-fetch is
        // disabled before its response arrives.
        articleAdapter.setUpFetching(true);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadArticles();
                articleAdapter.setUpFetching(false);
                articleAdapter.setUpFetchEnable(false);
            }
        },300);
    }
    /**
     * Requests whatever page the field currently holds and appends the result to the adapter
     * instead of replacing it.
     */
    private void loadMoreArticles(){
        RetrofitClient.getInstance();
        ArticleApi articleService=RetrofitClient.getRetrofit().create(ArticleApi.class);
        Call<ArticlePageEntity> call=articleService.listChannelArticles("1", page+"");
        call.enqueue(new Callback<ArticlePageEntity>() {
            @Override
            public void onResponse(Call<ArticlePageEntity> call, Response<ArticlePageEntity> response) {
                ArticlePageEntity entity=response.body();
                // A missing body shows a toast and marks load-more as failed.
                if(entity==null){
                    showShortToast("服务器出现问题，请稍后再试");
                    articleAdapter.loadMoreFail();
                    return;
                }
                if(entity.code==1){
                    // totalCount is parsed as an int and compared with page. For example, with
                    // totalCount "3" and page 2, page becomes 3 and the data is appended. On the
                    // next call page 3 is not below 3, so load-more is ended and disabled, while
                    // that page's items are still added below.
                    if(page<Integer.parseInt(entity.info.getTotalCount())){
                        page++;
                    }else {
                        articleAdapter.loadMoreEnd();
                        articleAdapter.setEnableLoadMore(false);
                    }
                    articleAdapter.addData(entity.info.getList());
                    articleAdapter.loadMoreComplete();

                }else {
                    // A code other than 1 puts the adapter into its failed load-more state.
                    articleAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(Call<ArticlePageEntity> call, Throwable t) {
                // A transport failure also marks load-more as failed before the error is reported.
                articleAdapter.loadMoreFail();
                CrashReport.postCatchedException(t);
            }
        });
    }

    /**
     * Bound by a literal numeric id; a tap finishes the activity.
     */
    @OnClick(2131230767)
    void close(){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_devarticle_list;
    }

    @Override
    protected void initViews() {
        title.setText("开发者头条");
        // The first page load starts here, before initData has attached the refresh listener.
        loadArticles();
    }

    @Override
    protected void initData() {
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets page to 1 and reloads. The spinner is stopped at once, without
                // waiting for the response.
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        page=1;
                        loadArticles();
                        mRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });
    }
}
