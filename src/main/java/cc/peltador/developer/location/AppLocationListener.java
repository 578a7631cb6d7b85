/*
 * Receives AMap location results and wraps each one in a LocationHolder posted on the default
 * EventBus, even a null or failed one. Only after that, for a fix with error code 0 and a
 * non-empty user id, does it send the coordinates and city through UserApi.updateLocation. The
 * upload runs asynchronously. A failed call, a missing body or a code other than 1 is passed only
 * to the crash reporter, so the user is never told.
 */
package cc.peltador.developer.location;

import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.entity.Entity;
import cc.peltador.developer.model.LocationHolder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes each location result on as a LocationHolder event and uploads a good fix for the user.
 */
public class AppLocationListener implements AMapLocationListener {
    private final String userId;

    /**
     * userId is empty when nobody is logged in; then nothing is uploaded.
     */
    public AppLocationListener(String userId) {
        this.userId = userId;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        LocationHolder holder = new LocationHolder();
        holder.setLocation(location);
        // Posted before any check, so subscribers also get null locations and error results and
        // must test them themselves.
        EventBus.getDefault().post(holder);

        // Only error code 0 counts as a usable fix here; every other code stops the upload.
        if (location == null || location.getErrorCode() != 0 || userId == null || userId.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("latitude", location.getLatitude());
        params.put("longitude", location.getLongitude());
        // A null city is sent as an empty string, so the map never carries a null value.
        params.put("city", location.getCity() == null ? "" : location.getCity());
        RetrofitClient.getRetrofit().create(UserApi.class).updateLocation(params)
                .enqueue(new Callback<Entity>() {
                    @Override
                    public void onResponse(Call<Entity> call, Response<Entity> response) {
                        Entity entity = response.body();
                        // A missing body or a code other than 1 counts as failure; it is reported
                        // once and not retried.
                        if (entity == null || entity.code != 1) {
                            CrashReport.postCatchedException(new Throwable("位置上传失败了，请查看后台日志"));
                        }
                    }

                    @Override
                    public void onFailure(Call<Entity> call, Throwable t) {
                        CrashReport.postCatchedException(t);
                    }
                });
    }
}
