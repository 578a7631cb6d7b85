/*
 * Gives the same base setup as BaseActivity but on a plain Activity, with no swipe layout and no
 * edge setting. onCreate sets the layout, binds views, prepares the bar and loading dialog,
 * registers with ActivityManager, then calls initViews and initData. onDestroy stops location and
 * releases the bar before the framework's own teardown, then unregisters.
 */
package cc.peltador.developer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import cc.peltador.developer.utils.ToastUtils;

import butterknife.ButterKnife;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import cc.peltador.developer.app.ActivityManager;
import cc.peltador.developer.app.AppContext;
import cc.peltador.developer.location.AppLocationListener;
import cc.peltador.developer.utils.LocationOptionFactory;
import cc.peltador.developer.view.dialog.LoadingDialog;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivityNoBack extends Activity {
    public BaseActivityNoBack activity;
    protected LoadingDialog loadingDialog;
    /**
     * Private here, so only initLocation and stopLocation touch it; it is non-null while tracking
     * runs.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * After the first call both fields are null, so later calls skip the block.
     */
    private void stopLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent();
        intent.setClass(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    public boolean isAboveMarshmallow() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            return true;
        } else {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasPermission(String permission) {
        // Releases before API 23 always report true; on API 23 and later only a granted permission
        // does.
        return !(isAboveMarshmallow() && checkSelfPermission(permission) !=
                PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Needs the dialog that onCreate builds; a dialog that is not showing is left alone.
     */
    protected void dismissLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showShortToast(String msg) {
        ToastUtils.shortToast(activity, msg).show();
    }

    protected AppContext getAppContext() {
        return (AppContext) getApplication();
    }

    protected void showLongToast(String msg) {
        ToastUtils.longToast(activity, msg).show();
    }

    protected abstract int getLayoutId();

    /**
     * A null message leaves the dialog's current text, which starts as the one given in onCreate.
     */
    protected void showLoading(String message) {
        if (message != null) {
            loadingDialog.setMessage(message);
        }
        loadingDialog.show();
    }

    /**
     * Subclasses may override this to change the bar style; it runs only when useImmersionBar
     * returns true.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.black).init();
    }

    protected void showErrorToast(String msg) {
        ToastUtils.errorToast(activity, msg).show();
    }

    /**
     * Not called from this class; a subclass opts in, and onDestroy releases the client through
     * stopLocation.
     */
    protected void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = LocationOptionFactory.createOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // The listener gets the login user id as read at this call.
        locationClient.setLocationListener(new AppLocationListener(getAppContext().getLoginUserId()));
        locationClient.startLocation();
    }

    protected abstract void initViews();

    protected abstract void initData();

    protected boolean useImmersionBar() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the bar settings after a configuration change the activity handles itself.
        if (useImmersionBar()) {
            ImmersionBar.with(this).init();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The layout must exist before binding so the bound fields can resolve their views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        if (useImmersionBar()) {
            initImmersionBar();
        }
        // Created ahead of initViews and initData so those hooks can already show it.
        loadingDialog = new LoadingDialog(this, "处理中...");
        ActivityManager.getInstance().addActivity(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Location and the bar are released before super.onDestroy here, whereas BaseActivity
        // calls super first.
        stopLocation();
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

}
