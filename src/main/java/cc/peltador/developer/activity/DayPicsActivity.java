/*
 * Loads a list of daily pictures from the config API and shows them one per page in a ViewPager.
 * initData starts an asynchronous Retrofit request. On a response whose code is 1, each returned
 * item becomes an inflated page whose ImageView Glide fills from the item's URL, and the pages go
 * into a new DayPicPagerAdapter set on the pager. A failed request is only printed, so the pager
 * keeps its previous content.
 */
package cc.peltador.developer.activity;

import com.bumptech.glide.DrawableRequestBuilder;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.adapter.DayPicPagerAdapter;
import cc.peltador.developer.api.ConfigApi;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.entity.AppDayPicEntity;
import cc.peltador.developer.entity.AppDayPicVO;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DayPicsActivity extends BaseActivity {

    @BindView(R.id.btn_right)
    Button btn_right;

    private DayPicPagerAdapter pagerAdapter;

    @BindView(R.id.title)
    TextView title;
    @OnClick(R.id.btn_back)
    void close(){
        finish();
    }
    @BindView(R.id.viewPager) ViewPager viewPager;

    // 创建PageView
    private View createPageView(String pic_url) {
        View view = getLayoutInflater().inflate(R.layout.pager_day_pic_item,null);
        ImageView pic = (ImageView) view.findViewById(R.id.img);
        DrawableRequestBuilder request = Glide.with(getAppContext()).load(pic_url);
        request.placeholder(R.mipmap.ic_launcher);
        request.error(R.mipmap.ic_launcher);
        request.into(pic);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_day_pics;
    }

    @Override
    protected void initViews() {
        title.setText("每日图片");
        btn_right.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        loadDayPics();
    }

    private void loadDayPics() {
        RetrofitClient.getInstance();
        RetrofitClient.getRetrofit().create(ConfigApi.class).listDayPics().enqueue(new retrofit2.Callback<AppDayPicEntity>() {
            @Override
            public void onFailure(Call<AppDayPicEntity> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<AppDayPicEntity> call, Response<AppDayPicEntity> response) {
                AppDayPicEntity entity = response.body();
                // Retrofit gives a null body for an unsuccessful HTTP status, so that case ends
                // the callback silently and no pages are built.
                if (entity == null) {
                    return;
                }
                // Only code 1 is handled, and any other code leaves the pager unchanged.
                switch (entity.code) {
                    case 1:
                        List<AppDayPicVO> pics = entity.info;
                        List<View> viewList = new ArrayList<>();
                        for (AppDayPicVO vo : pics) {
                            viewList.add(createPageView(vo.getPic_url()));
                        }
                        // Each successful response builds a fresh adapter that replaces any
                        // earlier one.
                        pagerAdapter = new DayPicPagerAdapter(viewList);
                        viewPager.setAdapter(pagerAdapter);
                        break;
                }
            }
        });
    }
}
