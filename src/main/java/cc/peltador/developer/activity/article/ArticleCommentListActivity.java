/*
 * Shows the comments of one article as a paged list and lets the signed-in user delete their own.
 * loadComments fetches the page held in the page field, replaces the comments list and builds a
 * fresh adapter that carries the load-more, up-fetch and long-click listeners. loadMoreComments
 * then appends later pages through that adapter. The page field is shared by all three request
 * paths: a refresh and a successful delete set it back to 1 before reloading, and successful
 * fetches advance it. The adapter exists only after a first non-empty page arrives, so the
 * listeners attached to it can fire only after that.
 */
package cc.peltador.developer.activity.article;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cc.peltador.developer.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.adapter.ArticleCommentListAdapter;
import cc.peltador.developer.api.ArticleApi;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.entity.ArticleComment;
import cc.peltador.developer.entity.ArticleCommentPageEntity;
import cc.peltador.developer.entity.Entity;
import cc.peltador.developer.view.dialog.UpdateDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleCommentListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.ar_title)
    TextView title;

    @BindView(R.id.ar_btn_right)
    Button btn_right;

    @BindView(R.id.tv_no_comments)
    TextView tv_comment;

    private ArticleCommentListAdapter adapter;

    /**
     * Starts as an empty list. loadComments replaces it with each first page, and the long-click
     * handler reads rows from it by position.
     */
    private List<ArticleComment> comments = new ArrayList<>();

    private String articleId;

    /**
     * Number of the next page to request, counted from 1. It is 1 before the first load and 2 once
     * page 1 has arrived, and it keeps rising until loadMoreComments reaches the total.
     */
    private int page = 1;

    @OnClick(R.id.ar_btn_close) void close(){finish();}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_comment_list;
    }

    @Override
    protected void initViews() {
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // Resets to the first page so loadComments rebuilds the list from the
                        // start instead of fetching the page after the last one shown.
                        page = 1;
                        loadComments();
                        // loadComments only enqueues the request, so this stops the spinner at
                        // once, before the reply arrives.
                        mRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });
        btn_right.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        title.setText("文章评论");
        // getExtras() must be non-null and hold an "articleId" string, because every comment query
        // and the delete request send it.
        articleId = getIntent().getExtras().getString("articleId");
        loadComments();
    }

    //向上拉
    BaseQuickAdapter.UpFetchListener upFetchListener = new BaseQuickAdapter.UpFetchListener() {
        @Override
        public void onUpFetch() {
            // loadPreviousComments reloads whatever page the page field currently names; it does
            // not reset it to 1.
            loadPreviousComments();
        }
    };


    //向下拉
    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // The request starts 300 ms after the adapter asks for more and is posted on the
            // RecyclerView's queue, so it runs on the main thread.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMoreComments();
                }
            }, 300);
        }
    };

    /**
     * Paging loading methods
     */
    private void loadMoreComments() {
        RetrofitClient.getInstance();
        RetrofitClient.getRetrofit().create(ArticleApi.class).queryArticleComments(articleId,""+page)
                .enqueue(new Callback<ArticleCommentPageEntity>() {
            @Override
            public void onResponse(Call<ArticleCommentPageEntity> call, Response<ArticleCommentPageEntity> response) {
                ArticleCommentPageEntity entity = response.body();
                // A null body, which Retrofit gives for a non-2xx status, counts as a network
                // error and marks this load-more attempt as failed.
                if (entity == null) {
                    showShortToast(getString(R.string.network_exception));
                    adapter.loadMoreFail();
                    return;
                }
                // getTotalCount() must be a decimal string for parseInt, and it is compared with
                // the page just fetched as a page count. Example: with totalCount "3", fetching
                // page 2 gives 2 < 3, so page becomes 3. Fetching page 3 gives 3 < 3 false, so
                // loading ends and is disabled, yet that last page is still appended.
                if (entity.code == 1) {
                    //判断是否还有数据
                    if (page < Integer.parseInt(entity.info.getTotalCount()))
                        page++;
                    else {
                        adapter.loadMoreEnd();
                        adapter.setEnableLoadMore(false);
                    }
                    adapter.addData(entity.info.getList());
                    adapter.loadMoreComplete();
                } else {
                    // Any other code counts as a failed load and leaves page unchanged, so the
                    // same page is requested again.
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(Call<ArticleCommentPageEntity> call, Throwable throwable) {
                showShortToast(getString(R.string.network_exception));
                adapter.loadMoreFail();
                // The exception is also reported to the crash-reporting service as a caught
                // exception.
                CrashReport.postCatchedException(throwable);
            }
        });
    }

    /**
     * Fetches the page named by page and, on code 1, resets the whole list and adapter. Refresh
     * and delete set page to 1 first, while loadPreviousComments does not.
     */
    private void loadComments() {
        RetrofitClient.getInstance();
        RetrofitClient.getRetrofit().create(ArticleApi.class).queryArticleComments(articleId,""+page)
                .enqueue(new Callback<ArticleCommentPageEntity>() {
            @Override
            public void onResponse(Call<ArticleCommentPageEntity> call, Response<ArticleCommentPageEntity> response) {
                ArticleCommentPageEntity entity = response.body();
                // Unlike loadMoreComments, a null body or a code other than 1 leaves the current
                // list and page as they are; a code other than 1 shows no toast.
                if (entity == null) {
                    showShortToast(getString(R.string.network_exception));
                    return;
                }
                if (entity.code == 1) {

                    // Advances past the page just loaded, so after page 1 the first load-more
                    // request asks for page 2.
                    page++;

                    // The list field is replaced; the adapter keeps this same list, so rows that
                    // load-more appends later are found by the long-click lookup too.
                    comments = entity.info.getList();

                    if(comments.size() > 0) {
                        // A new adapter is built on every successful non-empty load and the old
                        // one is dropped with its load-more state, so all listeners are attached
                        // again here.
                        adapter = new ArticleCommentListAdapter(comments);

                        adapter.setUpFetchEnable(false);

                        adapter.setEnableLoadMore(true);

                        adapter.setUpFetchListener(upFetchListener);

                        // Binds load-more to recyclerView, so reaching the end of the list calls
                        // loadMoreListener.
                        adapter.setOnLoadMoreListener(loadMoreListener,recyclerView);

                        tv_comment.setVisibility(View.GONE);

                        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                            @Override
                            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                                // Looks up the row in the comments field by adapter position when
                                // the press happens. Only the author's own comments open the
                                // dialog; other comments do nothing.
                                ArticleComment comment = comments.get(position);
                                if(getAppContext().getLoginUserId().equals(comment.getUserid())){
                                    final UpdateDialog updateDialog = new UpdateDialog(activity);
                                    updateDialog.getTitleView().setText("删除评论");
                                    updateDialog.setMessage("是否删除该评论");
                                    updateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            updateDialog.dismiss();
                                            // Reads comments.get(position) again when confirm is
                                            // pressed rather than reusing the comment looked up
                                            // above.
                                            deleteComment(comments.get(position));
                                        }
                                    });
                                    updateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            updateDialog.cancel();
                                        }
                                    });
                                    updateDialog.show();
                                }
                                // Returning true consumes the long press whether or not the dialog
                                // was shown.
                                return true;
                            }

                        });

                        adapter.openLoadAnimation();

                        recyclerView.setAdapter(adapter);

                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    }

                    else{
                        // An empty page shows the no-comments text and hides the refresh layout
                        // that holds the list.
                        tv_comment.setVisibility(View.VISIBLE);

                        mRefreshLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArticleCommentPageEntity> call, Throwable throwable) {
                showShortToast(getString(R.string.network_exception));
                CrashReport.postCatchedException(throwable);
            }
        });
    }

    /**
     * 请求之前的评论数据
     */
    private void loadPreviousComments(){
        // Marks the adapter as up-fetching. After 300 ms it reloads the page currently in page and
        // switches the up-fetch state and feature off.
        adapter.setUpFetching(true);

        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadComments();
                // These run right after loadComments enqueues its request, not after the reply. If
                // that reply builds a new adapter, they have acted on the old one.
                adapter.setUpFetching(false);
                adapter.setUpFetchEnable(false);
            }
        },300);
    }

    private void deleteComment(ArticleComment comment) {
        // Deletion goes ahead only when the logged-in user id equals the comment's user id,
        // whoever calls this method.
        if(!getAppContext().getLoginUserId().equals(comment.getUserid())){
            showShortToast("只能删除自己的评论");
            return;
        }
        RetrofitClient.getInstance();
        ArticleApi articleApi = RetrofitClient.getRetrofit().create(ArticleApi.class);
        // Sends the login user id and token together with the article and comment ids as a string
        // map.
        Map<String, String> map = new HashMap<>();
        map.put("userId", getAppContext().getLoginUserId());
        map.put("token", getAppContext().getUserToken());
        map.put("articleId", articleId);
        map.put("commentId", comment.getId());
        articleApi.deleteArticleComment(map).enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                Entity entity = response.body();
                // Only code 1 is a deletion; another code shows the server's message.
                if (entity == null) {
                    showShortToast(getString(R.string.network_exception));
                    return;
                }else if (entity.code == 1) {
                    ToastUtils.longToast(activity,"评论删除成功").show();
                    // Reloads from page 1.
                    page = 1;
                    loadComments();
                }else{
                    showShortToast(entity.msg);
                }
            }
            @Override
            public void onFailure(Call<Entity> call, Throwable throwable) {
                // Transport failures are only reported to the crash service; unlike the other
                // requests here, no toast is shown.
                CrashReport.postCatchedException(throwable);
            }
        });
    }
}
