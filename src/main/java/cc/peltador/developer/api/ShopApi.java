/*
 * Declares Retrofit endpoints for the goods shop: listing goods, exchanging one for a user, and
 * reading that user's orders.
 */
package cc.peltador.developer.api;

import cc.peltador.developer.entity.CoinShopEntity;
import cc.peltador.developer.entity.Entity;
import cc.peltador.developer.entity.OrdersInfoEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShopApi {
    @GET("goodsList")
    Call<CoinShopEntity> listGoods();

    /**
     * userId and goodsId are form fields, while token goes in the URL query string.
     */
    @FormUrlEncoded
    @POST("exchangeGoods")
    Call<Entity> exchangeGoods(@Field("userId") String userId,
                               @Field("goodsId") String goodsId,
                               @Query("token") String token);

    @GET("getOrderInfoByUserId")
    Call<OrdersInfoEntity> queryOrderInfo(@Query("userId") String userId,
                                          @Query("token") String token);


}
