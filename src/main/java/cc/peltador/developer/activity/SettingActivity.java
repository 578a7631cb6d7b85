/*
 * Settings screen whose rows open the about screen, check for updates, open the store page, invite
 * friends through ShareActivity and log out. The update check shows a new-version dialog, or a
 * toast with the current versionName when there is nothing new. Logout asks for confirmation in an
 * UpdateDialog, then calls the app context's logout and posts events.
 */
package cc.peltador.developer.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.common.ShareActivity;
import cc.peltador.developer.api.UserService;
import cc.peltador.developer.model.LogoutEvent;
import cc.peltador.developer.model.RefreshChannelsEvent;
import cc.peltador.developer.view.dialog.UpdateDialog;
import cc.peltador.developer.view.dialog.UpdateDialogs;

import com.tencent.bugly.crashreport.CrashReport;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.title)
    TextView title;

    @OnClick(R.id.btn_back)
    void close(){
        finish();
    }
    @BindView(R.id.rl_about)
    RelativeLayout rl_about;
    @OnClick(R.id.rl_about)
    void aboutus(){
        openActivity(AboutusActivity.class);
    }

    @BindView(R.id.rl_checkupdate)
    RelativeLayout rl_checkupdate;
    @OnClick(R.id.rl_checkupdate)
    void checkUpdate(){
        if (getAppContext().hasNewVersion()){
            UpdateDialogs.showNewVersionDialog(getAppContext());
        }else{
            showSuccessToast("暂无更新，当前版本："+getAppContext().getPackageInfo().versionName);
        }
    }

    @BindView(R.id.btn_logout)
    Button btn_logout;
    @OnClick(R.id.btn_logout)
    void userLogout(){
        final UpdateDialog dialog = new UpdateDialog(activity);
        dialog.getTitleView().setVisibility(View.GONE);
        dialog.getMessageView().setText("是否退出登录？");
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs before the two EventBus posts, so subscribers to LogoutEvent and
                // RefreshChannelsEvent act after logout has returned.
                getAppContext().logout();
                org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent());
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshChannelsEvent());
                // The dialog is cancelled before the activity finishes, so it does not outlive its
                // window.
                dialog.cancel();
                finish();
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

    @BindView(R.id.rl_goscore)
    RelativeLayout rl_goscore;
    @OnClick(R.id.rl_goscore)
    void goScore() {
        // Opens this package's store page through a market URI. If no app can handle it,
        // startActivity throws, and the catch shows a toast and sends a crash report.
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(it);
        }catch (Exception e){
            showShortToast("您的手机没有安装Android应用市场");
            CrashReport.postCatchedException(e);
        }
    }

    @OnClick(R.id.rl_invitefriends)
    void inviteFriends() {
        UserService.uploadFuncKey("invite_friend");
        // Passes fixed share text and a link, leaves imgurl empty, and slides the share screen in
        // from the bottom.
        Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
        intent.putExtra("title", "我是开发者APP");
        intent.putExtra("desc","关注开发，更关注开发者！");
        intent.putExtra("imgurl", "");
        intent.putExtra("url", "http://appsite.example/app.html");
        startActivity(intent);
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        title.setText("设置");
        btn_right.setVisibility(View.GONE);
    }
}
