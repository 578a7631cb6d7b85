/*
 * Shows one shop item and lets the logged-in user exchange it for developer coins. initViews takes
 * the CoinShop passed under "goods", styles the text and loads the item image with Glide. initData
 * fills in the name, description, stock and price from it, so it relies on initViews having set
 * goods first. Tapping the image opens PhotoDetailActivity with the image URL. Tapping exchange
 * opens a confirm dialog whose confirm button checks login, profile fields and coin balance before
 * calling the exchange API.
 */
package cc.peltador.developer.activity.shop;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cc.peltador.developer.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.PhotoDetailActivity;
import cc.peltador.developer.activity.user.UserInfoActivity;
import cc.peltador.developer.activity.user.UserLoginActivity;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.ShopApi;
import cc.peltador.developer.entity.CoinShop;
import cc.peltador.developer.entity.Entity;
import cc.peltador.developer.view.dialog.UpdateDialog;

import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ExchangeGoodsActivity extends BaseActivity {

	@BindView(R.id.title)
	TextView title;

	@BindView(R.id.btn_right)
	Button btn_right;

	@BindView(R.id.iv_goods)
	ImageView iv_goods;

	@BindView(R.id.name)
	TextView name;

	@BindView(R.id.description)
	TextView description;

	@BindView(R.id.tv_nums)
	TextView tv_nums;

	@BindView(R.id.tv_coins)
	TextView tv_coins;

	@BindView(R.id.tv_exchange)
	TextView tv_exchange;

	@BindView(R.id.tv_goodsnum)
	TextView tv_goodsnum;

	@BindView(R.id.tv_needcoin)
	TextView tv_needcoin;

	/**
	 * Set once in initViews from the "goods" extra and read by initData and every click handler.
	 */
	private CoinShop goods;

	@OnClick(R.id.close)
	void close() {
		ExchangeGoodsActivity.this.finish();
	}

	@OnClick(R.id.iv_goods)
	void showBigImg() {
		Intent intent = new Intent(ExchangeGoodsActivity.this, PhotoDetailActivity.class);
		intent.putExtra("photo_url", goods.getImgUrl());
		startActivity(intent);
	}

	/**
	 * 兑换
	 */
	@OnClick(R.id.tv_exchange)
	void exchange() {
		final UpdateDialog dialog = new UpdateDialog(activity);
		dialog.getTitleView().setText("兑换提示");
		dialog.setMessage("确认要兑换该商品吗？");
		dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in order and stop at the first that fails: login, then telephone,
				// email and delivery address. Each failure sends the user to the screen where it
				// can be fixed, and the dialog stays open in those cases.
				if (!getAppContext().isLogin()) {
					showWarningToast("请登陆后兑换");
					openActivity(UserLoginActivity.class);
					overridePendingTransition(R.anim.translate_enter, 0);
				} else {
					if (StringUtils.isEmpty(getAppContext().getDeveloper().getUser_telephone())) {
						showWarningToast("请补充您的手机号");
						openActivity(UserInfoActivity.class);
					} else if (StringUtils.isEmpty(getAppContext().getDeveloper().getUser_email())) {
						showWarningToast("请补充您的邮箱地址");
						openActivity(UserInfoActivity.class);
					} else if (StringUtils.isEmpty(getAppContext().getDeveloper().getUser_address())) {
						showWarningToast("请先补充您的收货地址");
						openActivity(UserInfoActivity.class);
					} else {
						// The balance is stored as a string and parsed on each tap; parseInt
						// throws NumberFormatException if it is not a decimal integer. Example:
						// price 120 with balance "100" gives 120 > 100, so the not-enough toast
						// shows and the dialog is cancelled. With balance "120" the exchange goes
						// ahead, since an equal balance is enough.
						if (goods.getDevcoin() > Integer.parseInt(getAppContext().getDeveloper().getUser_devcoin())) {
							showShortToast("开发币不足");
							dialog.cancel();
						} else {
							// The dialog closes and the loading view appears before the request;
							// every response path ends by dismissing the loading view.
							dialog.dismiss();
							showLoading("兑换中...");
							//兑换接口
							RetrofitClient.getInstance().getRetrofit().create(ShopApi.class).exchangeGoods(getAppContext().getLoginUserId(), goods.getId() + "", getAppContext().getUserToken()).enqueue(new Callback<Entity>() {
								@Override
								public void onFailure(Call<Entity> call, Throwable t) {
									CrashReport.postCatchedException(t);
									showShortToast(getResources().getString(R.string.show_error_server));
									dismissLoading();
								}

								@Override
								public void onResponse(Call<Entity> call, Response<Entity> response) {
									// Loading is dismissed before the body is checked. A null body
									// then goes through onFailure, which dismisses it again and
									// shows the server error toast.
									dismissLoading();
									Entity remote = response.body();
									if (remote == null) {
										onFailure(call, new HttpException(response));
										return;
									}
									// Code 1 is shown with the success toast and other codes with
									// the error toast.
									if (remote.code == 1) {
										showSuccessToast(remote.msg);
									} else {
										showErrorToast(remote.msg);
									}
								}
							});
						}
					}
				}
			}
		});
		dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_exchange_goods;
	}

	@Override
	protected void initViews() {
		title.setText("兑换商品");
		btn_right.setVisibility(View.GONE);
		//字体加粗
		name.getPaint().setFakeBoldText(true);
		tv_goodsnum.getPaint().setFakeBoldText(true);
		tv_needcoin.getPaint().setFakeBoldText(true);
		tv_nums.getPaint().setFakeBoldText(true);
		tv_coins.getPaint().setFakeBoldText(true);
		// Reads the item that DevShopActivity placed under "goods". initData uses it, so this line
		// must run before initData.
		goods = (CoinShop) getIntent().getExtras().get("goods");

		DrawableRequestBuilder requestBuilder = Glide.with(ExchangeGoodsActivity.this).load(goods.getImgUrl());
		requestBuilder.centerCrop();
		// The same placeholder drawable is passed to both placeholder and error.
		requestBuilder.placeholder(R.mipmap.dev_goods);
		requestBuilder.error(R.mipmap.dev_goods);
		requestBuilder.into(iv_goods);
	}

	@Override
	protected void initData() {
		name.setText(goods.getName());
		description.setText(goods.getDescription());
		// Stock and price get a space and a unit suffix, so a num of 5 shows as "5 个".
		tv_nums.setText(goods.getNum() + " 个");
		tv_coins.setText(goods.getDevcoin() + " 币");
	}

}
