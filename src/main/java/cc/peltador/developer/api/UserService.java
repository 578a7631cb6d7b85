/*
 * Fires one-off background requests that keep local state in step with the server. refreshUser and
 * refreshAppConfig fetch the profile and the app settings and hand them to AppContext.
 * uploadFuncKey and uploadRegId only report to the server. Each method builds its interface from
 * the one shared Retrofit in RetrofitClient and enqueues the call, so it returns at once and the
 * outcome arrives later in a callback. A reply counts as success only when its body decodes and
 * its code equals 1. Failures go to CrashReport, and nothing is returned to the caller.
 */
package cc.peltador.developer.api;

import cc.peltador.developer.R;
import cc.peltador.developer.app.AppContext;
import cc.peltador.developer.entity.AppConfigEntity;
import cc.peltador.developer.entity.DeveloperEntity;
import cc.peltador.developer.entity.Entity;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserService {
    //刷新用户信息
    public static void refreshUser(final AppContext appContext) {
        // A logged-out user gets no request at all, because the method returns before touching the
        // network.
        if (!appContext.isLogin()) return;

        Map<String, String> params = new HashMap<>();
        params.put("userId", appContext.getLoginUserId());
        params.put("token", appContext.getUserToken());

        // enqueue returns at once. On Android, Retrofit delivers onResponse and onFailure on the
        // main thread, so the callbacks may use AppContext and its resources directly.
        RetrofitClient
                .getInstance()
                .getRetrofit()
                .create(UserApi.class)
                .fetchUserInfo(params)
                .enqueue(new Callback<DeveloperEntity>() {
                    @Override
                    public void onResponse(Call<DeveloperEntity> call, Response<DeveloperEntity> response) {
                        // body() is null for any non-2xx status, so this check also catches HTTP
                        // errors.
                        DeveloperEntity entity = response.body();

                        if (entity == null) {
                            CrashReport.postCatchedException(new Throwable(appContext.getResources().getString(R.string.toast_log_get_data_failed)));
                            return;
                        }

                        // Only code 1 saves the profile; any other code is ignored without a
                        // report.
                        if (entity.code == 1) {
                            appContext.saveDeveloper(entity.info);
                        }
                    }

                    @Override
                    public void onFailure(Call<DeveloperEntity> call, Throwable t) {
                        // Transport errors and conversion errors, such as malformed JSON, arrive
                        // here rather than in onResponse.
                        CrashReport.postCatchedException(t);
                    }
                });
    }

    //上传功能键值
    public static void uploadFuncKey(String key) {
        // Fire-and-forget: a missing body and a code other than 1 are reported as the same generic
        // exception.
        RetrofitClient
                .getInstance()
                .getRetrofit()
                .create(ConfigApi.class)
                .reportFuncStatistics(key)
                .enqueue(new Callback<Entity>() {
                    @Override
                    public void onResponse(Call<Entity> call, Response<Entity> response) {
                        Entity entity = response.body();

                        if (entity == null || entity.code != 1) {
                            CrashReport.postCatchedException(new Throwable("funckey上传失败了，请查看后台日志"));
                        }
                    }

                    @Override
                    public void onFailure(Call<Entity> call, Throwable t) {
                        CrashReport.postCatchedException(t);
                    }
                });
    }

    /**
     * Sends regId, userId and alias to setUserAlias as form fields. A null argument makes Retrofit
     * fail while building the request, and that failure surfaces in onFailure.
     */
    public static void uploadRegId(String regId, String userId, String alias) {
        AliasApi api = RetrofitClient
                .getInstance()
                .getRetrofit()
                .create(AliasApi.class);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("alias", alias);
        // userFrom is fixed to "1" for every call made through this method.
        params.put("userFrom", "1");
        params.put("regId", regId);
        api.setUserAlias(params)
                .enqueue(new Callback<Entity>() {
                    @Override
                    public void onResponse(Call<Entity> call, Response<Entity> response) {
                        Entity entity = response.body();

                        if (entity == null || entity.code != 1) {
                            CrashReport.postCatchedException(new Throwable("regId上传失败了，请查看后台日志"));
                        }
                    }

                    @Override
                    public void onFailure(Call<Entity> call, Throwable t) {
                        CrashReport.postCatchedException(t);
                    }
                });
    }

    //刷新应用设置
    public static void refreshAppConfig(final AppContext appContext) {

        // Runs whether or not a user is logged in, unlike refreshUser.
        RetrofitClient
                .getInstance()
                .getRetrofit()
                .create(ConfigApi.class)
                .getAppConfig()
                .enqueue(new Callback<AppConfigEntity>() {
                    @Override
                    public void onResponse(Call<AppConfigEntity> call, Response<AppConfigEntity> response) {
                        AppConfigEntity entity = response.body();

                        // A null body, for example from a non-2xx status, is dropped here without
                        // being reported.
                        if (entity == null) {
                            return;
                        }
                        // Any code other than 1 leaves saveAppConfigs uncalled.
                        if (entity.code == 1) {
                            appContext.saveAppConfigs(entity.info);
                        }
                    }

                    @Override
                    public void onFailure(Call<AppConfigEntity> call, Throwable t) {
                        CrashReport.postCatchedException(t);
                    }
                });
    }
}
