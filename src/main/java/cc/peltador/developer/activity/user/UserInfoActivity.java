/*
 * Shows and edits the logged-in developer's profile. initData fills each row from the cached
 * Developer, showing either the value text or an add icon, and each row click opens an editor
 * screen. Text editors report back through onActivityResult by request code, and the new value is
 * sent to the server with Retrofit. A reply with code 1 writes the value into the app config and
 * the visible row. Picked avatar images are compressed and uploaded along the same path, while
 * city, industry, sex and account links arrive as EventBus events.
 */
package cc.peltador.developer.activity.user;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.utils.FileUtils;
import cc.peltador.developer.utils.ImageUtils;
import cc.peltador.developer.utils.PhoneUtils;
import cc.peltador.developer.utils.StringUtils;

import cc.peltador.developer.R;
import cc.peltador.developer.activity.PhotoDetailActivity;
import cc.peltador.developer.activity.common.CityPickerActivity;
import cc.peltador.developer.activity.common.InputTextActivity;
import cc.peltador.developer.activity.common.UploadPicActivity;
import cc.peltador.developer.activity.user.career.UserIndustryActivity;
import cc.peltador.developer.activity.user.github.UserGithubAssoActivity;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.api.UserService;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.entity.DeveloperEntity;
import cc.peltador.developer.entity.Entity;
import cc.peltador.developer.model.AddressInfo;
import cc.peltador.developer.model.QQAssociateEvent;
import cc.peltador.developer.model.GithubAssociateEvent;
import cc.peltador.developer.qqapi.QQAssoActivity;

import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 用户信息界面
 */
public class UserInfoActivity extends UploadPicActivity {

	/**
	 * Add icons shown in place of a row's value while that value is empty; each iv_ field is
	 * toggled opposite to the tv_ field of the same name.
	 */
	@BindView(R.id.iv_head)
	ImageView iv_head;
	@BindView(R.id.iv_email)
	ImageView iv_email;
	@BindView(R.id.iv_phone)
	ImageView iv_phone;
	@BindView(R.id.iv_github)
	ImageView iv_github;
	@BindView(R.id.iv_qq)
	ImageView iv_qq;
	@BindView(R.id.iv_addaddr)
	ImageView iv_addaddr;
	@BindView(R.id.iv_description)
	ImageView iv_description;
	@BindView(R.id.iv_position)
	ImageView iv_position;
	@BindView(R.id.iv_industry)
	ImageView iv_industry;
	@BindView(R.id.iv_city)
	ImageView iv_city;
	@BindView(R.id.iv_company)
	ImageView iv_company;

	/**
	 * Value texts for the profile rows; initData and the update callbacks set them and show them
	 * while hiding the matching add icon.
	 */
	@BindView(R.id.tv_nickname)
	TextView tv_nickname;
	@BindView(R.id.tv_mydevcoin)
	TextView tv_mydevcoin;
	@BindView(R.id.tv_email)
	TextView tv_email;
	@BindView(R.id.tv_phone)
	TextView tv_phone;
	@BindView(R.id.tv_qq)
	TextView tv_qq;
	@BindView(R.id.tv_github)
	TextView tv_github;
	@BindView(R.id.tv_addaddr)
	TextView tv_addaddr;

	@BindView(R.id.tv_description)
	TextView tv_description;
	@BindView(R.id.tv_position)
	TextView tv_position;
	@BindView(R.id.tv_industry)
	TextView tv_industry;
	@BindView(R.id.tv_city)
	TextView tv_city;
	@BindView(R.id.tv_company)
	TextView tv_company;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.btn_right)
	Button btn_right;

	@BindView(R.id.rl_addaddr)
	RelativeLayout rl_addaddr;
	@BindView(R.id.rl_description)
	RelativeLayout rl_description;
	@BindView(R.id.rl_position)
	RelativeLayout rl_position;
	@BindView(R.id.rl_industry)
	RelativeLayout rl_industry;
	@BindView(R.id.rl_city)
	RelativeLayout rl_city;
	@BindView(R.id.rl_company)
	RelativeLayout rl_company;
	@BindView(R.id.rl_nickname)
	RelativeLayout rl_nickname;
	@BindView(R.id.rl_head)
	RelativeLayout rl_head;
	@BindView(R.id.rl_sex)
	RelativeLayout rl_sex;

	@BindView(R.id.rl_mydevcoin)
	RelativeLayout rl_mydevcoin;
	@BindView(R.id.rl_email)
	RelativeLayout rl_email;
	@BindView(R.id.rl_phone)
	RelativeLayout rl_phone;
	@BindView(R.id.rl_github)
	RelativeLayout rl_github;
	@BindView(R.id.rl_qq)
	RelativeLayout rl_qq;
	/**
	 * Exactly one of rl_setpass and rl_updatepass is made visible in initData, chosen by whether
	 * the cached password is empty.
	 */
	@BindView(R.id.rl_setpass)
	RelativeLayout rl_setpass;
	@BindView(R.id.rl_updatepass)
	RelativeLayout rl_updatepass;
	
	@BindView(R.id.tv_sex)
	TextView tv_sex;

	/**
	 * Bound to the left title button; it leaves the screen without sending anything.
	 */
	@OnClick(R.id.btn_left)
	void close() {
		finish();
	}
	/**
	 * Opens the inherited picture picker; onActivityResult treats request codes 1 and 2 as picture
	 * results and uploads them.
	 */
	@OnClick(R.id.rl_head)
	void selectPicture() {
		openPicker();
	}
	

	/**
	 * Sends the new nickname, the login user id and the token to changeName. The call is
	 * asynchronous, so the row changes only when the reply arrives. It is called from
	 * onActivityResult for request code 3.
	 */
	private void updateNickname(final String nickname) {
		UserApi userApi = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", getAppContext().getLoginUserId());
		map.put("nickname", nickname);
		map.put("token",getAppContext().getUserToken());
		userApi.changeName(map).enqueue(new Callback<Entity>() {
			@Override
			public void onFailure(Call<Entity> call, Throwable throwable) {
				// Failures are only reported to the crash reporter; the user sees no message and
				// the old nickname stays on screen.
				CrashReport.postCatchedException(throwable);
			}

			@Override
			public void onResponse(Call<Entity> call, Response<Entity> response) {
				Entity entity = response.body();
				// A null body, such as from an error reply, is wrapped in an HttpException and
				// passed to onFailure so it is reported like a network error.
				if (entity == null) {
					onFailure(call, new HttpException(response));
					return;
				}
				// Code 1 means success; any other code shows the server's msg and leaves both the
				// config and the view untouched.
				if (entity.code == 1) {
					//修改昵称成功
					showSuccessToast(entity.msg);
					// Stores the nickname under user.nickname before showing it in the row.
					getAppContext().putConfig("user.nickname", nickname);
					tv_nickname.setText(nickname);
					// The nickname travels in the province field of an AddressInfo event. This
					// activity's own onEvent also receives it but reads only street, postcode and
					// district, which this post does not set.
					AddressInfo addressInfo = new AddressInfo();
					addressInfo.setProvince(nickname);
					//发布昵称变更消息
					EventBus.getDefault().post(addressInfo);
				} else {
					showShortToast(entity.msg);
				}
			}
		});
	}

	/**
	 * Follows the same request and reply handling as updateNickname, against associateEmail with
	 * the email key; called for request code 5.
	 */
	private void updateEmail(final String email) {
		UserApi userApi = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", getAppContext().getLoginUserId());
		map.put("email", email);
		map.put("token",getAppContext().getUserToken());
		userApi.associateEmail(map).enqueue(new Callback<Entity>() {
			@Override
			public void onFailure(Call<Entity> call, Throwable throwable) {
				CrashReport.postCatchedException(throwable);
			}

			@Override
			public void onResponse(Call<Entity> call, Response<Entity> response) {
				Entity entity = response.body();
				if (entity == null) {
					onFailure(call, new HttpException(response));
					return;
				}
				// On success the toast adds a prompt to check the mailbox and activate, and the
				// address replaces the add icon.
				if (entity.code == 1) {
					//修改邮箱成功
					showSuccessToast(entity.msg + ",请查看邮箱并激活");
					getAppContext().putConfig("user.email", email);
					tv_email.setText(email);
					tv_email.setVisibility(View.VISIBLE);
					iv_email.setVisibility(View.GONE);
				} else {
					showShortToast(entity.msg);
				}
			}
		});
	}

	/**
	 * Same pattern for the delivery address through associateAddress, stored as user.address;
	 * called for request code 7.
	 */
	private void updateAddress(final String address) {
		UserApi userApi = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", getAppContext().getLoginUserId());
		map.put("address", address);
		map.put("token",getAppContext().getUserToken());
		userApi.associateAddress(map).enqueue(new Callback<Entity>() {
			@Override
			public void onFailure(Call<Entity> call, Throwable throwable) {
				CrashReport.postCatchedException(throwable);
			}

			@Override
			public void onResponse(Call<Entity> call, Response<Entity> response) {
				Entity entity = response.body();
				if (entity == null) {
					onFailure(call, new HttpException(response));
					return;
				}
				if (entity.code == 1) {
					//修改收货地址成功
					showSuccessToast(entity.msg);
					getAppContext().putConfig("user.address", address);
					tv_addaddr.setText(address);
					tv_addaddr.setVisibility(View.VISIBLE);
					iv_addaddr.setVisibility(View.GONE);
				} else {
					showShortToast(entity.msg);
				}
			}
		});
	}

	/**
	 * Same pattern through updateCity. Unlike the text fields, it is not reached from
	 * onActivityResult but from onEvent when an AddressInfo carries a postcode.
	 */
	private void updateCity(final String city) {
		UserApi userApi = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", getAppContext().getLoginUserId());
		map.put("city", city);
		map.put("token",getAppContext().getUserToken());
		userApi.updateCity(map).enqueue(new Callback<Entity>() {
			@Override
			public void onFailure(Call<Entity> call, Throwable throwable) {
				CrashReport.postCatchedException(throwable);
			}

			@Override
			public void onResponse(Call<Entity> call, Response<Entity> response) {
				Entity entity = response.body();
				if (entity == null) {
					onFailure(call, new HttpException(response));
					return;
				}
				if (entity.code == 1) {
					//修改所在城市成功
					showSuccessToast(entity.msg);
					getAppContext().putConfig("user.city", city);
					tv_city.setText(city);
					tv_city.setVisibility(View.VISIBLE);
					iv_city.setVisibility(View.GONE);
				} else {
					showShortToast(entity.msg);
				}
			}
		});
	}

	/**
	 * Same pattern through updateCompany, stored as user.company; called for request code 257.
	 */
	private void updateCompany(final String company) {
		UserApi userApi = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", getAppContext().getLoginUserId());
		map.put("company", company);
		map.put("token",getAppContext().getUserToken());
		userApi.updateCompany(map).enqueue(new Callback<Entity>() {
			@Override
			public void onFailure(Call<Entity> call, Throwable throwable) {
				CrashReport.postCatchedException(throwable);
			}

			@Override
			public void onResponse(Call<Entity> call, Response<Entity> response) {
				Entity entity = response.body();
				if (entity == null) {
					onFailure(call, new HttpException(response));
					return;
				}
				if (entity.code == 1) {
					//修改所在公司成功
					showSuccessToast(entity.msg);
					getAppContext().putConfig("user.company", company);
					tv_company.setText(company);
					tv_company.setVisibility(View.VISIBLE);
					iv_company.setVisibility(View.GONE);
				} else {
					showShortToast(entity.msg);
				}
			}
		});
	}

	/**
	 * Same pattern through updateDesc, stored as user.description; called for request code 9.
	 */
	private void updateDescription(final String description) {
		UserApi userApi = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", getAppContext().getLoginUserId());
		map.put("description", description);
		map.put("token",getAppContext().getUserToken());
		userApi.updateDesc(map).enqueue(new Callback<Entity>() {
			@Override
			public void onFailure(Call<Entity> call, Throwable throwable) {
				CrashReport.postCatchedException(throwable);
			}

			@Override
			public void onResponse(Call<Entity> call, Response<Entity> response) {
				Entity entity = response.body();
				if (entity == null) {
					onFailure(call, new HttpException(response));
					return;
				}
				if (entity.code == 1) {
					//修改个性签名成功
					showSuccessToast(entity.msg);
					getAppContext().putConfig("user.description", description);
					tv_description.setText(description);
					tv_description.setVisibility(View.VISIBLE);
					iv_description.setVisibility(View.GONE);
				} else {
					showShortToast(entity.msg);
				}
			}
		});
	}

	/**
	 * Same pattern through updatePosition, stored as user.position; called for request code 258.
	 */
	private void updatePosition(final String position) {
		UserApi userApi = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", getAppContext().getLoginUserId());
		map.put("position", position);
		map.put("token",getAppContext().getUserToken());
		userApi.updatePosition(map).enqueue(new Callback<Entity>() {
			@Override
			public void onFailure(Call<Entity> call, Throwable throwable) {
				CrashReport.postCatchedException(throwable);
			}

			@Override
			public void onResponse(Call<Entity> call, Response<Entity> response) {
				Entity entity = response.body();
				if (entity == null) {
					onFailure(call, new HttpException(response));
					return;
				}
				if (entity.code == 1) {
					//成功
					showSuccessToast(entity.msg);
					getAppContext().putConfig("user.position", position);
					tv_position.setText(position);
					tv_position.setVisibility(View.VISIBLE);
					iv_position.setVisibility(View.GONE);
				} else {
					showShortToast(entity.msg);
				}
			}
		});
	}
	
	/**
	 * 查看大图
	 */
	@OnClick(R.id.iv_head)
	void showBigImg(){

		// Opens the full-size viewer, passing the cached Developer's avatar URL under photo_url.
		Intent intent = new Intent(UserInfoActivity.this, PhotoDetailActivity.class);
		intent.putExtra("photo_url", getAppContext().getDeveloper().getUser_avatar());
		startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return 2131361853;
	}

	/**
	 * Left empty; the views are filled in initData.
	 */
	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
		title.setText("个人信息");
		// The right title button has no use on this screen.
		btn_right.setVisibility(View.GONE);

		Developer user = getAppContext().getDeveloper();
		
        // The placeholder and error image follow the user's sex: this default id is kept unless
        // getUser_sex() returns "1".
        int resid = 2131165305;
        
		if ("1".equals(user.getUser_sex())) {
			
			resid = 2131165306;
		}
        
		// Loads the avatar cropped to the centre and clipped to a circle; the sex-based image
		// shows while loading and when the load fails.
		DrawableRequestBuilder request = Glide.with(this).load(user.getUser_avatar());
		request.centerCrop();
		request.placeholder(resid);
		request.error(resid);
		request.bitmapTransform(new Transformation[]{new CropCircleTransformation(this)});
		request.into(iv_head);

		tv_nickname.setText(user.getUser_nickname());
		tv_mydevcoin.getPaint().setFakeBoldText(true);
		// Shows the coin count with the 币 suffix; a count of 120 becomes "120 币".
		tv_mydevcoin.setText(user.getUser_devcoin() + " 币");
		// Every optional field below follows the same rule: an empty value shows the add icon and
		// hides the text, otherwise the text is set and shown and the icon hidden.
		if (StringUtils.isEmpty(user.getUser_email())){
			iv_email.setVisibility(View.VISIBLE);
			tv_email.setVisibility(View.GONE);
		}else {
			tv_email.setText(user.getUser_email());
			tv_email.setVisibility(View.VISIBLE);
			iv_email.setVisibility(View.GONE);
		}
		// A stored phone of "0" counts as unbound, the same as an empty one.
		if (StringUtils.isEmpty(user.getUser_telephone())|| "0".equals(user.getUser_telephone())){
			iv_phone.setVisibility(View.VISIBLE);//显示加号
			tv_phone.setVisibility(View.GONE);//隐藏手机号
		}else {
			tv_phone.setText(PhoneUtils.formatPhone(user.getUser_telephone()));
			tv_phone.setVisibility(View.VISIBLE);
			iv_phone.setVisibility(View.GONE);
		}
		if (StringUtils.isEmpty(user.getUser_qq_openid())){
			iv_qq.setVisibility(View.VISIBLE);
			tv_qq.setVisibility(View.GONE);
		}else {
			// The QQ and GitHub rows show only 已关联 when linked, never the linked id.
			tv_qq.setText("已关联");
			tv_qq.setVisibility(View.VISIBLE);
			iv_qq.setVisibility(View.GONE);

		}
		if (StringUtils.isEmpty(user.getUser_githubid())){
			iv_github.setVisibility(View.VISIBLE);
			tv_github.setVisibility(View.GONE);
		}else {
			tv_github.setText("已关联");
			tv_github.setVisibility(View.VISIBLE);
			iv_github.setVisibility(View.GONE);
		}

		// A user without a password gets the set-password row, and one with a password gets the
		// change-password row.
		if (StringUtils.isEmpty(user.getUser_pass())){
			rl_setpass.setVisibility(View.VISIBLE);
			rl_updatepass.setVisibility(View.GONE);
		}else {
			rl_setpass.setVisibility(View.GONE);
			rl_updatepass.setVisibility(View.VISIBLE);
		}

		if (StringUtils.isEmpty(user.getUser_address())){
			iv_addaddr.setVisibility(View.VISIBLE);
			tv_addaddr.setVisibility(View.GONE);
		}else {
			tv_addaddr.setText(user.getUser_address());
			tv_addaddr.setVisibility(View.VISIBLE);
			iv_addaddr.setVisibility(View.GONE);
		}

		if (StringUtils.isEmpty(user.getUser_description())){
			iv_description.setVisibility(View.VISIBLE);
			tv_description.setVisibility(View.GONE);
		}else {
			tv_description.setText(user.getUser_description());
			tv_description.setVisibility(View.VISIBLE);
			iv_description.setVisibility(View.GONE);
		}

		if (StringUtils.isEmpty(user.getUser_company())){
			iv_company.setVisibility(View.VISIBLE);
			tv_company.setVisibility(View.GONE);
		}else {
			tv_company.setText(user.getUser_company());
			tv_company.setVisibility(View.VISIBLE);
			iv_company.setVisibility(View.GONE);
		}


		if (StringUtils.isEmpty(user.getUser_position())){
			iv_position.setVisibility(View.VISIBLE);
			tv_position.setVisibility(View.GONE);
		}else {
			tv_position.setText(user.getUser_position());
			tv_position.setVisibility(View.VISIBLE);
			iv_position.setVisibility(View.GONE);
		}

		if (StringUtils.isEmpty(user.getUser_industry())){
			iv_industry.setVisibility(View.VISIBLE);
			tv_industry.setVisibility(View.GONE);
		}else {
			tv_industry.setText(user.getUser_industry());
			tv_industry.setVisibility(View.VISIBLE);
			iv_industry.setVisibility(View.GONE);
		}

		if (StringUtils.isEmpty(user.getUser_city())){
			iv_city.setVisibility(View.VISIBLE);
			tv_city.setVisibility(View.GONE);
		}else {
			tv_city.setText(user.getUser_city());
			tv_city.setVisibility(View.VISIBLE);
			iv_city.setVisibility(View.GONE);
		}

		// Any value other than "1", null included, shows 女; "1".equals keeps a null sex from
		// throwing.
		tv_sex.setText("1".equals(user.getUser_sex())? "男":"女");

		// Called last, after every view has been filled from the cached Developer.
		UserService.refreshUser(getAppContext());
	}


	@OnClick(R.id.rl_nickname)
	void userUpdateName() {
		// Passes the current nickname as content so the editor opens prefilled; the edited text
		// comes back as content under request code 3.
		Intent intent = new Intent();
		intent.putExtra("title", "修改昵称");
		intent.putExtra("content", tv_nickname.getText().toString());
		intent.setClass(this, InputTextActivity.class);
		startActivityForResult(intent, 3);
	}


	/**
	 * 关联邮箱
	 */
	@OnClick(R.id.rl_email)
	void userUpdateEmail() {
		// The edited address comes back as content under request code 5 and goes to updateEmail.
		Intent intent = new Intent();
		intent.putExtra("title", "关联邮箱");
		intent.putExtra("content", tv_email.getText().toString());
		intent.setClass(this, InputTextActivity.class);
		startActivityForResult(intent, 5);
	}

	/**
	 * 修改登陆密码
	 */
	@OnClick(R.id.rl_updatepass)
	void userUpdatePass() {
		// Started without a request code, so nothing comes back to onActivityResult from either
		// password screen.
		openActivity(UserChangePassActivity.class);
	}

	/**
	 * 设置账号密码
	 */
	@OnClick(R.id.rl_setpass)
	void userSetPass(){
		openActivity(UserSetPassActivity.class);
	}

	/**
	 * 修改个性签名
	 */
	@OnClick(R.id.rl_description)
	void userAddPersonalSign() {
		// Limits the signature editor with max_count 60; the result returns under request code 9.
		Intent intent = new Intent();
		intent.putExtra("title", "个性签名");
		intent.putExtra("content", tv_description.getText().toString());
		intent.putExtra("max_count", 60);
		intent.setClass(this, InputTextActivity.class);
		startActivityForResult(intent, 9);
	}

	/**
	 * 修改收货地址
	 */
	@OnClick(R.id.rl_addaddr)
	void userAddAddr() {
		// Uses the same 60-character max_count as the signature; the result returns under request
		// code 7.
		Intent intent = new Intent();
		intent.putExtra("title", "收货地址");
		intent.putExtra("content", tv_addaddr.getText().toString());
		intent.putExtra("max_count", 60);
		intent.setClass(this, InputTextActivity.class);
		startActivityForResult(intent, 7);
	}

	/**
	 * 公司/单位信息
	 */
	@OnClick(R.id.rl_company)
	void userUpdateCompany() {
		// No max_count is passed here; the result returns under request code 257.
		Intent intent = new Intent();
		intent.putExtra("title", "公司/单位信息");
		intent.putExtra("content", tv_company.getText().toString());
		intent.setClass(this, InputTextActivity.class);
		startActivityForResult(intent, 257);
	}

	/**
	 * 职位/岗位信息
	 */
	@OnClick(R.id.rl_position)
	void userUpdatePosition() {
		// No max_count is passed here; the result returns under request code 258.
		Intent intent = new Intent();
		intent.putExtra("title", "职位/岗位信息");
		intent.putExtra("content", tv_position.getText().toString());
		intent.setClass(this, InputTextActivity.class);
		startActivityForResult(intent, 258);
	}

	/**
	 * 所在地区
	 */
	@OnClick(R.id.rl_city)
	void userUpdateCity() {
		// No request code is used; onEvent treats a non-empty postcode as the chosen city and
		// sends it through updateCity.
		openActivity(CityPickerActivity.class);
	}

	/**
	 * 所属行业
	 */
	@OnClick(R.id.rl_industry)
	void userUpdateIndustry() {
		// No request code is used; onEvent shows a non-empty street as the industry, with no
		// request made from this screen.
		openActivity(UserIndustryActivity.class);
	}

	/**
	 * 绑定手机号
	 */
	@OnClick(R.id.rl_phone)
	void userUpdatePhone() {

		// Passes the stored phone as phoneNum. The bound number comes back as telephone under
		// request code 6 and is only displayed, with no request sent from this screen.
		Intent intent = new Intent();
		intent.putExtra("phoneNum", getAppContext().getDeveloper().getUser_telephone());
		intent.setClass(this, UserAssoPhoneActivity.class);
		startActivityForResult(intent, 6);
		// Sets an enter animation for the phone screen; 0 means the outgoing screen has no exit
		// animation.
		this.overridePendingTransition(2130771979, 0);

	}

	/**
	 * 关联Github
	 */
	@OnClick(R.id.rl_github)
	void userAssoGithub() {
		//打开Github认证
		Developer user = getAppContext().getDeveloper();
		// Once a GitHub id is cached, tapping does nothing; a successful link is reported back as
		// a GithubAssociateEvent.
		if (StringUtils.isEmpty(user.getUser_githubid())) {
			Intent intent = new Intent();
			intent.putExtra("url", "https://github.com/login/oauth/authorize?client_id=YOUR_GITHUB_CLIENT_ID");
			intent.setClass(this, UserGithubAssoActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 关联QQ
	 */
	@OnClick(R.id.rl_qq)
	void userAssoQQ() {

		// Same guard for QQ: tapping does nothing once an openid is cached, and success comes back
		// as a QQAssociateEvent.
		Developer user = getAppContext().getDeveloper();
		if (StringUtils.isEmpty(user.getUser_qq_openid())) {
			//打开qq关联页面
			openActivity(QQAssoActivity.class);
		}
	}

	/**
	 * 我的开发币
	 */
	@OnClick(R.id.rl_mydevcoin)
	void userDevcoin() {

		openActivity(UserSignActivity.class);
	}

	/**
	 * 修改用户性别
	 */
	@OnClick(R.id.rl_sex)
	void userUpdateSex() {

		// The current sex is passed as oldsex; tv_sex changes here only when an AddressInfo with a
		// non-empty district arrives.
		Developer dev = getAppContext().getDeveloper();

			//进入编辑资料
			Intent intent = new Intent(getApplicationContext(), UserSexActivity.class);

			intent.putExtra("oldsex", dev.getUser_sex());//编辑前的值
			startActivity(intent);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are dropped for every request code, picture ones included.
		if (resultCode != RESULT_OK) {
			return;
		}
		String filePath = "";

		// Only cases 1 and 2 break out of the switch. They reach the compression through
		// ImageUtils.compressImage and the uploadAvatar call after it, while every other case
		// returns once its value is handled.
		switch (requestCode) {
			case 1:
				//从相册选择
				ArrayList<String> images = data.getStringArrayListExtra("extra_images");
				if (images != null && images.size() > 0) {
					File file = new File(images.get(0));
					imagePath = file.getAbsolutePath();
					filePath = imagePath;
					break;
				} else
					return;
			case 2:
				//从相机拍摄
				filePath = new File(FileUtils.getPhotoDir(this), "Camera_temp.jpg").getAbsolutePath();
				break;
			case 3:
				String nickname = data.getStringExtra("content");
				updateNickname(nickname);
				return;
			case 5:
				String email = data.getStringExtra("content");
				updateEmail(email);
				return;
			case 6:
				// The bound number is only formatted and shown; no request or config write happens
				// here.
				String phoneNum = data.getStringExtra("telephone");
				tv_phone.setText(PhoneUtils.formatPhone(phoneNum));
				tv_phone.setVisibility(View.VISIBLE);
				iv_phone.setVisibility(View.GONE);
				return;
			case 7:

				String address = data.getStringExtra("content");
				updateAddress(address);
				return;

			case 9:
				String description = data.getStringExtra("content");
				updateDescription(description);
				return;

			case 257:
				String company = data.getStringExtra("content");
				updateCompany(company);
				return;

			case 258:
				String position = data.getStringExtra("content");
				updatePosition(position);
				return;

			default:
				// Unknown request codes are ignored.
				return;
		}
		//压缩图片
		imagePath = ImageUtils.compressImage(filePath, 300, 1080f);

		//上传头像
		uploadAvatar(imagePath);

	}

	/**
	 * 上传头像
	 */
	protected void uploadAvatar(final String avatarPath) {
		// Shows a loading dialog that both callbacks dismiss first, so it closes on success, error
		// and failure alike.
		showLoading("头像上传中...");
		UserApi userApi = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
		// Sends the login user id as a text part and the compressed image as a file part, both
		// built by inherited helpers.
		userApi.uploadAvatar(toTextBody(getAppContext().getLoginUserId()), toFileBody(new File(avatarPath))).enqueue(new Callback<DeveloperEntity>() {
			@Override
			public void onFailure(Call<DeveloperEntity> call, Throwable throwable) {
				dismissLoading();
				CrashReport.postCatchedException(throwable);
			}

			@Override
			public void onResponse(Call<DeveloperEntity> call, Response<DeveloperEntity> response) {
				dismissLoading();
				DeveloperEntity entity = response.body();
				// A null body shows 系统异常 instead of being reported to the crash reporter, unlike
				// the text updates.
				if (null == entity) {
					showShortToast("系统异常");
					return;
				}

				// A code other than 1 only closes the dialog; no message is shown.
				if (entity.code == 1) {
					showSuccessToast(entity.msg);
					Developer user = entity.info;

					// The placeholder follows the cached user's sex, not the returned info.
					int resid = 2131165305;
					if ("1".equals(getAppContext().getDeveloper().getUser_sex())) {

						resid = 2131165306;
					}

					// Uses the application context for Glide because the load finishes inside a
					// network callback.
					DrawableRequestBuilder request = Glide.with(getApplicationContext()).load(user.getUser_avatar());
					request.centerCrop();
					request.placeholder(resid);
					request.error(resid);
					request.bitmapTransform(new Transformation[]{new CropCircleTransformation(getApplicationContext())});
					request.placeholder(resid);
					request.error(resid);
					request.into(iv_head);

					// Stores the new avatar URL under user.avatar.
					getAppContext().putConfig("user.avatar", user.getUser_avatar());

					// The avatar URL travels in the city field of an AddressInfo; this activity's
					// own onEvent does not read that field.
					AddressInfo addressInfo = new AddressInfo();
					addressInfo.setCity(user.getUser_avatar());
					//发布头像变更消息
					EventBus.getDefault().post(addressInfo);
				}
			}
		});
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering needs at least one @Subscribe method, and this class has three. The matching
		// unregister in onDestroy stops the bus from holding a destroyed activity.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * One AddressInfo can carry several changes, and each non-empty field is applied on its own.
	 * The street is shown as the industry, the postcode is sent as the city, and the district sets
	 * the sex text.
	 */
	@Subscribe
	public void onEvent(AddressInfo addressInfo) {

		if (!StringUtils.isEmpty(addressInfo.getStreet())) {//行业
			tv_industry.setText(addressInfo.getStreet());
			tv_industry.setVisibility(View.VISIBLE);
			iv_industry.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(addressInfo.getPostcode())) {//城市，省、市

			// The city is sent to the server first; the row changes only if the reply reports
			// success.
			updateCity(addressInfo.getPostcode());
		}
		if (!StringUtils.isEmpty(addressInfo.getDistrict())) {//性别，1为男
			// Uses the same rule as initData: "1" shows 男 and anything else shows 女.
			tv_sex.setText("1".equals(addressInfo.getDistrict())?"男":"女");
		}



	}

	@Subscribe
	public void onEvent(GithubAssociateEvent event) {

		// A successful event means GitHub was linked on the linking screen. A failed one leaves
		// the row as it is.
		if (event.isSuccess()) {
			tv_github.setText("已关联");
			tv_github.setVisibility(View.VISIBLE);
			iv_github.setVisibility(View.GONE);
		}
	}

	@Subscribe
	public void onEvent(QQAssociateEvent event) {

		// A successful event marks QQ as linked. A failed one changes nothing.
		if (event.isSuccess()) {
			tv_qq.setText("已关联");
			tv_qq.setVisibility(View.VISIBLE);
			iv_qq.setVisibility(View.GONE);
		}
	}

}
