/*
 * Web page screen built on BaseWebActivity with its own layout, where the back button finishes the
 * activity. The like and share buttons are hidden once the base view setup has run, and data
 * loading is left to the base class.
 */
package cc.peltador.developer.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseWebActivity;
import cc.peltador.developer.R;

public class AdWebActivity extends BaseWebActivity {

    @OnClick(R.id.btn_back)
    void close() {
        finish();
    }

    @BindView(R.id.btn_like)
    ImageButton btn_like;
    @BindView(R.id.btn_share)
    ImageButton btn_share;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_web;
    }

    @Override
    protected void initViews() {
        super.initViews();
        btn_share.setVisibility(View.GONE);
        btn_like.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
