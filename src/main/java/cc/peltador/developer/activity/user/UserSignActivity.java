/*
 * Shows the daily sign-in screen and performs the sign-in. At start, initViews sets fixed texts,
 * and initData asks the server for the sign status, total developer coins and sign-in day count.
 * The answer fills the labels and either enables or locks the sign button. Tapping the button
 * disables it and sends the sign-in request. On success the button stays locked, the new coin
 * total is shown and saved in the app config, and the displayed day count goes up by one. Empty
 * bodies are routed to onFailure, which reports the error to Bugly. Other taps close the screen or
 * open the coin-detail and user-info screens.
 */
package cc.peltador.developer.activity.user;

import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.entity.DeveloperEntity;
import cc.peltador.developer.entity.UserSignInfo;
import cc.peltador.developer.entity.UserSignInfoEntity;

import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UserSignActivity extends BaseActivity {

    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_devcoin)
    TextView tv_devcoin;
    @BindView(R.id.tv_signdays)
    TextView tv_signdays;
    @BindView(R.id.tv_signmemo)
    TextView tv_signmemo;
    @BindView(R.id.tv_todo)
    TextView tv_todo;
    /**
     * btn_sign's enabled state is what stops a second sign-in request while one is pending.
     */
    @BindView(R.id.btn_sign)
    Button btn_sign;

    @Override
    protected int getLayoutId() {
        // A raw layout resource id rather than an R.layout constant; it has to match the generated
        // resources.
        return 2131361860;
    }

    @Override
    protected void initViews() {
        title.setText("每日签到");
        btn_right.setText("开发币明细");
        // Makes the memo text bold through a paint flag rather than a typeface.
        tv_signmemo.getPaint().setFakeBoldText(true);
        tv_todo.setText(Html.fromHtml("<u>完善信息，得开发币</u>"));
    }

    @Override
    protected void initData() {
        loadSignInfo();
    }

    /**
     * 查询签到状态、开发币总数和签到天数
     */
     private void loadSignInfo() {
         // The id goes to the API as a string built by concatenation, e.g. id 42 becomes "42".
         final Developer developer = getAppContext().getDeveloper();
         RetrofitClient.getInstance();
         UserApi api = RetrofitClient.getRetrofit().create(UserApi.class);
         api.querySignInfo(developer.getId() + "", developer.getUser_token()).enqueue(new Callback<UserSignInfoEntity>() {
             @Override
             public void onResponse(Call<UserSignInfoEntity> call, Response<UserSignInfoEntity> response) {
                 UserSignInfoEntity userSignInfo = response.body();
                 // A null body, which Retrofit gives for a non-2xx status, is wrapped in an
                 // HttpException and passed to onFailure, so both failure paths end in one
                 // handler.
                 if (userSignInfo == null) {
                     onFailure(call, new HttpException(response));
                     return;
                 }
                 // Any code other than 1 leaves the labels and the button untouched.
                 if (userSignInfo.code == 1) {
                     UserSignInfo signInfo = userSignInfo.info;
                     String devcoin = signInfo.getTotalDevCoin();
                     String signdays = signInfo.getSignDays();
                     // Only the exact string "0" counts as not yet signed; "1", any other value or
                     // null takes the else branch and locks the button.
                     if ("0".equals(signInfo.getSignStatus())) {
                         btn_sign.setText("签到");
                         btn_sign.setEnabled(true);
                     } else {
                         btn_sign.setBackgroundResource(2131165275);
                         btn_sign.setEnabled(false);
                         btn_sign.setText("已签到");
                     }
                     tv_devcoin.setText(devcoin);
                     tv_signdays.setText(signdays);
                 }
             }
             @Override
             public void onFailure(Call<UserSignInfoEntity> call, Throwable t) {
                 dismissLoading();
                 // The failure is reported to Bugly rather than shown, so the screen keeps its
                 // initial texts.
                 CrashReport.postCatchedException(t);
             }
         });
     }

    /**
     * Bound by a raw id; UserCoinsDetailActivityBinder binds the same id to userClose.
     */
    @OnClick(2131230776)
    void close() {
        finish();
    }

    @OnClick(R.id.btn_right)
    void coinsDetail() {
        // Runs from the right-hand button, which initViews labels as the coin-detail entry.
        openActivity(UserCoinsDetailActivity.class);
    }

    @OnClick(R.id.btn_sign)
    void userSign() {
        // Disabled before the request so repeated taps cannot send a second sign-in; every path
        // below either re-enables it or deliberately leaves it locked.
        btn_sign.setEnabled(false);
        final Developer developer = getAppContext().getDeveloper();
        RetrofitClient.getInstance();
        UserApi api = RetrofitClient.getRetrofit().create(UserApi.class);
        api.signIn(developer.getId() + "", developer.getUser_token()).enqueue(new Callback<DeveloperEntity>() {
            @Override
            public void onResponse(Call<DeveloperEntity> call, Response<DeveloperEntity> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Re-enabled first so that a code other than 1 leaves the button usable for a
                // retry; the success branch disables it again.
                btn_sign.setEnabled(true);
                DeveloperEntity developerEntity = response.body();
                if (developerEntity.code == 1) {
                    // On success the server's msg is shown through showErrorToast, while other
                    // codes use showShortToast.
                    showErrorToast(developerEntity.msg);
                    btn_sign.setBackgroundResource(2131165275);
                    btn_sign.setEnabled(false);
                    btn_sign.setText("已签到");
                    Developer developer = developerEntity.info;
                    tv_devcoin.setText(developer.getUser_devcoin());
                    // 更新本地保存的开发币
                    getAppContext().putConfig("user.devcoin", developer.getUser_devcoin());
                    // Relies on tv_signdays already holding an integer set by loadSignInfo; e.g.
                    // "6" becomes "7" without asking the server again.
                    int days = Integer.parseInt(tv_signdays.getText().toString()) + 1;
                    tv_signdays.setText(days + "");
                } else {
                    showShortToast(developerEntity.msg);
                }
            }

            @Override
            public void onFailure(Call<DeveloperEntity> call, Throwable t) {
                // Re-enabled so the user can retry after a transport error or an empty body.
                btn_sign.setEnabled(true);
                CrashReport.postCatchedException(t);
            }
        });
    }

    @OnClick(R.id.tv_todo)
    void toDo() {
        // Opens the profile screen from the underlined text set in initViews.
        openActivity(UserInfoActivity.class);
    }

}
