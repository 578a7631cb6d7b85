/*
 * Lists the logged-in user's shop orders. loadOrders queries the order API with the user id and
 * token. On code 1, it builds a new OrderListAdapter over the returned list and attaches it with a
 * vertical LinearLayoutManager. It runs once from initViews and again on every pull-to-refresh set
 * up in initData.
 */
package cc.peltador.developer.activity.shop;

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
import cc.peltador.developer.adapter.OrderListAdapter;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.ShopApi;
import cc.peltador.developer.entity.OrdersInfo;
import cc.peltador.developer.entity.OrdersInfoEntity;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class OrderInfoActivity extends BaseActivity{

	@BindView(R.id.title)
	TextView title;

	@BindView(R.id.btn_right)
	Button btn_right;

	@BindView(R.id.mRefreshLayout)
	SwipeRefreshLayout mRefreshLayout;

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	/**
	 * Replaced rather than updated on each successful load, with a new adapter built over the new
	 * list each time.
	 */
	private List<OrdersInfo> orders = new ArrayList<>();
	private OrderListAdapter adapter;

	/**
	 * 获取订单列表
	 */
	private void loadOrders() {
		// Request errors are only reported to the crash reporter; nothing is shown to the user.
		RetrofitClient.getInstance().getRetrofit().create(ShopApi.class).queryOrderInfo(getAppContext().getLoginUserId(), getAppContext().getUserToken()).enqueue(new Callback<OrdersInfoEntity>() {
			@Override
			public void onFailure(Call<OrdersInfoEntity> call, Throwable t) {
				CrashReport.postCatchedException(t);
			}

			@Override
			public void onResponse(Call<OrdersInfoEntity> call, Response<OrdersInfoEntity> response) {
				OrdersInfoEntity remote = response.body();
				// A null body goes to the failure handling. On any code other than 1, the previous
				// list stays on screen.
				if (remote == null) {
					onFailure(call, new HttpException(response));
					return;
				}
				if (remote.code == 1) {
					orders = remote.info;
					adapter = new OrderListAdapter(orders);
					adapter.openLoadAnimation();
					recyclerView.setAdapter(adapter);
					recyclerView.setAdapter(adapter);
					// The layout manager is set after the adapter, inside the success branch, so
					// until the first successful load the list has neither.
					recyclerView.setLayoutManager(new LinearLayoutManager(activity));
				}
			}
		});
	}

	@OnClick(R.id.close)
	void userClose() {
		OrderInfoActivity.this.finish();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_orders;
	}

	@Override
	protected void initViews() {
		title.setText("订单列表");
		btn_right.setVisibility(View.GONE);
		loadOrders();
	}

	@Override
	protected void initData() {
		mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
		mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The reload is posted to the refresh layout's queue. The spinner is turned off
				// right after the request is queued, not when its answer arrives.
				mRefreshLayout.post(new Runnable() {
					@Override
					public void run() {
						loadOrders();
						mRefreshLayout.setRefreshing(false);
					}
				});
			}
		});
	}

}
