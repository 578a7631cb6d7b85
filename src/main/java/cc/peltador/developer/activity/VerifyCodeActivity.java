/*
 * Screen for typing a verification code. The close button and the CodeInput are bound by
 * annotation, initViews registers the activity as the CodeInput's listener, and initData opens the
 * soft keyboard on that input. The per-character and completed-text callbacks only log under the
 * "dev" tag. getCode shows the current input in a long toast.
 */
package cc.peltador.developer.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.utils.ActivityUtils;

import cc.peltador.codeinputlib.CodeInput;
import cc.peltador.codeinputlib.listener.CodeInputListener;
import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;

import com.gyf.barlibrary.ImmersionBar;

public class VerifyCodeActivity extends BaseActivity implements CodeInputListener<CodeInput> {

    @BindView(R.id.btn_close)
    ImageButton btn_close;
    @BindView(R.id.ci)
    CodeInput ci;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verifycode;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init();
    }

    @Override
    protected void initViews() {
        ci.setCodeInputListener(this);
    }

    @Override
    protected void initData() {
        ActivityUtils.showSoftInput(activity, ci);
    }

    @Override
    public void onCharInput(CodeInput codeInput, Character currentChar) {
        Log.i("dev", "currentChar" + currentChar);
    }

    @Override
    public void onTextInput(CodeInput codeInput, String inputResult) {
        Log.i("dev", "inputResult" + inputResult);
    }

    @OnClick(R.id.btn_close)
    void close() {
        finish();
    }

    /**
     * Takes a View parameter, the signature Android expects for a layout onClick handler; it reads
     * ci's string at the moment of the click.
     */
    public void getCode(View view) {
        showLongToast(ci.getString());
    }
}
