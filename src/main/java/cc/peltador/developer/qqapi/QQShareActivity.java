/*
 * Shares to QQ from the extras of the starting intent and then reports the share to the server.
 * initData creates tencent, reads the url, title, desc, imgurl and shareType extras and calls
 * shareByType: type 1 shares a link bundle directly, while type 5 loads the image with Glide,
 * saves it to a local file and shares that path. doShare hands each bundle to the SDK on the main
 * handler, and the listener reports the share on completion before the activity finishes.
 */
package cc.peltador.developer.qqapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;

import cc.peltador.developer.wxapi.BitmapUtils;
import cc.peltador.developer.utils.StringUtils;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.open.utils.ThreadManager;

import cc.peltador.developer.BaseActivityNoBack;
import cc.peltador.developer.R;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.entity.Entity;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class QQShareActivity extends BaseActivityNoBack {
    /**
     * Created in initData before shareByType runs, so doShare finds it set.
     */
    public Tencent tencent;

    private String title;

    private String targetUrl;

    private String summary;

    private String imageUrl;

    /**
     * Defaults to 1, but initData overwrites it with the extra, which is 0 when the key is absent;
     * reportShare reads it to choose article or picture fields.
     */
    private int shareType = 1;
    /**
     * Sent as cflag in image shares.
     */
    private int shareFlag = 0;

    /**
     * Receives the share result; only a completed share is reported to the server.
     */
    IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            reportShare();
            showErrorToast(getString(R.string.share_success));
            finish();
        }

        @Override
        public void onError(UiError e) {
            showShortToast(getString(R.string.share_faild));
            finish();
        }

        @Override
        public void onCancel() {
            showLongToast(getString(R.string.share_cancel));
            finish();
        }
    };

    /**
     * Posted through ThreadManager.getMainHandler(). Image shares reach here from the image loader
     * callback. Nothing is sent while tencent is null.
     */
    private void doShare(final Bundle bundle) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (tencent != null) {
                    tencent.shareToQQ(QQShareActivity.this, bundle, listener);
                }
            }
        });
    }

    private void shareLocalImage() {
        // An empty image url shares nothing.
        if (!StringUtils.isEmpty(imageUrl)) {
            BitmapTypeRequest<String> bitmapRequest =
                    Glide.with(this)
                            .load(imageUrl)
                            .asBitmap();
            bitmapRequest.centerCrop();
            bitmapRequest.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation animation) {
                    Bundle bundle = new Bundle();
                    String savePath = BitmapUtils.saveBitmap(resource, "qqshare");
                    bundle.putString("imageLocalUrl", savePath);
                    bundle.putString("appName", getResources().getString(R.string.app_name));
                    bundle.putInt("req_type", shareType);
                    bundle.putInt("cflag", shareFlag);
                    doShare(bundle);
                }
            });
        }
    }

    private void initTencent() {
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
    }

    /**
     * Records the share for the current Developer: type 1 sends the article id parsed from
     * targetUrl, any other type sends imageUrl, and shareFrom is set to Article or Pic to match.
     */
    private void reportShare() {
        Developer developer = getAppContext().getDeveloper();
        UserApi userApi =
                RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
        String articleId = "";
        String picUrl = "";
        if (1 == shareType) {
            // The id is the value of "articleId=" up to the next "&"; "" if the url has none.
            int index = targetUrl.indexOf("articleId=");
            int articleIdLen = "articleId=".length();
            // For targetUrl "a?articleId=42&s=1", index points at the key, the substring from
            // index + 10 is "42&s=1", and splitting on "&" leaves "42".
            articleId = index < 0 ? "" : targetUrl.substring(index + articleIdLen).split("&")[0];
        } else {
            picUrl = imageUrl;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + developer.getId());
        map.put("articleId", articleId);
        map.put("picUrl", picUrl);
        map.put("shareFrom", 1 == shareType ? "Article" : "Pic");
        map.put("shareTo", "QQ");
        map.put("platform", "1");

        userApi.recordShares(map).enqueue(new Callback<Entity>() {
            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                // Failures are only reported to CrashReport; the share toast has already been
                // shown.
                CrashReport.postCatchedException(t);
            }

            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                if (response.body() == null) {
                    // A body that did not parse is treated as a failure and reported.
                    onFailure(call, new HttpException(response));
                    return;
                }
                int code = response.body().code;
            }
        });
    }

    public void shareByType(int shareType) {
        Bundle bundle = new Bundle();
        // Only types 1 and 5 build a share; any other value sends nothing.
        switch (shareType) {
            case 1:
                // Link shares pass the remote imageUrl as it is, unlike type 5, which shares a
                // local copy.
                bundle.putInt("req_type", shareType);
                bundle.putString("title", title);// 标题
                bundle.putString("targetUrl", targetUrl);
                bundle.putString("summary", summary);// 摘要

                bundle.putString("imageUrl", imageUrl);// 图片地址
                bundle.putString("appName", getResources().getString(R.string.app_name));// 应用名称
                doShare(bundle);
                break;
            case 5:
                shareLocalImage();
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_status;
    }

    @Override
    protected void initViews() {
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initData() {
        initTencent();
        // getExtras must be non-null here, so the starting intent has to carry these extras.
        targetUrl = getIntent().getExtras().getString("url");
        title = getIntent().getExtras().getString("title");
        summary = getIntent().getExtras().getString("desc");
        imageUrl = getIntent().getExtras().getString("imgurl");
        shareType = getIntent().getExtras().getInt("shareType");

        shareByType(shareType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with this request code reach the SDK, which passes them to listener.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tencent != null) {
            // Frees the SDK instance created in initData.
            tencent.releaseResource();
        }
    }
}
