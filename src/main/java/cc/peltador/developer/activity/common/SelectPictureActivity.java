/*
 * Full-window chooser that reports back through an activity result: the "clicked" extra is 0 for
 * cancel, 1 for camera and 2 for album, read by UploadPicActivity under request code 99. Camera
 * and album taps report only when their permission is held; otherwise they request it.
 * onRequestPermissionsResult then sends the same result once the first requested permission is
 * granted.
 */
package cc.peltador.developer.activity.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivityNoBack;
import cc.peltador.developer.R;
import cc.peltador.developer.api.UserService;

public class SelectPictureActivity extends BaseActivityNoBack {

    @BindView(R.id.rl_takepic)
    RelativeLayout rl_takepic;
    @BindView(R.id.btn_pick_album)
    TextView btn_pick_album;
    @BindView(R.id.btn_take_photo)
    TextView btn_take_photo;
    @BindView(R.id.btn_cancel)
    TextView btn_cancel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_picture;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.default_exit_alpha);
    }

    /**
     * Both the background and the cancel button finish with RESULT_OK and clicked 0, so the caller
     * gets a result rather than a cancel.
     */
    @OnClick({R.id.rl_takepic, R.id.btn_cancel})
    void cancel() {
        Intent intent = new Intent();
        intent.putExtra("clicked", 0);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initViews() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_take_photo)
    void takePhoto() {
        // The usage key is reported on every tap, before the permission check.
        UserService.uploadFuncKey("person_info_upload_camera");
        if (hasPermission(Manifest.permission.CAMERA)) {
            Intent intent = new Intent();
            intent.putExtra("clicked", 1);
            this.setResult(RESULT_OK, intent);
            finish();
        } else {
            // Below Android M nothing is requested, so a tap without the permission leaves the
            // screen open with no feedback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 2 maps back to the camera result; only the first grant, for CAMERA,
                // is checked when the answer comes back.
                requestPermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        }
    }

    @OnClick(R.id.btn_pick_album)
    void pickPhoto() {
        UserService.uploadFuncKey("person_info_upload_album");
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent();
            intent.putExtra("clicked", 2);
            this.setResult(RESULT_OK, intent);
            finish();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent intent;

        // Code 2 is the camera request and 3 the album request; any other code returns without a
        // toast.
        switch (requestCode) {
            case 2:
                // grantResults can be empty when the request is interrupted, hence the length
                // check before reading index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    intent = new Intent();
                    intent.putExtra("clicked", 1);
                    this.setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                break;
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    intent = new Intent();
                    intent.putExtra("clicked", 2);
                    this.setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                break;
            default:
                return;
        }

        // Reached only after a denied camera or album request; the screen stays open so the user
        // can tap again or cancel.
        showShortToast(getString(R.string.permission_fail));
    }
}
