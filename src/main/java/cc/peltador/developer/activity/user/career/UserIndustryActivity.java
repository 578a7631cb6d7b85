/*
 * Lets the user pick or add an industry for their profile and saves it to the server. initViews
 * loads the list through queryIndustry into a RecyclerView, and tapping a row marks it selected in
 * the adapter. Save submits the selected name through updateIndustry. "Add new" opens
 * CareerInputTextActivity, whose saved text comes back as a StringValue event and is submitted the
 * same way. On success the value is stored locally, broadcast as an AddressInfo event and the
 * screen closes. The activity listens on EventBus from onCreate to onDestroy.
 */
package cc.peltador.developer.activity.user.career;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cc.peltador.developer.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.adapter.IndustryListAdapter;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.entity.DevIndustry;
import cc.peltador.developer.entity.DevIndustryEntity;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.entity.Entity;
import cc.peltador.developer.model.AddressInfo;
import cc.peltador.developer.model.StringValue;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserIndustryActivity extends BaseActivity {


    @BindView(R.id.tv_title) TextView                  tv_title;
    @BindView(R.id.btn_right) Button                   btn_right;
    @BindView(R.id.mRefreshLayout) SwipeRefreshLayout  mRefreshLayout;
    @BindView(R.id.recyclerView) RecyclerView          recyclerView;

    private IndustryListAdapter industryAdapter;
    /**
     * Replaced as a whole by the server list on each successful load.
     */
    private List<DevIndustry>  industries = new ArrayList<>();

    @Override protected int getLayoutId() {
        return R.layout.activity_user_industry;
    }

    @OnClick(R.id.btn_right)
    void saveListener() {

        // The adapter exists only after a successful load, so saving earlier falls through to the
        // "choose first" toast.
        DevIndustry selected = this.industryAdapter == null ? null : this.industryAdapter.getSelected();

        if (selected == null) {
            this.showShortToast("请先选择一个行业");
        } else {
            this.submitIndustry(selected.getName());
        }
    }

    @OnClick(R.id.addNewIndustry)
    void addNewIndustry() {
        Intent intent = new Intent();
        // Passing a title makes the input screen show its counter and enforce its default limit of
        // 30, since no "max_count" is sent.
        intent.putExtra("title", "所属行业");
        intent.setClass(this, CareerInputTextActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.back_to)
    void close() {
        this.finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onResume, so the event posted by the input screen
        // still reaches this activity while it sits underneath.
        EventBus.getDefault().register(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the text saved by CareerInputTextActivity; only non-empty text goes on to the
     * server.
     */
    @Subscribe
    public void onEvent(StringValue stringValue) {
        // 提交新建的行业数据
        if (!StringUtils.isEmpty(stringValue.getText())) {
            this.submitIndustry(stringValue.getText());
        }
    }

    private void submitIndustry(String industry) {
        /**
         * 获取实例
         */
        UserApi userApi = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
        // The request carries the login user id, the industry name and the user token.
        Map<String, String> param = new HashMap<>();
        param.put("userId", getAppContext().getLoginUserId());
        param.put("industry", industry);
        param.put("token", getAppContext().getUserToken());

        userApi.updateIndustry(param).enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                // With Retrofit, body() is null for a non-2xx response or an empty body, which is
                // shown as a service error.
                Entity entity = response.body();
                if (entity == null) {
                    UserIndustryActivity.this.showShortToast(UserIndustryActivity.this.getString(R.string.online_service_error));
                    return;
                }

                // Code 1 means saved. Any other code shows the server message and keeps the screen
                // open so the user can retry.
                if (entity.code == 1) {
                    UserIndustryActivity.this.showSuccessToast(entity.msg);

                    // Stored locally under "user.industry" so the new value is kept without
                    // another request.
                    UserIndustryActivity.this.getAppContext().putConfig("user.industry", industry);
                    AddressInfo addressInfo = new AddressInfo();
                    // The industry name travels in the street field of AddressInfo; AddressInfo
                    // subscribers get the new value there.
                    addressInfo.setStreet(industry);
                    EventBus.getDefault().post(addressInfo);
                    UserIndustryActivity.this.finish();
                } else {
                    UserIndustryActivity.this.showShortToast(entity.msg);
                }
            }

            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                UserIndustryActivity.this.showShortToast(UserIndustryActivity.this.getString(R.string.online_service_error));
                // The failure is also reported to Bugly as a caught exception.
                CrashReport.postCatchedException(t);
            }
        });
    }

    @Override protected void initViews() {
        tv_title.setText("行业选择");
        btn_right.setText("保存");
        loadIndustries();
    }

    @Override protected void initData() {
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loadIndustries only enqueues a request, so the spinner is stopped right away
                // rather than when the data arrives.
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        loadIndustries();
                        mRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });
    }

    /**
     * 刷新列表
     */
    private void loadIndustries() {
        final Developer         developer   = this.getAppContext().getDeveloper();
        UserApi userApi = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);

        // The numeric developer id is sent as a string by concatenating it with an empty string.
        userApi.queryIndustry(developer.getId() + "", developer.getUser_token()).enqueue(new Callback<DevIndustryEntity>() {

            @Override
            public void onResponse(Call<DevIndustryEntity> call, Response<DevIndustryEntity> response) {
                DevIndustryEntity result = response.body();
                if (result == null) {
                    UserIndustryActivity.this.showShortToast(UserIndustryActivity.this.getString(R.string.online_service_error));
                    return;
                }
                // Any code other than 1 leaves the current list as it is and shows no message.
                if (result.code == 1) {
                    industries = result.info;

                    // A new adapter is built on every load, so a refresh clears the previous
                    // selection.
                    industryAdapter = new IndustryListAdapter(industries);
                    industryAdapter.openLoadAnimation();

                    recyclerView.setAdapter(industryAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));

                    industryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            ((IndustryListAdapter)adapter).setSelectedPosition(position);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<DevIndustryEntity> call, Throwable t) {
                UserIndustryActivity.this.showShortToast(UserIndustryActivity.this.getString(R.string.online_service_error));
                CrashReport.postCatchedException(t);
            }
        });
    }
}
