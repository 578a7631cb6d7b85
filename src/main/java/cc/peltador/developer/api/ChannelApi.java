/*
 * Declares the Retrofit endpoints for channels: news, the user's channel list, columns and column
 * detail, and subscription changes. Every method takes the token argument. All except
 * subscribeChannel send their inputs as GET query parameters.
 */
package cc.peltador.developer.api;

import cc.peltador.developer.entity.ChannelColumnDetailEntity;
import cc.peltador.developer.entity.ChannelColumnEntity;
import cc.peltador.developer.entity.ChannelEntity;
import cc.peltador.developer.entity.ChannelNewsEntity;
import cc.peltador.developer.entity.Entity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChannelApi {
    @GET("channelnews")
    Call<ChannelNewsEntity> queryChannelNews(@Query("token") String token);

    @GET("channel")
    Call<ChannelEntity> queryChannel(@Query("userId") String userId,
                                     @Query("token") String token);

    @GET("columndetail")
    Call<ChannelColumnDetailEntity> queryColumnDetail(@Query("channelId") String channelId,
                                                      @Query("columnId") String columnId,
                                                      @Query("token") String token);

    /**
     * userId, channelId and isshow go in the form-encoded body, while token still rides in the URL
     * query string.
     */
    @FormUrlEncoded
    @POST("channelSubscribe")
    Call<Entity> subscribeChannel(@Field("userId") String userId,
                                  @Field("channelId") String channelId,
                                  @Field("isshow") String isshow,
                                  @Query("token") String token);

    /**
     * Like queryColumnDetail but without columnId, so it is scoped to the whole channel.
     */
    @GET("channelcolumn")
    Call<ChannelColumnEntity> queryChannelColumns(@Query("channelId") String channelId,
                                                  @Query("token") String token);
}
