/*
 * Builds the AMap location settings and sends a one-off device report for the logged-in user.
 * createOption builds a new option on each call, so changing one client's option leaves the others
 * unchanged. reportDeviceInfo returns at once when nobody is logged in. Otherwise it posts the
 * device and app details through UserApi.updatePhoneInfo asynchronously, and any failure goes only
 * to the crash reporter.
 */
package cc.peltador.developer.utils;

import android.os.Build;

import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.app.AppContext;
import cc.peltador.developer.entity.DeveloperEntity;

import com.amap.api.location.AMapLocationClientOption;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Location options for the AMap client, and the device report sent after sign-in.
 */
public class LocationOptionFactory {

    /**
     * High accuracy with address (the city is shown), repeating every 2 seconds until stopped.
     */
    public static AMapLocationClientOption createOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Hight_Accuracy is the SDK's own spelling of this enum constant.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // The interval is in milliseconds, so 2000 means one fix every 2 seconds while the client
        // runs.
        option.setInterval(2000);
        return option;
    }

    /**
     * Sends the phone's make, model and system and the app version for the signed-in user.
     */
    public static void reportDeviceInfo(AppContext appContext) {
        // Checked first, so the user id and token are read only for a logged-in user.
        if (!appContext.isLogin()) return;

        Map<String, String> params = new HashMap<>();
        params.put("userId", appContext.getLoginUserId());
        params.put("token", appContext.getUserToken());
        // String.valueOf turns a null field into the text "null", so the map never holds a null
        // value.
        params.put("phoneBrand", String.valueOf(Build.BRAND));
        params.put("phoneModel", String.valueOf(Build.MODEL));
        params.put("osVersion", String.valueOf(Build.VERSION.RELEASE));
        params.put("appVersion", String.valueOf(appContext.getPackageInfo().versionName));
        RetrofitClient.getRetrofit().create(UserApi.class).updatePhoneInfo(params)
                .enqueue(new Callback<DeveloperEntity>() {
                    @Override
                    public void onResponse(Call<DeveloperEntity> call, Response<DeveloperEntity> response) {
                        DeveloperEntity entity = response.body();
                        // A missing body or a code other than 1 counts as failure; it is only
                        // reported, never retried.
                        if (entity == null || entity.code != 1) {
                            CrashReport.postCatchedException(new Throwable("手机信息上传失败了，请查看后台日志"));
                        }
                    }

                    @Override
                    public void onFailure(Call<DeveloperEntity> call, Throwable t) {
                        CrashReport.postCatchedException(t);
                    }
                });
    }
}
