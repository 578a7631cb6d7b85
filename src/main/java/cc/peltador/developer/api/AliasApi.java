/*
 * Declares one Retrofit endpoint that posts caller-supplied form fields to setUserAlias and
 * decodes the reply as Entity.
 */
package cc.peltador.developer.api;

import cc.peltador.developer.entity.Entity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AliasApi {
    @FormUrlEncoded
    @POST("setUserAlias")
    Call<Entity> setUserAlias(@FieldMap Map<String, String> params);
}
