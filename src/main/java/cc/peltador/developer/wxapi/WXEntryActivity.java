/*
 * Shares an article web page or an image to WeChat and receives WeChat's reply. initData sets up
 * the API, reads the share extras, sends the request and then passes the launching intent to
 * handleIntent; later intents arrive through onNewIntent. Shares that need a loaded image are sent
 * from a Glide callback, so the request leaves after initData has returned. onResp reports a
 * successful share to the server, shows a toast for the result code and finishes the activity in
 * every case.
 */
package cc.peltador.developer.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup.LayoutParams;

import cc.peltador.developer.utils.StringUtils;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import cc.peltador.developer.BaseActivityNoBack;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.entity.Entity;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class WXEntryActivity extends BaseActivityNoBack implements
        IWXAPIEventHandler {

    /**
     * Set by initWxApi; both share methods and both handleIntent calls use it, so initData must
     * call initWxApi first.
     */
    private IWXAPI wxApi;

    /**
     * "1" shares an article page and "2" an image; any other value sends nothing. The default is
     * overwritten from the intent extras.
     */
    private String shareType = "1";
    private String url;
    private String title;
    private String description;
    private String imageUrl;
    /**
     * True targets the Moments timeline and false a chat session; reportShare also records the
     * choice.
     */
    private boolean isTimeline = false;

    /**
     * The transaction id is the type followed by the current millisecond clock value, e.g. "img"
     * plus those digits; a null type gives the digits alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + String.valueOf(System.currentTimeMillis());
    }

    private void initWxApi() {
        // The third argument asks the SDK to check the app signature.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // finish() does not stop the caller, so initData checks isFinishing() right after this
        // method.
        if (!wxApi.isWXAppInstalled()) {
            showLongToast("请先安装微信");
            finish();
            return;
        }
        // A too old WeChat is told so, and nothing is registered or shared.
        if (wxApi.getWXAppSupportAPI() < Build.TIMELINE_SUPPORTED_SDK_INT) {
            showShortToast("微信版本太低，不支持分享，请升级微信");
            finish();
            return;
        }
        // The app is registered only after both checks pass.
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    private void shareWebpage() {
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // With an image URL, Glide loads an 80 by 80 center-cropped thumbnail and the request is
        // sent from its callback. Without one, a bundled drawable is decoded as the thumbnail and
        // the request is sent at once.
        if (!StringUtils.isEmpty(imageUrl)) {
            BitmapTypeRequest<String> bitmapRequest = Glide
                    .with(this)
                    .load(imageUrl)
                    .asBitmap();
            bitmapRequest.centerCrop();
            // The request is built and sent only when onResourceReady delivers a bitmap.
            bitmapRequest.into(new SimpleTarget<Bitmap>(80, 80) {
                @Override
                public void onResourceReady(Bitmap resource,
                        GlideAnimation<? super Bitmap> glideAnimation) {
                    msg.thumbData = BitmapUtils.toPngBytes(resource, true);
                    final SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline
                            : SendMessageToWX.Req.WXSceneSession;
                    wxApi.sendReq(req);
                }
            });
        } else {
            // The decoded bitmap is recycled once its PNG bytes are taken.
            msg.thumbData = BitmapUtils.toPngBytes(BitmapFactory
                    .decodeResource(this.getResources(), 2131165394),
                    true);
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline
                    : SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        }

    }

    /**
     * With an empty imageUrl, this sends nothing.
     */
    private void shareImage() {
        if (!StringUtils.isEmpty(imageUrl)) {
            BitmapTypeRequest<String> bitmapRequest = Glide
                    .with(this)
                    .load(imageUrl)
                    .asBitmap();
            bitmapRequest.centerCrop();
            // No size is given, so the bitmap arrives at the size Glide loads it.
            bitmapRequest.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource,
                        GlideAnimation<? super Bitmap> glideAnimation) {
                    final WXImageObject imageObj = new WXImageObject(resource);
                    final WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObj;
                    // The image object and the 150 by 150 thumbnail are both made from resource
                    // before it is recycled on the next line.
                    final Bitmap thumb = Bitmap.createScaledBitmap(resource,
                            150, 150, true);
                    resource.recycle();
                    msg.thumbData = BitmapUtils.toPngBytes(thumb, true);
                    final SendMessageToWX.Req request = new SendMessageToWX.Req();
                    request.transaction = buildTransaction("img");
                    request.message = msg;
                    request.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline
                            : SendMessageToWX.Req.WXSceneSession;
                    wxApi.sendReq(request);
                }
            });
        }
    }

    /**
     * Records a share on the server. The reply code is read but nothing acts on it, and failures
     * are only printed.
     */
    private void reportShare() {
        Developer author = getAppContext().getDeveloper();

        // getInstance is called before getRetrofit, and its return value is not kept.
        RetrofitClient.getInstance();
        UserApi userApi = RetrofitClient.getRetrofit()
                .create(UserApi.class);

        String articleId = "";
        String picUrl = "";
        if ("1".equals(shareType)) {
            // articleId is the value of "articleId=" up to the next "&"; "" if the url has none.
            int index = url.indexOf("articleId=");
            // For "a?articleId=42&x=1", the 10 characters of "articleId=" are skipped, leaving
            // "42&x=1", and the split gives "42".
            articleId = index < 0 ? "" : url.substring(index + 10).split("&")[0];
        } else {
            // Image shares send the image URL and leave articleId as "".
            picUrl = imageUrl;
        }

        Map<String, String> shareData = new HashMap<>();

        // The developer's id from the app context, converted to text.
        shareData.put("userId", author.getId() + "");
        shareData.put("articleId", articleId);
        shareData.put("picUrl", picUrl);
        shareData.put("shareFrom", "1".equals(shareType) ? "Article" :
                        "Pic");
        // The timeline maps to "WXFriends" and a chat session to "WX".
        shareData.put("shareTo", isTimeline ? "WXFriends" : "WX");
        shareData.put("platform", "1");


        Call<Entity> call = userApi.recordShares(
                shareData);
        call.enqueue(new Callback<Entity>() {
            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                // A missing body is wrapped in an HttpException and passed to onFailure, so it is
                // only printed as well.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                int code = response.body().code;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 2131361910;
    }

    @Override
    protected void initViews() {
        // Stretches the window to full width and height.
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initData() {
        // wxApi must exist before the share methods and handleIntent below use it; without a
        // usable WeChat the screen has finished and sends nothing.
        initWxApi();
        if (isFinishing()) {
            return;
        }

        // This replaces the default "1"; a missing extra gives null, and neither branch below
        // runs.
        shareType = getIntent().getExtras().getString("shareType");

        if ("1".equals(shareType)) {
            // 文章网页
            isTimeline = getIntent().getExtras().getBoolean("isTimeline");
            url = getIntent().getExtras().getString("url");
            title = getIntent().getExtras().getString("title");
            description = getIntent().getExtras().getString("desc");
            imageUrl = getIntent().getExtras().getString("imgurl");
            // Only url, title and description are required; imageUrl may be empty. Returning here
            // also skips handleIntent.
            if (StringUtils.isEmpty(url) || StringUtils.isEmpty(title)
                    || StringUtils.isEmpty(description)) {
                showShortToast("分享参数不全，无法分享");
                return;
            }
            shareWebpage();
        } else if ("2".equals(shareType)) {
            // 图片
            isTimeline = getIntent().getExtras().getBoolean("isTimeline");
            imageUrl = getIntent().getExtras().getString("imgurl");
            shareImage();
        }

        // Called after the share request has been sent or queued; for intents WeChat sends, this
        // triggers onReq or onResp.
        wxApi.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent() calls return it rather than the launching
        // one.
        this.setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Only send-message requests show a toast; other request types are ignored.
        if (req.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            showLongToast("分享到微信");
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // ERR_OK reports the share before the toast. Every code, known or not, ends in finish()
        // below.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                reportShare();
                showErrorToast(getString(2131493001));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showLongToast(getString(2131492999));
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                showShortToast(getString(2131493000));
                break;
            default:
                showLongToast(getString(2131493002));
                break;
        }
        finish();
    }
}
