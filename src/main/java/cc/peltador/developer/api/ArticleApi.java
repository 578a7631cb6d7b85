/*
 * Declares the Retrofit endpoints for articles: fetching, channel paging, search, correction and
 * comments. Reads use GET with query parameters. Writes post form-encoded bodies built from a
 * caller-supplied map. Each method only builds a Call, and nothing is sent until it is executed or
 * enqueued.
 */
package cc.peltador.developer.api;

import cc.peltador.developer.entity.ArticleCommentPageEntity;
import cc.peltador.developer.entity.ArticleEntity;
import cc.peltador.developer.entity.ArticlePageEntity;
import cc.peltador.developer.entity.Entity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ArticleApi {
    //文章详情
    @GET("articles")
    Call<ArticleEntity> listArticles(@Query("channelId") String channelId,
                                     @Query("columnId") String columnId,
                                     @Query("detailId") String detailId,
                                     @Query("token") String token,
                                     @Query("userId") String userId);

    /**
     * pageNo travels as a string, and Retrofit leaves a null pageNo or channelId out of the query
     * string.
     */
    @GET("channelArticles")
    Call<ArticlePageEntity> listChannelArticles(@Query("channelId") String channelId,
                                                @Query("pageNo") String pageNo);

    @GET("articleSearch")
    Call<ArticleEntity> searchArticles(@Query("channelId") String channelId,
                                       @Query("searchContent") String searchContent);

    /**
     * Map keys become form field names verbatim, and Retrofit rejects a null key or value while
     * building the request.
     */
    @FormUrlEncoded
    @POST("articleCorrect")
    Call<Entity> correctArticle(@FieldMap Map<String, String> params);

    /**
     * Comments page the same way as channel articles, by a string pageNo.
     */
    @GET("articleCommentQuery")
    Call<ArticleCommentPageEntity> queryArticleComments(@Query("articleId") String articleId,
                                                        @Query("pageNo") String pageNo);

    @FormUrlEncoded
    @POST("articleComment")
    Call<Entity> postArticleComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("articleDelComment")
    Call<Entity> deleteArticleComment(@FieldMap Map<String, String> params);
}
