/*
 * Downloads an APK; the leading slash drops any base path.
 */
package cc.peltador.developer.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApkApi {
    @GET("/app/app-sample-release.apk")
    Call<ResponseBody> downloadApk();
}
