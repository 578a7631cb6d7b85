/*
 * A text editor screen configured by intent extras: "title" sets the heading and picks hints and
 * validation, "content" seeds the text and "max_count" caps its length. When a title is given, a
 * text watcher trims input past the cap and a counter shows how much is left. Saving checks the
 * email and address titles and returns the trimmed text as the "content" result extra.
 */
package cc.peltador.developer.activity.common;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cc.peltador.developer.utils.RegexUtils;
import cc.peltador.developer.utils.ActivityUtils;
import cc.peltador.developer.utils.StringUtils;
import cc.peltador.developer.utils.ToastUtils;
import cc.peltador.developer.utils.TextLengthUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;

public class InputTextActivity extends BaseActivity {

    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.content_et)
    EditText content_et;
    @BindView(R.id.content_count)
    TextView content_count;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.detail)
    TextView detail;

    /**
     * Cap on input length as measured by TextLengthUtils; initViews replaces it from the
     * "max_count" extra and keeps 30 when the extra is missing.
     */
    int maxCount = 30;
    String type;
    String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input;
    }

    @Override
    protected void initViews() {
        maxCount = getIntent().getIntExtra("max_count", 30);
        type = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        tv_title.setText(type);
        if (content != null) {
            content_et.setText(content);
            // Puts the cursor after the seeded text.
            content_et.setSelection(content.length());
        }
        btn_right.setText("保存");
        // Without a title the counter is hidden and no watcher is attached, so no length cap
        // applies.
        if (type != null) {
            content_count.setVisibility(View.VISIBLE);
            updateCountText();
            content_et.addTextChangedListener(textWatcher);
        } else {
            content_count.setVisibility(View.GONE);
        }
        // Only these three title values change the hint or the detail text; any other title keeps
        // the layout's defaults.
        if ("关联邮箱".equals(type)) {
            content_et.setHint("请输入关联邮箱");
            detail.setText("关联邮箱后系统将向您发送一封确认邮件，确认后则使用此邮箱也可以登录\"我是开发者\"APP");
            detail.setVisibility(View.VISIBLE);
        }
        if ("收货地址".equals(type)) {
            content_et.setHint("请输入收货地址");
            detail.setText("收货地址用于发放礼品，请务必正确填写");
            detail.setVisibility(View.VISIBLE);
        }
        if ("修改昵称".equals(type)) {
            content_et.setHint("请输入新的昵称");
        }

    }

    @Override
    protected void initData() {

    }

    private long getInputLength() {
        return TextLengthUtils.getLength(content_et.getText().toString());
    }

    private void updateCountText() {
        // Shows what is left, e.g. maxCount 30 and a measured length of 12 display 18.
        content_count.setText(String.valueOf(maxCount - getInputLength()));
    }

    private TextWatcher textWatcher = new TextWatcher() {

        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = content_et.getSelectionStart();
            selectionEnd = content_et.getSelectionEnd();
            // The watcher is detached while it edits the text, because its own deletions would
            // otherwise call afterTextChanged again.
            content_et.removeTextChangedListener(textWatcher);
            // Each pass deletes the character before the cursor, or the selected range, and moves
            // both ends back by one: with the cursor at 10, index 9 goes first, then index 8,
            // until the measured length fits.
            while (TextLengthUtils.getLength(s.toString()) > maxCount) {
                s.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd--;
            }
            // The cursor lands where the deletions stopped, so it stays beside the text the user
            // was typing.
            content_et.setSelection(selectionStart);
            content_et.addTextChangedListener(textWatcher);
            updateCountText();
        }
    };

    /**
     * With a null title no result is set, so the caller gets a canceled result. Validation reads
     * the untrimmed text, while the returned extra carries the trimmed text.
     */
    @OnClick(R.id.btn_right)
    void saveListener() {
        if (type != null) {
            if ("关联邮箱".equals(type)) {
                if (!RegexUtils.isEmail(content_et.getText().toString())) {
                    ToastUtils.warningToast(activity, "邮箱格式不正确，请重新输入").show();
                    return;
                }
            }

            if ("收货地址".equals(type)) {
                if (StringUtils.isEmpty(content_et.getText().toString())) {
                    ToastUtils.warningToast(activity, "收货地址不能为空，请重新输入").show();
                    return;
                }
            }

            setResult(RESULT_OK, new Intent().putExtra("content", content_et.getText().toString().trim()));
        }
        ActivityUtils.hideSoftInput(this);
        finish();
    }

    /**
     * Closes without setting a result, so edits are discarded.
     */
    @OnClick(R.id.btn_close)
    void userClose() {
        finish();
    }
}
