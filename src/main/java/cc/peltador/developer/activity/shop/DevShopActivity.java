/*
 * Shows the developer shop as a grid. loadGoods, started from initViews, fetches the goods list
 * asynchronously with Retrofit. When the server answers with code 1, it replaces shopList and
 * hands that same list to a new ShopGridAdapter on the grid. Tapping a cell looks up that index in
 * shopList and either opens a web page for the item's URL or passes the whole item to
 * ExchangeGoodsActivity under the key "goods". Close finishes the screen and the right button
 * opens the order list.
 */
package cc.peltador.developer.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.NormalWebActivity;
import cc.peltador.developer.adapter.ShopGridAdapter;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.ShopApi;
import cc.peltador.developer.entity.CoinShop;
import cc.peltador.developer.entity.CoinShopEntity;
import cc.peltador.developer.goods.GoodsType;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class DevShopActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@BindView(R.id.title)
	TextView title;

	@BindView(R.id.btn_right)
	Button btn_right;

	@BindView(R.id.gridview)
	GridView gridView;

	/**
	 * Holds the items behind the grid. onItemClick indexes it by grid position, which matches
	 * because the adapter is built from this same list.
	 */
	private List<CoinShop> shopList = new ArrayList<>();
	private ShopGridAdapter adapter;

	/**
	 * 获取开发者商城商品
	 */
	private void loadGoods() {
		// Request errors are only reported to the crash reporter, so the grid stays empty and no
		// message is shown.
		RetrofitClient.getInstance().getRetrofit().create(ShopApi.class).listGoods().enqueue(new Callback<CoinShopEntity>() {
			@Override
			public void onFailure(Call<CoinShopEntity> call, Throwable t) {
				CrashReport.postCatchedException(t);
			}

			@Override
			public void onResponse(Call<CoinShopEntity> call, Response<CoinShopEntity> response) {
				CoinShopEntity remote = response.body();
				// A null body, as on a non-2xx response, goes to the failure handling.
				if (remote == null) {
					onFailure(call, new HttpException(response));
					return;
				}
				// Any code other than 1 leaves the previous list and adapter in place.
				if (remote.code == 1) {
					shopList = remote.info;
					adapter = new ShopGridAdapter(getAppContext(), DevShopActivity.this, shopList);
					gridView.setAdapter(adapter);
				}
			}
		});
		// The click listener is set at once, before the response arrives, and clicks can only come
		// once the adapter has cells.
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CoinShop coinShop = shopList.get(position);
		// The null check runs first, so an item with no goods type goes to the exchange screen.
		if (null != coinShop.getGoodsType() && GoodsType.TAOBAOGOODS.getCode() == coinShop.getGoodsType()) {
			Intent intent = new Intent();
			intent.putExtra("url", coinShop.getGoodsUrl());
			intent.setClass(getApplication(), NormalWebActivity.class);
			startActivity(intent);
		} else {
			Bundle bundle = new Bundle();
			// The item travels whole as a Serializable, and ExchangeGoodsActivity reads it back
			// with the same "goods" key.
			bundle.putSerializable("goods", coinShop);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(DevShopActivity.this, ExchangeGoodsActivity.class);
			startActivity(intent);
		}
	}

	@OnClick(R.id.close)
	void close() {
		DevShopActivity.this.finish();
	}

	@OnClick(R.id.btn_right)
	void orders() {
		openActivity(OrderInfoActivity.class);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_peltador_shop;
	}

	@Override
	protected void initViews() {
		loadGoods();
	}

	@Override
	protected void initData() {
		title.setText("开发者商城");
		btn_right.setText("我的订单");
	}

}
