/*
 * Lets the user type one line of text and hands it back to whichever screen is listening. The
 * caller passes "title", "content" and "max_count" extras, and initViews reads them. When a title
 * is given, a remaining-count label is shown and contentWatcher trims any input whose
 * TextLengthUtils length passes maxCount. Saving posts the trimmed text as a StringValue on the
 * default EventBus and closes the screen; back closes it without posting.
 */
package cc.peltador.developer.activity.user.career;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cc.peltador.developer.utils.ActivityUtils;
import cc.peltador.developer.utils.TextLengthUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.model.StringValue;

import org.greenrobot.eventbus.EventBus;

public class CareerInputTextActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_right)
    Button   btn_right;

    @BindView(R.id.content_et)
    EditText content_et;
    @BindView(R.id.content_count)
    TextView content_count;
    @BindView(R.id.detail)
    TextView detail;

    /**
     * Overwritten in initViews from the "max_count" extra, so 30 applies only when the caller
     * omits it.
     */
    int    maxCount = 30;
    String title;
    String content;

    @Override protected int getLayoutId() {
        return R.layout.activity_carrer_input_persion_text;
    }

    @OnClick(R.id.btn_right)
    void saveListener() {

        StringValue stringValue = new StringValue();
        // The text is trimmed before posting, so input made only of spaces arrives as an empty
        // string; it is still posted.
        stringValue.setText(this.content_et.getText().toString().trim());

        EventBus.getDefault().post(stringValue);

        ActivityUtils.hideSoftInput(this);
        finish();
    }

    @OnClick(R.id.back_to)
    void userClose() {
        finish();
    }

    @Override protected void initViews() {

        // Extras are read here, after the views are bound, because the bound fields are used
        // straight away below.
        maxCount = getIntent().getIntExtra("max_count", 30);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");

        this.tv_title.setText(this.title);
        if (this.content != null) {
            this.content_et.setText(content);
            // Places the caret after the prefilled text, so typing appends to it.
            this.content_et.setSelection(content.length());
        }

        this.btn_right.setText("保存");

        // The limit is enforced only when a title was passed. Without one the watcher is never
        // attached and input is unlimited.
        if (this.title != null) {
            this.content_count.setVisibility(View.VISIBLE);
            updateCountText();
            this.content_et.addTextChangedListener(contentWatcher);
        } else {
            this.content_count.setVisibility(View.GONE);
        }
    }

    /**
     * 当前输入内容的长度
     *
     * @return long
     */
    private long getInputLength() {
        String inputText = content_et.getText().toString();
        return TextLengthUtils.getLength(inputText);
    }



    @Override protected void initData() {

    }

    private TextWatcher contentWatcher = new TextWatcher() {

        private int selectionStart;
        private int selectionEnd;

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override public void afterTextChanged(Editable s) {

            // The caret is captured before any deletion so the loop can remove text just behind
            // where the user typed or pasted.
            selectionStart = CareerInputTextActivity.this.content_et.getSelectionStart();
            selectionEnd = CareerInputTextActivity.this.content_et.getSelectionEnd();
            // 先去掉监听器，否则会出现栈溢出
            CareerInputTextActivity.this.content_et.removeTextChangedListener(contentWatcher);
            // Each pass deletes from one before the selection start through the selection end,
            // then moves both marks back one, until the length fits. For example, with maxCount
            // 30, a length of 32 and the caret at 20, characters are removed at 19 and then 18,
            // and the caret ends at 18.
            while (TextLengthUtils.getLength(s.toString()) > CareerInputTextActivity.this.maxCount) {
                // 删除多余输入的字（不会显示出来）
                s.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd--;
            }
            CareerInputTextActivity.this.content_et.setSelection(selectionStart);

            // 恢复监听器
            CareerInputTextActivity.this.content_et.addTextChangedListener(contentWatcher);
            updateCountText();
        }
    };

    /**
     * 刷新剩余输入字数的提示
     */
    private void updateCountText() {
        // Shows how much input is left, for example 30 minus a length of 12 shows 18.
        content_count.setText(String.valueOf(this.maxCount - getInputLength()));
    }

}
