/*
 * Shows the image folders on external storage as a grid and returns the user's chosen images to
 * its caller. initData starts an ImageFolderLoader through TaskUtils, and its callback reverses
 * each group's paths and hands the groups to an ImageGroupAdapter. Tapping a folder opens
 * ImageListActivity with request code 1, passing the folder's paths and photoNum. When that screen
 * returns OK, its "extra_images" list becomes this activity's result and this activity finishes.
 * LoadingLayout shows progress, a message for unmounted storage or no groups, or a retry message
 * when the scan fails.
 */
package cc.peltador.developer.activity.common.image;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import cc.peltador.developer.utils.TaskUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivityNoBack;
import cc.peltador.developer.R;

import java.util.ArrayList;

public class ImageChooseActivity extends BaseActivityNoBack implements AdapterView.OnItemClickListener {

    @BindView(R.id.btn_right)
    Button btn_right;
    private LoadingLayout loadingLayout = null;
    private GridView gridView = null;
    private ImageGroupAdapter groupAdapter = null;
    private ImageFolderLoader scanTask = null;
    /**
     * Upper limit on images passed to ImageListActivity, 9 unless the intent's extra_photo_num
     * overrides it in initData.
     */
    private int photoNum = 9;

    private void showGroups(ArrayList<ImageGroup> groups) {
        // A null or empty scan result puts a message in loadingLayout.
        if (groups == null || groups.size() == 0) {
            loadingLayout.showMessage(getString(2131492974));
        }
        groupAdapter = new ImageGroupAdapter(this, groups);
        gridView.setAdapter(groupAdapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return 2131361841;
    }

    @Override
    protected void initViews() {
        initTitleAndViews();
    }

    // True when external storage is mounted.
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private void initTitleAndViews() {
        super.setTitle("选择目录");
        btn_right.setVisibility(View.GONE);
        loadingLayout = this.findViewById(R.id.loadingLayout);
        gridView = this.findViewById(R.id.gridView);
    }

    @Override
    protected void initData() {
        loadImageGroups();
        // photoNum is read after the scan starts, which still works because it is used only when a
        // group is tapped.
        if (getIntent().hasExtra("extra_photo_num")) {
            photoNum = getIntent().getIntExtra("extra_photo_num", 9);
        }
    }

    private void loadImageGroups() {
        // The loading state is shown first, so for unmounted storage the message below replaces it
        // at once.
        loadingLayout.showLoading(true);
        if (!isExternalStorageMounted()) {
            loadingLayout.showMessage(getString(2131492940));
            return;
        }
        // A scan that is still running is left alone instead of being started a second time, while
        // a finished or pending task is replaced by a new one.
        if (scanTask != null && scanTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        scanTask = new ImageFolderLoader(this, new LoadCallback() {

            public void onResult(boolean success, String message, Object obj) {
                loadingLayout.showLoading(false);
                // The callback's result is untyped, so it must be a non-null ArrayList before the
                // unchecked cast to a list of ImageGroup.
                if (success && obj != null && obj instanceof ArrayList) {
                    ArrayList<ImageGroup> groups = (ArrayList<ImageGroup>) obj;
                    // Each group's path list is reversed in place, so the grid's cover image and
                    // ImageListActivity see the paths in the reverse of the loader's order.
                    for (ImageGroup group : groups) {
                        group.reverseImagePaths();
                    }
                    showGroups(groups);
                } else {
                    loadingLayout.showRetryMessage(getString(2131492957));
                }
            }
        });
        TaskUtils.execute(scanTask);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the call in onItemClick; if the list screen is left without OK,
        // this screen stays open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<String> images = data.getStringArrayListExtra("extra_images");
            Intent intent = new Intent();
            intent.putExtra("extra_images", images);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem returns null for a position outside the adapter's range, and such a tap is
        // ignored.
        ImageGroup group = groupAdapter.getItem(position);
        if (group == null) {
            return;
        }
        ArrayList<String> images = group.getImagePaths();
        Intent intent = new Intent(this, ImageListActivity.class);
        intent.putExtra("extra_title", group.getDirName());
        intent.putExtra("extra_photo_num", photoNum);
        intent.putStringArrayListExtra("extra_images", images);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.btn_close)
    void userClose() {
        finish();
    }

}
