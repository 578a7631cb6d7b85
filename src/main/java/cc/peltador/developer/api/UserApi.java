/*
 * Declares the Retrofit endpoints for user accounts: password, QQ and GitHub login, registration,
 * profile edits, account associations, sign-in, coins and feedback queries, likes and shares,
 * location and phone info, and avatar upload. Nearly all calls POST form-encoded fields, passed
 * either one by one or as a whole map whose keys become field names. queryLikes is the only GET
 * and uploadAvatar the only multipart request. Replies decode into DeveloperEntity, a plain Entity
 * or a query-specific type. Each method only builds a Call, and nothing is sent until it is
 * executed or enqueued.
 */
package cc.peltador.developer.api;

import cc.peltador.developer.entity.ArticleEntity;
import cc.peltador.developer.entity.CoinsDetailPageEntity;
import cc.peltador.developer.entity.DevIndustryEntity;
import cc.peltador.developer.entity.DeveloperEntity;
import cc.peltador.developer.entity.Entity;
import cc.peltador.developer.entity.FeedbackEntity;
import cc.peltador.developer.entity.UserSignInfoEntity;

import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Map-based methods leave field names to the caller, and nothing here checks which keys are
 * present; Retrofit does reject null keys or values while building the request. updateLocation
 * takes Map<String, Object>, and its values are sent in their string form. In uploadAvatar the
 * part name embeds quotes, so the Content-Disposition header reads name="image"; filename="" and
 * the image part carries a filename attribute. Token is a form field here, whereas ChannelApi and
 * ShopApi put it in the query string.
 */
public interface UserApi {


    //获取用户信息
    @FormUrlEncoded
    @POST("userInfo")
    Call<DeveloperEntity> fetchUserInfo(@FieldMap Map<String, String> params);

    //获取开发者行业认证信息
    @FormUrlEncoded
    @POST("userQueryIndustry")
    Call<DevIndustryEntity> queryIndustry(@Field("userId") String userId,
                                          @Field("token") String token);

    //判断签到信息
    @FormUrlEncoded
    @POST("userSignInfo")
    Call<UserSignInfoEntity> querySignInfo(@Field("userId") String userId,
                                           @Field("token") String token);

    //点击签到
    @FormUrlEncoded
    @POST("userSign")
    Call<DeveloperEntity> signIn(@Field("userId") String userId,
                                 @Field("token") String token);

    //查询创客币明细
    @FormUrlEncoded
    @POST("userCoinsDetailByPage")
    Call<CoinsDetailPageEntity> queryCoinsDetail(@FieldMap Map<String, String> params);

    //查询意见反馈
    @FormUrlEncoded
    @POST("feedbackQuery")
    Call<FeedbackEntity> queryFeedback(@Field("userId") String userId,
                                       @Field("token") String token);

    //查询点赞
    @GET("userlikequery")
    Call<ArticleEntity> queryLikes(@Query("userId") String userId,
                                   @Query("token") String token);

    //是否已点赞
    @FormUrlEncoded
    @POST("isuserlike")
    Call<Entity> isLiked(@FieldMap Map<String, String> params);

    //点赞
    @FormUrlEncoded
    @POST("userlike")
    Call<Entity> like(@FieldMap Map<String, String> params);

    //取消点赞
    @FormUrlEncoded
    @POST("userunlike")
    Call<Entity> unlike(@FieldMap Map<String, String> params);

    //记录分享
    @FormUrlEncoded
    @POST("userShares")
    Call<Entity> recordShares(@FieldMap Map<String, String> params);

    //忘记密码
    @FormUrlEncoded
    @POST("userForgetPass")
    Call<DeveloperEntity> forgetPassword(@FieldMap Map<String, String> params);

    //登录
    @FormUrlEncoded
    @POST("userLogin")
    Call<DeveloperEntity> login(@Field("logincode") String logincode,
                                @Field("loginpass") String loginpass,
                                @Field("loginflag") String loginflag);

    //注册
    @FormUrlEncoded
    @POST("userReg")
    Call<DeveloperEntity> register(@FieldMap Map<String, String> params);


    //QQ登录
    @FormUrlEncoded
    @POST("userQQLogin")
    Call<DeveloperEntity> loginWithQQ(@FieldMap Map<String, String> params);


    //Github登录
    @FormUrlEncoded
    @POST("userGithubLogin")
    Call<DeveloperEntity> loginWithGithub(@FieldMap Map<String, String> params);

    //修改姓名
    @FormUrlEncoded
    @POST("userChangeName")
    Call<Entity> changeName(@FieldMap Map<String, String> params);

    //修改性别
    @FormUrlEncoded
    @POST("userChangeSex")
    Call<Entity> changeSex(@FieldMap Map<String, String> params);

    //修改公司
    @FormUrlEncoded
    @POST("userUpdateCompany")
    Call<Entity> updateCompany(@FieldMap Map<String, String> params);

    //修改职业描述
    @FormUrlEncoded
    @POST("userUpdateDesc")
    Call<Entity> updateDesc(@FieldMap Map<String, String> params);

    //修改城市
    @FormUrlEncoded
    @POST("userUpdateCity")
    Call<Entity> updateCity(@FieldMap Map<String, String> params);

    //更新职位
    @FormUrlEncoded
    @POST("userUpdatePosition")
    Call<Entity> updatePosition(@FieldMap Map<String, String> params);

    //更新行业信息
    @FormUrlEncoded
    @POST("userUpdateIndustry")
    Call<Entity> updateIndustry(@FieldMap Map<String, String> params);

    //提交反馈
    @FormUrlEncoded
    @POST("userFeedback")
    Call<Entity> submitFeedback(@FieldMap Map<String, String> params);

    //修改密码
    @FormUrlEncoded
    @POST("userChangePass")
    Call<DeveloperEntity> changePassword(@FieldMap Map<String, String> params);

    //上传最新位置信息
    @FormUrlEncoded
    @POST("userLocationInfo")
    Call<Entity> updateLocation(@FieldMap Map<String, Object> params);

    //设置手机信息
    @FormUrlEncoded
    @POST("userPhoneInfo")
    Call<DeveloperEntity> updatePhoneInfo(@FieldMap Map<String, String> params);

    //上传验证后的邮箱
    @FormUrlEncoded
    @POST("userAssoEmail")
    Call<Entity> associateEmail(@FieldMap Map<String, String> params);

    //上传验证后的手机号
    @FormUrlEncoded
    @POST("userAssoPhone")
    Call<DeveloperEntity> associatePhone(@FieldMap Map<String, String> params);

    //上传验证后的github
    @FormUrlEncoded
    @POST("userAssoGithub")
    Call<DeveloperEntity> associateGithub(@FieldMap Map<String, String> params);

    //上传验证后的qq
    @FormUrlEncoded
    @POST("userAssoQQ")
    Call<DeveloperEntity> associateQQ(@FieldMap Map<String, String> params);

    //设置密码
    @FormUrlEncoded
    @POST("userSetPass")
    Call<DeveloperEntity> setPassword(@FieldMap Map<String, String> params);

    //绑定地址
    @FormUrlEncoded
    @POST("userAssoAddr")
    Call<Entity> associateAddress(@FieldMap Map<String, String> params);

    //上传头像
    @Multipart
    @POST("userUploadAvator")
    Call<DeveloperEntity> uploadAvatar(@Part("userId") RequestBody userId,
                                       @Part("image\"; filename=\"") RequestBody image);
}
