/*
 * Changes the logged-in user's sex between "1" (male row) and "2" (female row). initData
 * preselects a value from the "oldsex" extra, and row taps move the selection mark and update
 * selectedSex. The header's save button sends the choice with the user id and token to
 * UserApi.changeSex. On a code 1 reply the value is stored under "user.sex", an AddressInfo
 * carrying it is posted on the default EventBus, and the screen closes.
 */
package cc.peltador.developer.activity.user;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.entity.Entity;
import cc.peltador.developer.model.AddressInfo;

import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UserSexActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;

    @BindView(R.id.btn_right)
    Button btn_right;

    @BindView(R.id.rl_sex_male)
    RelativeLayout rl_sex_male;


    @BindView(R.id.rl_sex_female)
    RelativeLayout rl_sex_female;

    @BindView(R.id.iv_male)
    ImageView iv_male;

    @BindView(R.id.iv_female)
    ImageView iv_female;

    /**
     * Value from the "oldsex" extra. It is only used to choose the initial selection.
     */
    private String oldSex;


    /**
     * Starts as "0", but initData always overwrites it with "1" or "2", so a save sends one of
     * those.
     */
    private String selectedSex = "0";//当前选择的性别


    @OnClick(R.id.btn_left)
    void close() {
        finish();
    }

    @OnClick(R.id.btn_right)
    void saveListener() {
        saveSex(selectedSex);
    }

    @OnClick(R.id.rl_sex_male)
    void maleClickListener() {
        // The two icons are swapped together, so exactly one row shows the selected mark.
        iv_male.setImageDrawable(getResources().getDrawable(R.mipmap.sy_dx_selected));
        iv_female.setImageDrawable(getResources().getDrawable(R.mipmap.sy_dx_normal));
        selectedSex = "1";
    }

    @OnClick(R.id.rl_sex_female)
    void femaleClickListener() {
        iv_male.setImageDrawable(getResources().getDrawable(R.mipmap.sy_dx_normal));
        iv_female.setImageDrawable(getResources().getDrawable(R.mipmap.sy_dx_selected));
        selectedSex = "2";
    }

    /**
     * sex is final so the callback can write it to config once the server replies.
     */
    private void saveSex(final String sex) {
        RetrofitClient.getInstance();
        UserApi api = RetrofitClient.getRetrofit().create(UserApi.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", this.getAppContext().getLoginUserId());
        map.put("sex", sex);
        //加入token
        map.put("token", this.getAppContext().getUserToken());
        api.changeSex(map).enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                Entity entity = response.body();
                if (entity == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (entity.code == 1) {
                    showSuccessToast(entity.msg);
                    // The local config is updated only after the server accepts the change.
                    getAppContext().putConfig("user.sex", sex);
                    AddressInfo addressInfo = new AddressInfo();
                    // The selected value is carried in the AddressInfo district field for EventBus
                    // subscribers.
                    addressInfo.setDistrict(selectedSex);
                    EventBus.getDefault().post(addressInfo);
                    finish();
                } else {
                    showShortToast(entity.msg);
                }
            }

            @Override
            public void onFailure(Call<Entity> call, Throwable throwable) {
                // Failures, including a null body, are only reported to Bugly. No toast is shown
                // and the screen stays open.
                CrashReport.postCatchedException(throwable);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_sex;
    }

    @Override
    protected void initViews() {
        tv_title.setText("修改性别");
        // Turns the header's right-hand button into the save action wired to saveListener.
        btn_right.setText("保存");
    }

    @Override
    protected void initData() {
        oldSex = this.getIntent().getExtras().getString("oldsex");
        // Any value other than "1" preselects female. That includes a null from a missing "oldsex"
        // key, since "1".equals(null) is false.
        if ("1".equals(oldSex)) {
            iv_male.setImageDrawable(getResources().getDrawable(R.mipmap.sy_dx_selected));
            iv_female.setImageDrawable(getResources().getDrawable(R.mipmap.sy_dx_normal));
            selectedSex = "1";
        } else {
            iv_male.setImageDrawable(getResources().getDrawable(R.mipmap.sy_dx_normal));
            iv_female.setImageDrawable(getResources().getDrawable(R.mipmap.sy_dx_selected));
            selectedSex = "2";
        }
    }


}
