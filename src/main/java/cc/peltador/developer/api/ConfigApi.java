/*
 * Declares Retrofit endpoints for usage statistics, app settings and daily pictures. getAppConfig
 * and listDayPics take no arguments, and reportFuncStatistics posts a single form field.
 */
package cc.peltador.developer.api;

import cc.peltador.developer.entity.AppConfigEntity;
import cc.peltador.developer.entity.AppDayPicEntity;
import cc.peltador.developer.entity.Entity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ConfigApi {

    //功能使用统计
    @FormUrlEncoded
    @POST("funcstatistics")
    Call<Entity> reportFuncStatistics(@Field("funcKey") String funcKey);

    //应用设置
    @GET("appconfig")
    Call<AppConfigEntity> getAppConfig();

    //每日图片
    @GET("daypics")
    Call<AppDayPicEntity> listDayPics();
}
