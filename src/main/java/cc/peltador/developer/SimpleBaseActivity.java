/*
 * A lighter base on AppCompatActivity, with no swipe-back and no location. onCreate sets the
 * layout, binds views, prepares the bar and loading dialog, registers with ActivityManager, then
 * runs initViews followed by initData. onDestroy releases the bar before the framework teardown
 * and unregisters afterwards, and onPause and onResume report to the analytics agent.
 */
package cc.peltador.developer;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cc.peltador.developer.utils.ToastUtils;

import butterknife.ButterKnife;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import cc.peltador.developer.app.ActivityManager;
import cc.peltador.developer.view.dialog.LoadingDialog;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

public abstract class SimpleBaseActivity extends AppCompatActivity {
    /**
     * The activity itself, used as the context for the toast helpers.
     */
    public SimpleBaseActivity activity;
    protected LoadingDialog loadingDialog;

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasPermission(String permission) {
        // True on releases before API 23; from API 23 on, true only if the permission is currently
        // granted.
        return !(isAboveMarshmallow() && checkSelfPermission(permission) !=
                PackageManager.PERMISSION_GRANTED);
    }

    protected void showShortToast(String msg) {
        ToastUtils.shortToast(activity, msg).show();
    }

    /**
     * Needs the dialog from onCreate; a dialog that is not showing is left as it is.
     */
    protected void dismissLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * A null message keeps the current text, which starts as the one set in onCreate.
     */
    protected void showLoading(String message) {
        if (message != null) {
            loadingDialog.setMessage(message);
        }
        loadingDialog.show();
    }

    protected abstract int getLayoutId();

    protected void showErrorToast(String msg) {
        ToastUtils.errorToast(activity, msg).show();
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.black).init();
    }

    /**
     * Returning false skips the bar in onCreate and on configuration changes.
     */
    protected boolean useImmersionBar() {
        return true;
    }

    public boolean isAboveMarshmallow() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (useImmersionBar()) {
            ImmersionBar.with(this).init();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutId());
        // Views must be inflated before binding.
        ButterKnife.bind(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        if (useImmersionBar()) {
            initImmersionBar();
        }
        // Exists before initViews and initData, so both may show it.
        loadingDialog = new LoadingDialog(this, "处理中...");
        ActivityManager.getInstance().addActivity(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        ImmersionBar.with(this).destroy();
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected abstract void initViews();

    protected abstract void initData();
}
