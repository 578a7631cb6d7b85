/*
 * Plain web page screen. All view and data setup comes from BaseWebActivity, and the back button
 * finishes the activity.
 */
package cc.peltador.developer.activity;

import butterknife.OnClick;

import cc.peltador.developer.BaseWebActivity;
import cc.peltador.developer.R;

public class NormalWebActivity extends BaseWebActivity {

    @OnClick(R.id.btn_back)
    void close(){
        finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
