/*
 * Bottom-docked, full-width dialog for entering up to maxLength characters, with a live counter
 * and the soft keyboard shown when it opens. The submit button's handler is the only place that
 * passes trimmed, non-empty text to the OnInputListener and then clears the field and closes; the
 * IME Done, Enter and Send actions reach it through performClick. Tapping outside, tapping the
 * edit container, the first Back press, and the keyboard being hidden each hide the keyboard and
 * dismiss. keyboardHeight carries the last measured keyboard height between layout passes.
 */
package cc.peltador.developer.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.peltador.developer.R;

public class InputDialog extends AppCompatDialog {
    private RelativeLayout outsideLayout;
    private EditText inputEditText;
    private TextView clearButton;
    private TextView counterView;
    private InputMethodManager inputMethodManager;
    /**
     * Must be set through setOnInputListener before the user submits non-empty text, because the
     * submit handler calls it directly.
     */
    private OnInputListener listener;
    private Context context;
    /**
     * Last keyboard height in pixels seen by the layout listener, where 0 means hidden. dismiss
     * resets it, so a reopened dialog does not read its first layout as the keyboard closing.
     */
    private int keyboardHeight = 0;
    /**
     * The counter turns red and both submit paths refuse text longer than this; exactly 200
     * characters is accepted.
     */
    private int maxLength = 200;

    public InputDialog(Context context, int theme) {
        super(context, theme);
        // Kept for toasts, resource colors and the input method service.
        this.context = context;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        initViews();
        initWindow();
    }

    private void initViews() {
        setContentView(R.layout.v_dialog_input);

        inputEditText = (EditText) findViewById(R.id.aaml_input_dialog_edt);
        counterView = (TextView) findViewById(R.id.tv_input_counter);

        LinearLayout editContainer = (LinearLayout) findViewById(R.id.aaml_input_dialog_edt_container);

        // clearButton is looked up below this registration, but the watcher fires only on edits
        // made after the constructor, when clearButton is already set.
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //显示已输入字数，超出上限时标红
                counterView.setText(s.length() + "/" + maxLength);
                // For example, 201 characters shows 201/200 in red, and deleting one shows 200/200
                // in the highlight color.
                if (s.length() > maxLength)
                    counterView.setTextColor(context.getResources().getColor(R.color.red));
                else
                    counterView.setTextColor(context.getResources().getColor(R.color.qmui_skin_support_highlight_color));
                //按是否有输入切换清空键背景
                clearButton.setBackgroundResource(s.length() == 0 ? R.drawable.ic_dialog_input_clear_empty : R.drawable.ic_dialog_input_clear_not_empty);
            }
        });


        clearButton = (TextView) findViewById(R.id.aaml_input_dialog_clear_btn);
        LinearLayout submitButton = (LinearLayout) findViewById(R.id.aaml_input_dialog_submit_btn);

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so "  hi " is passed on as "hi" and input made only of spaces
                // counts as empty.
                String content = inputEditText.getText().toString().trim();
                if (content.length() > maxLength) {
                    Toast.makeText(context, "超过最大字数限制", Toast.LENGTH_LONG).show();
                    return;
                } else if (!TextUtils.isEmpty(content)) {
                    // The listener runs before the field is cleared and the dialog dismissed, so
                    // it receives the text while the dialog is still showing.
                    listener.onSubmit(content);
                    inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
                    inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0); //隐藏键盘
                    inputEditText.setText("");
                    dismiss();
                } else {
                    Toast.makeText(context, "请输入文字", Toast.LENGTH_LONG).show();
                }
                // Reached after a submit or an empty input; too-long text returns above and stays.
                inputEditText.setText(null);
            }
        });

        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done or Enter sends the text through the submit button and closes the dialog; the
                // length checked here is untrimmed, the button checks the trimmed text again.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == KeyEvent.KEYCODE_ENTER) {
                    if (inputEditText.getText().length() > maxLength) {
                        Toast.makeText(context, "超过最大字数限制", Toast.LENGTH_LONG).show();
                    } else if (inputEditText.getText().length() > 0) {
                        submitButton.performClick();
                        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0); //隐藏键盘
                        dismiss();
                    } else {
                        Toast.makeText(context, "请输入文字", Toast.LENGTH_LONG).show();
                    }
                    return true;
                } else if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submitButton.performClick();
                    dismiss();
                }
                return false;
            }
        });


        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only logs, and returning false leaves every key to normal EditText handling.
                Log.d("My test", "onKey " + event.getCharacters());
                return false;
            }
        });

        outsideLayout = (RelativeLayout) findViewById(R.id.aaml_input_dialog_layout_outside);
        // A tap on the area around the input panel hides the keyboard and closes the dialog.
        outsideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() != R.id.aaml_input_dialog_edt_container) {
                    //隐藏键盘
                    inputMethodManager.hideSoftInputFromWindow(outsideLayout.getWindowToken(), 0);
                    dismiss();
                }
            }
        });

        editContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // Keyboard height is the root view height minus the bottom of the visible frame. A
                // 2000 px root with a visible bottom of 1200 gives 800, and a later 0 after 800
                // counts as the keyboard closing.
                int newKeyboardHeight = getWindow().getDecorView().getRootView().getHeight() - rect.bottom;
                // 键盘收起后关闭对话框
                if (newKeyboardHeight <= 0 && keyboardHeight > 0) {
                    inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0); //隐藏键盘
                    dismiss();
                }
                // Stored after the check, so the comparison always uses the height from the
                // previous pass.
                keyboardHeight = newKeyboardHeight;
            }
        });

        // Clicking the edit container also hides the keyboard and closes the dialog.
        editContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0); //隐藏键盘
                dismiss();
            }
        });

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first Back event, with repeat count 0, closes; returning false still
                // lets the dialog's default Back handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0); //隐藏键盘
                    dismiss();
                }
                return false;
            }
        });

    }

    private void initWindow() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Full screen width and content height, placed at the bottom edge.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        setCancelable(true);
        // STATE_VISIBLE asks for the soft keyboard when the window gains focus, so the user can
        // type at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reset after super.dismiss, so the next show starts from a hidden-keyboard state.
        keyboardHeight = 0;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnInputListener {
        /**
         * Receives trimmed text that is non-empty and no longer than maxLength.
         */
        public void onSubmit(String input);
    }

}
