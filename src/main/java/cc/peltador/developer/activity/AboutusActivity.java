/*
 * Shows an about screen. ButterKnife binds the title, the right-hand button and two version
 * labels, and the back button finishes the activity. initData sets the title, hides the right
 * button, draws both labels in fake bold and writes the installed versionName into the second
 * label.
 */
package cc.peltador.developer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;

public class AboutusActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @OnClick(R.id.btn_back)
    void close(){
        finish();
    }
    @BindView(R.id.btn_right) Button btn_right;
    @BindView(R.id.tv_version1) TextView tv_version1;
    @BindView(R.id.tv_version2) TextView tv_version2;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        title.setText("关于我们");
        btn_right.setVisibility(View.GONE);
        tv_version1.getPaint().setFakeBoldText(true);
        tv_version2.getPaint().setFakeBoldText(true);
        tv_version2.setText(getAppContext().getPackageInfo().versionName);
    }
}
