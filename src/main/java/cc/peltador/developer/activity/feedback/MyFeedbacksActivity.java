/*
 * Lists the logged-in user's past feedback, fetched through UserApi.queryFeedback with the user's
 * id and token. initViews sets the title, hides the right button and starts a load; initData sets
 * up pull-to-refresh to load again. Each successful load that returns entries builds a new
 * MyFeedbackListAdapter over the returned list and sets it on the RecyclerView. A missing or empty
 * list shows the empty-state text and hides the refresh layout.
 */
package cc.peltador.developer.activity.feedback;

import android.graphics.Color;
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
import cc.peltador.developer.adapter.MyFeedbackListAdapter;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.entity.FeedbackEntity;
import cc.peltador.developer.entity.FeedbackVO;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFeedbacksActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.mRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_feedback)
    TextView tv_no_feedback;

    private MyFeedbackListAdapter adapter;
    /**
     * Replaced as a whole by the server's info list on each response with code 1; the initial
     * empty list is never displayed.
     */
    private List<FeedbackVO> feedbacks = new ArrayList<FeedbackVO>();


    @OnClick(R.id.btn_back)
    void close() {
        finish();
    }

    /**
     * Loads the user's feedback from the server. The list is rebuilt only
     * when code is 1.
     */
    private void loadFeedbacks() {
        Developer developer = getAppContext().getDeveloper();
        RetrofitClient.getInstance();
        UserApi userApi = RetrofitClient.getRetrofit().create(UserApi.class);
        Call<FeedbackEntity> call = userApi.queryFeedback(developer.getId()+"",developer.getUser_token());
        call.enqueue(new Callback<FeedbackEntity>() {
            @Override
            public void onFailure(Call<FeedbackEntity> call, Throwable t) {
                // A network failure is only reported; no toast is shown and the screen keeps what
                // it showed before.
                CrashReport.postCatchedException(t);
            }
            @Override
            public void onResponse(Call<FeedbackEntity> call, Response<FeedbackEntity> response) {
                FeedbackEntity feedbackEntity = response.body();
                if(feedbackEntity == null){
                    showShortToast(getString(R.string.server_connect_fail));
                    return;
                }
                if(feedbackEntity.code == 1){
                    feedbacks = feedbackEntity.info;
                    // A null info list is treated the same as an empty one.
                    if(feedbacks!=null&&feedbacks.size()>0){
                        adapter = new MyFeedbackListAdapter(feedbacks);
                        adapter.openLoadAnimation();
                        recyclerView.setAdapter(adapter);
                        // Each load installs a new LinearLayoutManager, which replaces the
                        // previous one together with its scroll position.
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        tv_no_feedback.setVisibility(View.GONE);
                    }else{
                        // Hiding the refresh layout also hides its swipe gesture, so after an
                        // empty result only the empty-state text remains.
                        tv_no_feedback.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_feedback;
    }

    @Override
    protected void initViews() {
        title.setText("我的反馈");
        btn_right.setVisibility(View.GONE);
        loadFeedbacks();
    }

    @Override
    protected void initData() {
        // The refresh spinner cycles through these three colours.
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // setRefreshing(false) runs right after the request is queued, not after the
                // response arrives, so the spinner stops before new data is shown.
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        loadFeedbacks();
                        mRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });
    }
}
