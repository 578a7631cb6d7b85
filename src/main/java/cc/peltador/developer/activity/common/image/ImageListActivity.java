/*
 * Shows one folder's images in a grid and returns the ones the user selects. initData reads the
 * paths and a selection limit from the intent and hands them to an ImagePickerAdapter. The title
 * bar's right button becomes a done action that puts the adapter's selection into "extra_images",
 * sets RESULT_OK and finishes. ImageChooseActivity passes that result on to its own caller.
 */
package cc.peltador.developer.activity.common.image;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivityNoBack;
import cc.peltador.developer.R;

import java.util.ArrayList;

public class ImageListActivity extends BaseActivityNoBack implements AdapterView.OnItemClickListener {

    @BindView(R.id.gridView)
    GridView mImagesGv = null;

    @BindView(R.id.btn_right)
    Button btn_right;
    private ArrayList<String> selectedImages = new ArrayList<String>();
    private ImagePickerAdapter imageAdapter = null;

    /**
     * Selection limit given to the adapter, 9 unless replaced in initData.
     */
    private int maxPhotoNum = 9;

    private void showImages(ArrayList<String> paths) {
        imageAdapter = new ImagePickerAdapter(this, paths);
        imageAdapter.setMaxCount(maxPhotoNum);
        mImagesGv.setAdapter(imageAdapter);
        mImagesGv.setOnItemClickListener(this);
    }

    private void initTitleBar() {
        String title = getIntent().getStringExtra("extra_title");
        if (!TextUtils.isEmpty(title)) {
            super.setTitle(title);
        }
        // The right title-bar button is turned into the done action here.
        btn_right.setText("完成");
        btn_right.setOnClickListener(doneListener);
    }

    /**
     * The selection comes from imageAdapter, so this listener needs showImages to have run.
     */
    View.OnClickListener doneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("extra_images", imageAdapter.getSelected());
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return 2131361842;
    }

    @Override
    protected void initViews() {
        initTitleBar();
    }

    @Override
    protected void initData() {
        // extra_photo_num (default 9) is read only when the intent also carries "extra_images";
        // without it the field keeps 9.
        if (getIntent().hasExtra("extra_images")) {
            maxPhotoNum = getIntent().getIntExtra("extra_photo_num", 9);
        }
        if (getIntent().hasExtra("extra_images")) {
            // The incoming path list becomes the adapter's data, and showImages sets the limit
            // before the grid receives the adapter.
            selectedImages = getIntent().getStringArrayListExtra("extra_images");
            showImages(selectedImages);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @OnClick(R.id.btn_close)
    void userClose() {
        finish();
    }
}
