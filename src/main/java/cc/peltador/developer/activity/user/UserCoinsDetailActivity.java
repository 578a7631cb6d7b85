/*
 * Lists the user's coin transactions a page at a time. initData sets the title and calls
 * loadFirstPage, which builds the adapter from the first page and attaches it to the RecyclerView
 * with load-more enabled. When the adapter asks for more, loadMoreListener waits 300 ms and calls
 * loadNextPage. That method requests the current pageNo, appends the result, and either advances
 * pageNo or ends loading. Both loaders share pageNo.
 */
package cc.peltador.developer.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.adapter.CoinsDetailListAdapter;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.entity.CoinsDetail;
import cc.peltador.developer.entity.CoinsDetailPageEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public class UserCoinsDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_right)
    Button btn_right;
    /**
     * Starts at 1 and holds the page the next request asks for. A failed or non-code-1 next-page
     * request leaves it unchanged, so the next attempt asks for the same page.
     */
    private int pageNo = 1;
    /**
     * Replaced by the first page's list and handed to the adapter; later pages are added through
     * adapter.addData.
     */
    private List<CoinsDetail> coinsDetails = new ArrayList<>();
    /**
     * Null until the first page succeeds. loadNextPage is only reached through the listener set on
     * this adapter, so the adapter exists there.
     */
    private CoinsDetailListAdapter adapter;

    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // Posts the request 300 ms later on the RecyclerView's message queue, so it runs on
            // the main thread.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadNextPage();
                }
            }, 300);
        }
    };

    @OnClick({2131230776})
    void userClose() {
        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coins_detail;
    }

    @Override
    protected void initViews() {
        btn_right.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        title.setText("开发币明细");

        loadFirstPage();
    }

    private void loadFirstPage() {
        showLoading("加载中...");

        RetrofitClient.getInstance();
        UserApi retrofitInterface = RetrofitClient.getRetrofit().create(UserApi.class);

        Map<String, String> paramsMap = new HashMap<>();

        paramsMap.put("userId", getAppContext().getLoginUserId());
        paramsMap.put("token", getAppContext().getUserToken());
        paramsMap.put("pageNo", pageNo + "");
        retrofitInterface.queryCoinsDetail(paramsMap).enqueue(new retrofit2.Callback<CoinsDetailPageEntity>() {
            @Override
            public void onResponse(Call<CoinsDetailPageEntity> call, Response<CoinsDetailPageEntity> response) {
                // A missing body goes to onFailure, which closes the loading dialog. That is why
                // dismissLoading below runs only when a body is present.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                dismissLoading();

                // 页码可以加1了
                pageNo++;
                CoinsDetailPageEntity entity = response.body();
                // pageNo has already risen to 2 even when the code is not 1. In that case no
                // adapter is created and the list stays empty.
                if (entity.code == 1) {
                    coinsDetails = entity.info.getList();

                    adapter = new CoinsDetailListAdapter(coinsDetails);
                    // Fetching at the top is turned off; only loading more at the bottom is used.
                    adapter.setUpFetchEnable(false);
                    adapter.setEnableLoadMore(true);
                    // 设置加载更多监听
                    adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
                    // 加载动画
                    adapter.openLoadAnimation();
                    recyclerView.setAdapter(adapter);

                    // 设置布局管理器
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                }
            }

            @Override
            public void onFailure(Call<CoinsDetailPageEntity> call, Throwable t) {
                dismissLoading();

                CrashReport.postCatchedException(t);
            }
        });
    }

    private void loadNextPage() {
        RetrofitClient.getInstance();
        UserApi retrofitInterface = RetrofitClient.getRetrofit().create(UserApi.class);

        Map<String, String> paramsMap = new HashMap<>();

        paramsMap.put("userId", getAppContext().getLoginUserId());
        paramsMap.put("token", getAppContext().getUserToken());
        paramsMap.put("pageNo", pageNo + "");
        retrofitInterface.queryCoinsDetail(paramsMap).enqueue(new retrofit2.Callback<CoinsDetailPageEntity>() {
            @Override
            public void onResponse(Call<CoinsDetailPageEntity> call, Response<CoinsDetailPageEntity> response) {
                CoinsDetailPageEntity entity = response.body();
                // A missing body is handled here directly rather than through onFailure. It shows
                // the service-error string, and nothing is reported through CrashReport.
                if (entity == null) {
                    showShortToast(getString(R.string.service_error));
                    adapter.loadMoreFail();
                    return;
                }
                if (entity.code == 1) {
                    // The parsed getTotalCount value is the limit for pageNo; a non-numeric value
                    // makes parseInt throw. With 3, the first page sets pageNo to 2, page 2 raises
                    // it to 3, and page 3 ends loading.
                    if (pageNo < Integer.parseInt(entity.info.getTotalCount())) {
                        pageNo++;
                    } else {
                        // 没有更多页面就显示加载结束
                        adapter.loadMoreEnd();
                        adapter.setEnableLoadMore(false);
                    }

                    // 追加到列表
                    adapter.addData(entity.info.getList());
                    // 加载完成
                    adapter.loadMoreComplete();
                } else {
                    // Other codes mark the load as failed and leave pageNo as it was, so a later
                    // load asks for the same page.
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(Call<CoinsDetailPageEntity> call, Throwable t) {
                // 加载失败
                adapter.loadMoreFail();
                CrashReport.postCatchedException(t);
            }
        });
    }
}
