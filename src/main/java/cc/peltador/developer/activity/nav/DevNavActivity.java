/*
 * Shows a list of developer websites, with a drawer of categories that filters it. initViews
 * starts two independent asynchronous Retrofit requests. One fills the RecyclerView with the
 * websites of category "1" and creates the adapter and the item-click handler; the other fills the
 * drawer's ListView with categories. Picking a category closes the drawer, marks the row and
 * fetches that category's websites, which replace the shared websites list and are pushed into the
 * existing adapter. Tapping a website opens NormalWebActivity with its link.
 */
package cc.peltador.developer.activity.nav;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.NormalWebActivity;
import cc.peltador.developer.adapter.CategoryAdapter;
import cc.peltador.developer.adapter.DevNavWebsiteListAdapter;
import cc.peltador.developer.api.NavApi;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.entity.DevNavCategory;
import cc.peltador.developer.entity.DevNavCategoryEntity;
import cc.peltador.developer.entity.DevNavWebsite;
import cc.peltador.developer.entity.DevNavWebsiteEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 开发者导航
 *
 */
public class DevNavActivity extends BaseActivity {

    @BindView(R.id.btn_drawer)
    ImageButton btn_drawer;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.lv_category)
    ListView lv_category;

    private DevNavWebsiteListAdapter websiteAdapter;
    private CategoryAdapter categoryAdapter;
    /**
     * Holds the list currently shown. The item-click handler indexes into this field, so it must
     * be replaced together with the adapter's data to keep positions matching.
     */
    private List<DevNavWebsite> websites = new  ArrayList<>();
    /**
     * Drawer categories, indexed by ListView position when a row is picked.
     */
    private List<DevNavCategory> categories = new  ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_devnav_index;
    }

    @Override
    protected void initViews() {
        title.setText("开发者导航");
        // Loads the websites of category "1" into the list. The categories
        // for the drawer are loaded separately and in parallel.
        loadWebsites();
        loadCategories();
    }

    @Override
    protected void initData() {

        //设置刷新时动画的颜色
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        // The refresh gesture only hides the spinner again. Posting defers setRefreshing(false)
        // until after this callback returns.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });

    }

    @OnClick({R.id.btn_back})
    void close() {
        finish();
    }

    /**
     * 提及导航地址
     */
    @OnClick({R.id.btn_commit})
    void userCommitNav() {
        openActivity(CommitNavActivity.class);
    }

    @OnClick({R.id.btn_drawer})
    void drawerListener() {
        // The drawer sits on the right edge, so both the check and the opening use Gravity.RIGHT;
        // closeDrawers closes any open drawer.
        if(mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawers();
        } else {
            // The scrim is made transparent before each opening, so the content behind the drawer
            // is not dimmed.
            mDrawerLayout.setScrimColor(Color.TRANSPARENT);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * <p>加载导航信息</p>
     */
    private void loadWebsites() {

        RetrofitClient.getInstance();
        NavApi navApi = RetrofitClient.getRetrofit().create(NavApi.class);
        // Category ids are sent as strings, and "1" is the list shown before any category is
        // picked.
        navApi.listNavWebsites("1").enqueue(new Callback<DevNavWebsiteEntity>() {
            @Override
            public void onResponse(Call<DevNavWebsiteEntity> call, Response<DevNavWebsiteEntity> response) {
                DevNavWebsiteEntity entity = response.body();
                // A null body shows a network error. A code other than 1 is ignored silently and
                // leaves the list empty.
                if(entity == null) {
                    showShortToast(getString(R.string.net_error));
                    return;
                }
                if(entity.code == 1) {
                    // The adapter and click listener are created only here. If this first load
                    // fails, websiteAdapter stays null and a later category pick fills no list.
                    websites = entity.info;

                    websiteAdapter = new DevNavWebsiteListAdapter(websites);
                    // Turns on BaseQuickAdapter's item entry animation.
                    websiteAdapter.openLoadAnimation();

                    // item click
                    websiteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Reads the websites field at click time rather than a captured list.
                            // After a category switch, a position therefore maps into the newly
                            // shown list.
                            DevNavWebsite website = websites.get(position);
                            Intent intent = new Intent();
                            intent.putExtra("url", website.getUrlLink());
                            intent.setClass(getApplication(), NormalWebActivity.class);
                            startActivity(intent);
                        }
                    });
                    recyclerView.setAdapter(websiteAdapter);
                    // RecyclerView lays out nothing until both an adapter and a layout manager are
                    // set.
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                }
            }

            @Override
            public void onFailure(Call<DevNavWebsiteEntity> call, Throwable t) {
                // Failures are only reported to Bugly; the user sees no toast and the list stays
                // empty.
                CrashReport.postCatchedException(t);
            }
        });
    }

    /**
     * 加载类别
     */
    private void loadCategories() {
        RetrofitClient.getInstance();
        NavApi categoryApi = RetrofitClient.getRetrofit().create(NavApi.class);
        categoryApi.listNavCategories().enqueue(new Callback<DevNavCategoryEntity>() {
            @Override
            public void onResponse(Call<DevNavCategoryEntity> call, Response<DevNavCategoryEntity> response) {
                DevNavCategoryEntity entity = response.body();
                // A null body or a code other than 1 is dropped silently, which leaves the drawer
                // empty while its button stays visible.
                if (entity != null && entity.code == 1) {
                    categories = entity.info;
                    if(categories == null || categories.size() == 0) {
                        // An empty category list hides the drawer button but keeps its space,
                        // because INVISIBLE is used rather than GONE.
                        btn_drawer.setVisibility(Button.INVISIBLE);
                        return;
                    }
                    categoryAdapter = new CategoryAdapter(getApplicationContext(), categories);
                    lv_category.setAdapter(categoryAdapter);

                    lv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The drawer is closed and the row marked before the request, so the
                            // UI responds while the websites load.
                            mDrawerLayout.closeDrawers();
                            categoryAdapter.setSelectedPosition(position);
                            DevNavCategory category = categories.get(position);

                            RetrofitClient.getInstance();
                            NavApi websiteApi = RetrofitClient.getRetrofit().create(NavApi.class);
                            // The category id is sent in its string form, matching the "1" used
                            // for the first load.
                            websiteApi.listNavWebsites(category.getId().toString()).enqueue(new Callback<DevNavWebsiteEntity>() {
                                @Override
                                public void onResponse(Call<DevNavWebsiteEntity> call, Response<DevNavWebsiteEntity> response) {
                                    DevNavWebsiteEntity entity = response.body();
                                    if(entity != null && entity.code == 1) {
                                        // The field is replaced before setNewData, so clicks and
                                        // the displayed rows use the same list.
                                        websites = entity.info;
                                        if (websiteAdapter != null) {
                                            websiteAdapter.setNewData(websites);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<DevNavWebsiteEntity> call, Throwable t) {
                                    // As with the first load, failures only go to Bugly, and the
                                    // previous list stays on screen.
                                    CrashReport.postCatchedException(t);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<DevNavCategoryEntity> call, Throwable t) {
                CrashReport.postCatchedException(t);
            }
        });
    }
}
