/*
 * Shows an article's web page with like, comment and share actions in the bottom bar. initData
 * reads the article fields passed by the list and search screens, draws the starting like icon and
 * comment badge, and asks the server for the like state when a user is logged in. It also
 * registers the image JavaScript bridge on the web view. Like and comment need a non-empty
 * articleId and a login; otherwise they show a toast or open UserLoginActivity. likedState and
 * commentCount are shared by these handlers and change only after the server answers with code 1.
 */
package cc.peltador.developer.activity.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cc.peltador.developer.utils.ActivityUtils;
import cc.peltador.developer.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseWebActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.common.ShareActivity;
import cc.peltador.developer.activity.user.UserLoginActivity;
import cc.peltador.developer.api.ArticleApi;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.api.UserService;
import cc.peltador.developer.bridge.ImageJsInterface;
import cc.peltador.developer.entity.Entity;
import cc.peltador.developer.model.RefreshFavoritesEvent;
import cc.peltador.developer.view.dialog.InputDialog;

import com.jauker.widget.BadgeView;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleWebActivity extends BaseWebActivity  {
    /**
     * When StringUtils.isEmpty reports this empty, like and comment refuse to act and show a
     * warning.
     */
    private String articleId;
    private String shareTitle;
    private String shareDesc;
    private String shareImageUrl;
    /**
     * Kept as a string, as it arrives in the intent, and parsed to an int each time the badge
     * changes.
     */
    private String commentCount;
    /**
     * "1" means liked. Anything else, including null from a missing extra, means not liked,
     * because every check is "1".equals(likedState).
     */
    private String likedState = "0";
    @BindView(R.id.btn_like) ImageButton btn_like;
    @BindView(R.id.iv_comment) ImageButton iv_comment;
    @BindView(R.id.btn_share) ImageButton btn_share;
    @BindView(R.id.et_comment) EditText et_comment;
    @BindView(R.id.tv_comment) TextView tv_comment;
    /** 评论数size */
    BadgeView commentBadge;
    /** 评论输入模块 */
    InputDialog commentDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_web;
    }
    @OnClick(R.id.btn_share)
    void showShare() {
        UserService.uploadFuncKey("share");
        Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
        intent.putExtra("title",shareTitle);
        intent.putExtra("desc",shareDesc);
        intent.putExtra("imgurl",shareImageUrl);
        // Passes the inherited url field to the share screen, together with the title, summary and
        // image taken from the intent.
        intent.putExtra("url",url);
        startActivity(intent);
        // The share screen slides up while this one stays in place.
        overridePendingTransition(R.anim.slide_in_up, R.anim.translate_still);
    }
    @OnClick(R.id.iv_comment)
    void showComments() {
        UserService.uploadFuncKey("article_show_comment");
        Intent intent = new Intent(getApplicationContext(), ArticleCommentListActivity.class);
        intent.putExtra("articleId",articleId);
        startActivity(intent);
    }
    @OnClick(R.id.btn_like)
    void like() {
        UserService.uploadFuncKey("article_like");
        if (StringUtils.isEmpty(articleId)) {
            showWarningToast("本文章不支持收藏");
            return;
        }

        if (!getAppContext().isLogin()) {
            showLongToast("请先登录");
            startActivity(new Intent(this, UserLoginActivity.class));
            overridePendingTransition(R.anim.slide_in_up,0);
        } else {
            // Both endpoints get the same request map; the current likedState picks unlike when it
            // is "1" and like otherwise.
            UserApi userApi = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
            Map<String,String> map = new HashMap<>();
            map.put("userId",this.getAppContext().getLoginUserId());
            map.put("articleId",articleId);
            map.put("token",this.getAppContext().getUserToken());
            Call<Entity> call ;
            if ("1".equals(likedState)) {
                call = userApi.unlike(map);
            } else {
                call = userApi.like(map);
            }
            call.enqueue(new Callback<Entity>() {
                @Override
                public void onResponse(Call<Entity> call, Response<Entity> response) {
                    Entity entity = response.body();
                    // A null body ends the callback silently, leaving the icon and the state
                    // unchanged.
                    if (entity == null) return;
                    if (entity.code == 1) {
                        showErrorToast(entity.msg);
                        // The local state flips only after the server returns code 1. Only
                        // unliking posts RefreshFavoritesEvent, so the favorites list reloads.
                        if ("1".equals(likedState)) {
                            likedState = "0";
                            btn_like.setImageResource(R.drawable.icon_action_like);
                            EventBus.getDefault().post(new RefreshFavoritesEvent());
                        } else {
                            likedState = "1";
                            btn_like.setImageResource(R.drawable.icon_action_liked);
                        }
                    } else {
                        showShortToast(entity.msg);
                    }
                }
                @Override
                public void onFailure(Call<Entity> call, Throwable thr) {
                    CrashReport.postCatchedException(thr);
                }
            });
        }
    }
    /**
     * Replaces the like state passed in by the caller with the server's answer. Code 1 sets liked
     * and any other code sets not liked; a null body or a failure keeps the intent value.
     */
    private void queryLikedState() {
        UserApi userApi = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
        Map<String,String> map = new HashMap<>();
        map.put("userId",this.getAppContext().getLoginUserId());
        map.put("articleId",articleId);
        map.put("token",this.getAppContext().getUserToken());
        userApi.isLiked(map)
                .enqueue(new Callback<Entity>() {
                    @Override
                    public void onResponse(Call<Entity> call, Response<Entity> response) {
                        Entity entity = response.body();
                        if (entity == null) return;
                        if (entity.code == 1) {
                            btn_like.setImageResource(R.drawable.icon_action_liked);
                            likedState = "1";
                        } else {
                            btn_like.setImageResource(R.drawable.icon_action_like);
                            likedState = "0";
                        }
                    }
                    @Override
                    public void onFailure(Call<Entity> call, Throwable thr) {
                        CrashReport.postCatchedException(thr);
                    }
                });
    }
    /**
     * Posts the dialog text as a comment. On code 1 it raises the badge by one: a commentCount of
     * "4" becomes "5" and the badge shows 5.
     */
    InputDialog.OnInputListener commentListener = new InputDialog.OnInputListener() {
        @Override
        public void onSubmit(String content) {
            ArticleApi articleApi = RetrofitClient.getInstance().getRetrofit().create(ArticleApi.class);
            Map<String,String> map = new HashMap<>();
            map.put("userId", getAppContext().getLoginUserId());
            map.put("token", getAppContext().getUserToken());
            map.put("articleId", articleId);
            map.put("content", content);
            articleApi.postArticleComment(map)
                    .enqueue(new Callback<Entity>() {
                        @Override
                        public void onResponse(Call<Entity> call, Response<Entity> response) {
                            Entity entity = response.body();
                            if (entity == null) return;
                            if(entity.code == 1) {
                                showErrorToast(entity.msg);
                                // Puts the bottom bar back in icon mode and hides the keyboard
                                // attached to et_comment.
                                ActivityUtils.hideSoftInput(activity, et_comment);
                                iv_comment.setVisibility(View.VISIBLE);
                                tv_comment.setVisibility(View.GONE);
                                commentBadge.setVisibility(View.VISIBLE);
                                // commentCount is the intent string, or "0" when the extra is
                                // absent, so parsing it here depends on that value being a decimal
                                // integer.
                                commentCount = ""+(Integer.parseInt(commentCount)+1);
                                commentBadge.setBadgeCount(Integer.parseInt(commentCount));
                            } else {
                                showShortToast(entity.msg);
                            }
                        }
                        @Override
                        public void onFailure(Call<Entity> call, Throwable thr) {
                            CrashReport.postCatchedException(thr);
                        }
                    });
        }
    };
    /**
     * Tapping the comment field does not edit it directly; it opens commentDialog, whose listener
     * posts the comment.
     */
    @OnClick(R.id.et_comment)
    void comment() {
        UserService.uploadFuncKey("article_comment");
        if (StringUtils.isEmpty(articleId)) {
            showWarningToast("本文章不支持评论");
            return;
        }
        if (!getAppContext().isLogin()) {
            showLongToast("请先登录");
            startActivity(new Intent(this, UserLoginActivity.class));
            overridePendingTransition(R.anim.slide_in_up,0);
        } else {
            ActivityUtils.hideSoftInput(activity);
            commentDialog.show();
            commentDialog.setOnInputListener(commentListener);
        }
    }
    @OnClick(R.id.btn_left)
    void close() {
        finish();
    }
    @Override
    protected void initViews() {
        super.initViews();
        // The dialog is built once for the activity and reused for every comment.
        commentDialog = new InputDialog(activity, R.style.Theme_AppCompat_Dialog_Alert);
    }
    @Override
    protected void initData() {
        super.initData();
        Bundle bundle =this.getIntent().getExtras();
        shareTitle = bundle.getString("title");
        shareDesc = bundle.getString("desc");
        shareImageUrl = bundle.getString("imgurl");
        articleId = bundle.getString("articleId");
        // Overwrites the "0" default; a missing extra yields null, which the checks below treat as
        // not liked.
        likedState = bundle.getString("isliked");
        // The "0" default applies only when the key is missing, and the badge count is set only
        // for a value other than "0".
        commentCount = bundle.getString("comments","0");
        commentBadge = new BadgeView(this);
        commentBadge.setTargetView(iv_comment);
        commentBadge.setBadgeMargin(5);
        if (!"0".equals(commentCount)) {
            commentBadge.setBadgeCount(Integer.parseInt(commentCount));
        }
        if ("1".equals(likedState)) {
            btn_like.setImageResource(R.drawable.icon_action_liked);
        } else {
            btn_like.setImageResource(R.drawable.icon_action_like);
        }
        // Guests skip the server check and keep the like state from the intent.
        if (this.getAppContext().isLogin()) {
            queryLikedState();
        }
        // Exposes ImageJsInterface to page scripts under the name imagelistener.
        agentWeb.getJsInterfaceHolder().addJavaObject("imagelistener",new ImageJsInterface(agentWeb,this));
    }
}
