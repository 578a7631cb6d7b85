/*
 * Full-screen viewer for the photo URL passed as the photo_url extra, loaded by Glide into a
 * PhotoView on a black background. Tapping the photo closes the viewer, and tapping outside it
 * toggles the toolbar. PullBackLayout callbacks hide the toolbar, fade the background as the drag
 * goes on, and close the viewer when the pull completes. The save button runs an ImageSaver on a
 * new thread, which reports back through a handler after half a second. A denied write permission
 * only produces a toast.
 */
package cc.peltador.developer.activity;

import com.bumptech.glide.DrawableRequestBuilder;
import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import cc.peltador.developer.R;
import cc.peltador.developer.SimpleBaseActivity;
import cc.peltador.developer.activity.common.image.download.ImageSaver;
import cc.peltador.developer.activity.common.image.download.SaveCallback;
import cc.peltador.developer.view.PullBackLayout;

import uk.co.senab.photoview.PhotoView;

public class PhotoDetailActivity extends SimpleBaseActivity implements PullBackLayout.PullBackListener {

    @BindView(R.id.iv_photo)
    PhotoView iv_photo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pull_back_layout)
    PullBackLayout pullBackLayout;

    /**
     * Whether the toolbar is hidden: toggleToolbar shows it when set and hides it otherwise. It is
     * flipped after each animation.
     */
    private boolean toolbarHidden = false;
    /**
     * Background of the layout root. The pull-back callbacks fade its alpha, so it is kept as a
     * field.
     */
    private ColorDrawable backgroundDrawable;

    int savedWhat = 0;
    int failedWhat = 1;
    ImageSaver saveTask = null;
    /**
     * The handler is created while the activity is being constructed on the UI thread, so
     * handleMessage can touch views even when a message is sent from the save thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading indicator is cleared for any message, including codes other than the two
            // handled below.
            dismissLoading();
            if(msg.what == savedWhat){
                showErrorToast("图片保存成功！");
            }else if(msg.what == failedWhat){
                showShortToast("图片保存失败！");
            }
        }
    };
    private String photoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_detail;
    }

    @Override
    protected void initViews() {
        setupToolbar();
        setupBackground();
        loadPhoto();
        setupPhotoTap();

    }

    @Override
    protected void initData() {
        pullBackLayout.setCallback(this);
        requestStoragePermission();
    }


    private void loadPhoto() {
        photoUrl  = getIntent().getStringExtra("photo_url");

        DrawableRequestBuilder request = Glide.with(this).load(photoUrl);
        request.placeholder(R.mipmap.pic_placeholder);
        request.error(R.mipmap.pic_placeholder);
        request.into(iv_photo);
    }

    private void setupPhotoTap() {
        iv_photo.setOnPhotoTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onOutsidePhotoTap() {
                toggleToolbar();
            }

            @Override
            public void onPhotoTap(View view, float v, float v1) {
                finish();
            }
        });
    }

    private void setupToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupBackground() {
        backgroundDrawable = new ColorDrawable(Color.BLACK);
        // Sets the drawable on the layout root so that changing its alpha fades the whole screen's
        // backdrop.
        getContentView(this).setBackgroundDrawable(backgroundDrawable);
    }

    /**
     * Picks the target alpha from the flag and then flips the flag. With toolbarHidden false, the
     * toolbar fades to 0 and the flag becomes true.
     */
    protected void toggleToolbar() {
        toolbar.animate()
                .alpha(toolbarHidden ? 1.0f : 0f)
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
        toolbarHidden = !toolbarHidden;
    }

    /**
     * Setting the flag first means the toggle always animates to alpha 1, whatever the current
     * state.
     */
    private void showToolbar() {
        toolbarHidden = true;
        toggleToolbar();
    }

    private void hideToolbar() {
        toolbarHidden = false;
        toggleToolbar();
    }

    public static View getContentView(Activity activity) {
        ViewGroup contentContainer = (ViewGroup) activity.findViewById(android.R.id.content);
        return contentContainer.getChildAt(0);
    }

    @Override
    public void onPullBackStart() {
        hideToolbar();
    }

    @Override
    public void onPullBackProgress(float progress) {
        // Triples drag progress and caps it at 1, so the background is fully clear a third of the
        // way through the pull. Progress 0.1 gives 0.3 and alpha (int)(255*0.7) = 178, while
        // progress 0.4 caps at 1 and gives alpha 0.
        progress = Math.min(1.0f, progress * 3);
        final int newAlpha = (int) (255 * (1 - progress));
        backgroundDrawable.setAlpha(newAlpha);
    }

    @Override
    public void onPullBackFinish() {
        backgroundDrawable.setAlpha(0);
        finish();
        overridePendingTransition(0, R.anim.activity_bottom_out);
    }

    @Override
    public void onPullBackEnd() {
        showToolbar();
    }

    /**
     * Every close path, including tap, navigation and pull-back, slides the activity out toward
     * the bottom with no enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_bottom_out);
    }

    @OnClick(R.id.savePic)
    void savePic(){
        savePhotoToGallery(photoUrl);
    }
    private void savePhotoToGallery(String imgurl){
        showLoading("正在保存图片...");
        // The saver gets the application context rather than the activity. Both outcomes wait 500
        // ms before the handler clears the loading indicator and shows the result.
        saveTask = new ImageSaver(getApplicationContext(), imgurl, new SaveCallback() {
            @Override
            public void onFailure() {
                Message msg = new Message();
                msg.what = failedWhat;
                handler.sendMessageDelayed(msg,500);
            }

            @Override
            public void onSuccess(Bitmap bmp) {
                Message msg = new Message();
                msg.what = savedWhat;
                handler.sendMessageDelayed(msg,500);
            }
        });
        new Thread(saveTask).start();
    }

    private void requestStoragePermission() {
        // Only write permission is requested, and only from API 23 on. Code 3 matches the check in
        // onRequestPermissionsResult.
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode==3){
            // A denied or empty result only shows a toast and the viewer stays open. Other request
            // codes go to the superclass.
            if(grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED){
                showShortToast(getString(R.string.permission_denied));
            }
        }else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
