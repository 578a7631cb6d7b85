/*
 * Base screen for activities that need swipe-to-go-back, a loading dialog, toast helpers, an
 * immersive bar and optional location tracking. onCreate fixes the setup order: inflate through
 * the swipe-back parent, pick the swipe edge, bind views, prepare the bar and loading dialog,
 * register with ActivityManager, then hand off to the subclass's initViews and initData. onDestroy
 * stops location, releases the bar and unregisters the activity. onPause and onResume report to
 * the analytics agent.
 */
package cc.peltador.developer;

import android.annotation.TargetApi;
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
import cc.peltador.developer.view.SwipeBackLayout;
import cc.peltador.developer.view.dialog.LoadingDialog;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends SwipeBackActivity {
    /**
     * Refers to this same activity; the toast helpers pass it as their context.
     */
    public BaseActivity activity;
    protected LoadingDialog loadingDialog;
    /**
     * Non-null only between initLocation and stopLocation; it is protected, so subclasses can
     * reach the running client.
     */
    protected AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Destroys the client and nulls both fields, so a repeat call, or a call when location never
     * started, does nothing.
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

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasPermission(String permission) {
        // True on any release before API 23; from API 23 on, true only when the permission is
        // currently granted.
        return !(isAboveMarshmallow() && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED);
    }

    protected void showShortToast(String msg) {
        ToastUtils.shortToast(activity, msg).show();
    }

    protected void showLongToast(String msg) {
        ToastUtils.longToast(activity, msg).show();
    }

    /**
     * A null message keeps the dialog's current text, which starts as the one set in onCreate. The
     * dialog exists only after onCreate.
     */
    protected void showLoading(String message) {
        if (message != null) {
            loadingDialog.setMessage(message);
        }
        loadingDialog.show();
    }

    protected void showSuccessToast(String msg) {
        ToastUtils.successToast(activity, msg).show();
    }

    protected void showErrorToast(String msg) {
        ToastUtils.errorToast(activity, msg).show();
    }

    protected void showWarningToast(String msg) {
        ToastUtils.warningToast(activity, msg).show();
    }

    public boolean isAboveMarshmallow() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the bar settings after a configuration change that the activity handles
        // itself.
        if (useImmersionBar()) {
            ImmersionBar.with(this).init();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Must run before setSwipeEdge, because SwipeBackActivity.setContentView is what creates
        // the swipe layout that setSwipeEdge configures.
        setContentView(getLayoutId());
        setSwipeEdge(SwipeBackLayout.DragEdge.LEFT);
        // Binding after the content is set lets the annotated fields find their views.
        ButterKnife.bind(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        if (useImmersionBar()) {
            initImmersionBar();
        }
        // Built before initViews and initData so subclasses may call showLoading from them.
        loadingDialog = new LoadingDialog(this, "处理中...");
        ActivityManager.getInstance().addActivity(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocation();
        ImmersionBar.with(this).destroy();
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

    protected void dismissLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected AppContext getAppContext() {
        return (AppContext) getApplication();
    }

    protected abstract int getLayoutId();

    protected void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.black).init();
    }

    /**
     * Nothing in this class calls it, so a subclass opts in to tracking by calling it; onDestroy
     * then releases the client through stopLocation.
     */
    protected void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = LocationOptionFactory.createOption();
        locationClient.setLocationOption(locationOption);
        // Location updates go to a listener built with the login user id as read at this call.
        locationClient.setLocationListener(new AppLocationListener(getAppContext().getLoginUserId()));
        locationClient.startLocation();
    }

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * Subclasses return false to skip both the bar setup in onCreate and its re-application on
     * configuration changes.
     */
    protected boolean useImmersionBar() {
        return true;
    }

}
