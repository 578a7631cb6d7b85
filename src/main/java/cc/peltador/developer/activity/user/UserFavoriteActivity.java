/*
 * Loads the logged-in user's liked articles with UserApi.queryLikes, using the user ID and token
 * from the app context, and shows them in a RecyclerView, or shows the tv_favorite placeholder
 * when the list comes back empty. Every reload goes through loadFavorites. initViews calls it, the
 * pull-to-refresh listener set in initData calls it, and each EventBus event reaches it through
 * initViews. A successful response replaces the favorites field and builds a fresh
 * FavoriteListAdapter over that list. The item click handler reads the same field by position to
 * open ArticleWebActivity. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package cc.peltador.developer.activity.user;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.article.ArticleWebActivity;
import cc.peltador.developer.adapter.FavoriteListAdapter;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.entity.Article;
import cc.peltador.developer.entity.ArticleEntity;
import cc.peltador.developer.model.RefreshFavoritesEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the signed-in user's favorite articles in a list, reloading them on pull-to-refresh and
 * whenever a RefreshFavoritesEvent is posted on the default EventBus.
 */
public class UserFavoriteActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_favorite)
    TextView tv_favorite;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Stays null until the first successful non-empty response, and is rebuilt on each one after
     * that.
     */
    private FavoriteListAdapter adapter;
    /**
     * Replaced by the response's info list, which may be null. The click listener indexes into
     * this field, so it must stay the list the current adapter was built from.
     */
    private List<Article> favorites = new ArrayList<>();
    OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                      boolean isCurrentlyActive) {
        }
    };

    @OnClick(R.id.user_close)
    void userClose() {
        finish();
    }

    /**
     * Shows a loading dialog and enqueues the request asynchronously. Both callbacks dismiss the
     * dialog. A missing body or a code other than 1 leaves the current list and views untouched.
     */
    private void loadFavorites() {
        showLoading("\u6536\u85cf\u5217\u8868\u52a0\u8f7d\u4e2d...");
        // The value returned by getInstance is not kept. Only the Retrofit from getRetrofit is
        // used to create the UserApi.
        RetrofitClient.getInstance();
        UserApi userApi = RetrofitClient.getRetrofit().create(UserApi.class);
        userApi.queryLikes(getAppContext().getLoginUserId(),
                getAppContext().getUserToken()).enqueue(new Callback<ArticleEntity>() {
            @Override
            public void onResponse(Call<ArticleEntity> call, Response<ArticleEntity> response) {
                dismissLoading();
                ArticleEntity articleEntity = response.body();
                // Only code 1 counts as success. For example, a body with code 0 shows nothing
                // new, even if it carries articles.
                if (articleEntity != null && articleEntity.code == 1) {
                    favorites = articleEntity.info;
                    // A null or empty info list takes the else branch, which hides the
                    // RecyclerView and shows tv_favorite.
                    if (favorites != null && favorites.size() > 0) {
                        tv_favorite.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // A new adapter and layout manager are set on every successful load, so
                        // the list starts over with the load animation.
                        adapter = new FavoriteListAdapter(favorites);
                        adapter.openLoadAnimation();
                        recyclerView.setAdapter(adapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The position comes from the adapter built on this same list, so
                                // the lookup matches the tapped row.
                                Article article = favorites.get(position);
                                // The article's fields go in as extras, and its content field
                                // travels under the url key.
                                Intent intent = new Intent();
                                intent.putExtra("articleId", article.getId());
                                intent.putExtra("url", article.getContent());
                                intent.putExtra("title", article.getTitle());
                                intent.putExtra("desc", article.getSummary());
                                intent.putExtra("imgurl", article.getImg_url());
                                intent.putExtra("isliked", article.getIslike());
                                intent.putExtra("comments", article.getComments());
                                intent.setClass(getApplication(), ArticleWebActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        tv_favorite.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArticleEntity> call, Throwable t) {
                dismissLoading();
                // Network and response-conversion failures are sent to the crash reporter, and the
                // shown list is left unchanged.
                CrashReport.postCatchedException(t);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must pair with the unregister in onDestroy. Otherwise the default EventBus keeps
        // delivering events to a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each RefreshFavoritesEvent runs initViews, which sends the favorites request again.
     */
    @Subscribe
    public void onEvent(RefreshFavoritesEvent event) {
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_favorite;
    }

    @Override
    protected void initViews() {
        loadFavorites();
        loadFavorites();
    }

    @Override
    protected void initData() {
        // The right-hand header button is hidden because this screen has no action for it.
        title.setText("\u6587\u7ae0\u6536\u85cf");
        btn_right.setVisibility(View.GONE);
        // Configure the refreshing colors
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loadFavorites only enqueues the request, so setRefreshing(false) runs before any
                // response arrives. The loading dialog covers the wait instead.
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        loadFavorites();
                        mRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });

    }
}
