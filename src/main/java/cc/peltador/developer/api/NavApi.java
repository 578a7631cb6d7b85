/*
 * Declares Retrofit endpoints for the navigation directory: listing categories, listing websites
 * of one category by navCategoryId, and posting a user's submission as form fields taken from a
 * caller-supplied map.
 */
package cc.peltador.developer.api;

import cc.peltador.developer.entity.DevNavCategoryEntity;
import cc.peltador.developer.entity.DevNavWebsiteEntity;
import cc.peltador.developer.entity.Entity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NavApi {
    @GET("navcat")
    Call<DevNavCategoryEntity> listNavCategories();

    @GET("navweb")
    Call<DevNavWebsiteEntity> listNavWebsites(@Query("navCategoryId") String navCategoryId);

    @FormUrlEncoded
    @POST("usercommitnav")
    Call<Entity> commitNav(@FieldMap Map<String, String> params);
}
