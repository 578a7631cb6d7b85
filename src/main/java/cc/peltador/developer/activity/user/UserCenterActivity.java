/*
 * Shows the signed-in developer's avatar and nickname, plus a set of entries. Each entry opens a
 * screen or shows a notice, then reports a feature key through UserService.uploadFuncKey. initData
 * reads the stored Developer once to fill the header and loads a backdrop into the header layout's
 * background. The activity is registered on the default EventBus from onCreate to onDestroy: a
 * LogoutEvent closes it, and an AddressInfo refreshes the avatar and nickname.
 */
package cc.peltador.developer.activity.user;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.SettingActivity;
import cc.peltador.developer.activity.feedback.FeedbackActivity;
import cc.peltador.developer.activity.nav.DevNavActivity;
import cc.peltador.developer.activity.shop.DevShopActivity;
import cc.peltador.developer.api.UserService;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.model.AddressInfo;
import cc.peltador.developer.model.LogoutEvent;

import cc.peltador.developer.utils.StringUtils;

/**
 * 用户中心
 */
public class UserCenterActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.tv_user_nickname)
    TextView tv_user_nickname;

    @BindView(R.id.tv_navigation)
    TextView tv_navigation;
    @BindView(R.id.tv_tools)
    TextView tv_tools;
    @BindView(R.id.tv_favorite)
    TextView tv_favorite;
    @BindView(R.id.tv_shop)
    TextView tv_shop;

    @BindView(R.id.tv_feedback)
    TextView tv_feedback;
    @BindView(R.id.tv_setting)
    TextView tv_setting;

    /**
     * Both the avatar and the whole user row open the profile screen.
     */
    @OnClick({R.id.iv_head, R.id.ll_user})
    void userInfo() {
        openActivity(UserInfoActivity.class);
        // Each click handler opens its target first and then records its own key, so the key
        // identifies which entry was used.
        UserService.uploadFuncKey("person_center_info");
    }

    @OnClick({R.id.tv_navigation})
    void devNavigation() {
        openActivity(DevNavActivity.class);
        UserService.uploadFuncKey("person_center_nav");
    }

    @OnClick({R.id.tv_tools})
    void devTools() {
        // The tools entry opens nothing and only shows a notice, yet it still records its key.
        showLongToast("敬请期待");
        UserService.uploadFuncKey("person_center_tools");
    }

    @OnClick({R.id.tv_shop})
    void coinShop() {
        openActivity(DevShopActivity.class);
        UserService.uploadFuncKey("person_center_shop");
    }

    @OnClick({R.id.tv_setting})
    void userSetting() {
        openActivity(SettingActivity.class);
        UserService.uploadFuncKey("person_center_setting");
    }

    @OnClick({R.id.tv_favorite})
    void userFavorite() {
        openActivity(UserFavoriteActivity.class);
        UserService.uploadFuncKey("person_center_like");
    }

    @OnClick({R.id.tv_feedback})
    void userFeedback() {
        openActivity(FeedbackActivity.class);
        UserService.uploadFuncKey("person_center_feedback");
    }

    @OnClick({2131231180})
    void userSign() {
        openActivity(UserSignActivity.class);
        UserService.uploadFuncKey("person_center_sign");
    }

    @OnClick({2131230776})
    void close() {
        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        Developer user = getAppContext().getDeveloper();

        int placeholder = R.drawable.dev_head_female;
        // Sex "1" selects the male placeholder; any other value, including null, keeps the female
        // one. onEvent makes the same choice again.
        if ("1".equals(user.getUser_sex())) {
            placeholder = R.drawable.dev_head_male;
        }

        // The placeholder also serves as the error image, and the loaded avatar is cropped to a
        // circle.
        Glide.with(this).load(user.getUser_avatar()).centerCrop().placeholder(placeholder).error(placeholder)
                .bitmapTransform(new CropCircleTransformation(this)).into(iv_head);

        tv_user_nickname.setText(user.getUser_nickname());

        // A custom ViewTarget is needed because ll_user is a LinearLayout, not an ImageView. The
        // current frame of the loaded drawable becomes its background.
        ViewTarget<LinearLayout, GlideDrawable> target = new ViewTarget<LinearLayout, GlideDrawable>(ll_user) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                this.view.setBackgroundDrawable(resource.getCurrent());
            }
        };

        Glide.with(this).load(R.drawable.dev_backdrop)
                .centerCrop().into(target);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering in onCreate and unregistering in onDestroy keeps the subscriber active for
        // the activity's whole life, so events still arrive while another screen is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(LogoutEvent data) {
        this.finish();
    }

    @Subscribe
    public void onEvent(AddressInfo addressInfo) {

        // The city value is loaded as the avatar image, and the province value becomes the
        // nickname. Each is applied only when non-empty, so an event can change one without
        // clearing the other.
        if (!StringUtils.isEmpty(addressInfo.getCity())) {
            int placeholder = R.drawable.dev_head_female;
            if ("1".equals(getAppContext().getDeveloper().getUser_sex())) {
                placeholder = R.drawable.dev_head_male;
            }

            Glide.with(this).load(addressInfo.getCity()).centerCrop().placeholder(placeholder).error(placeholder)
                    .bitmapTransform(new CropCircleTransformation(this)).into(iv_head);
        }

        if (!StringUtils.isEmpty(addressInfo.getProvince())) {
            tv_user_nickname.setText(addressInfo.getProvince());
        }
    }
}
