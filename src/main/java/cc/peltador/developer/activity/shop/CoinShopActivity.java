/*
 * Lists exchangeable goods in a GridView and, on a tap, opens ExchangeGoodsActivity with the
 * chosen item as a Serializable "goods" extra. A right-hand button opens the order list. loadShops
 * fetches the goods asynchronously. On code 1 it replaces the shops field and sets a new
 * ShopGridAdapter built on that same list, so onItemClick can index shops by grid position.
 * initViews starts the load, and initData sets the title and the button text.
 */
package cc.peltador.developer.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.adapter.ShopGridAdapter;
import cc.peltador.developer.api.ShopApi;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.entity.CoinShop;
import cc.peltador.developer.entity.CoinShopEntity;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoinShopActivity extends BaseActivity implements  AdapterView.OnItemClickListener{
    private ShopGridAdapter shopAdapter;
    /**
     * Starts empty and is replaced by the server list after a successful load; onItemClick reads
     * positions from this field.
     */
    private List<CoinShop> shops=new ArrayList<CoinShop>();
    @BindView(R.id.shopGridView)
    GridView gridView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_right)
    Button btn_right;
    private void loadShops(){
        RetrofitClient.getInstance();
        ShopApi coinShopService=RetrofitClient.getRetrofit().create(ShopApi.class);
        Call<CoinShopEntity> call=coinShopService.listGoods();
        call.enqueue(new Callback<CoinShopEntity>() {
            @Override
            public void onResponse(Call<CoinShopEntity> call, Response<CoinShopEntity> response) {
                CoinShopEntity entity=response.body();
                // A missing body or a code other than 1 leaves the grid unchanged, with no
                // message.
                if(entity==null)
                    return;
                if(entity.code!=1)
                    return;
                shops=entity.info;
                // The adapter gets both the app context and this activity, together with the list
                // that onItemClick indexes.
                shopAdapter=new ShopGridAdapter(getAppContext(),CoinShopActivity.this,shops);
                gridView.setAdapter(shopAdapter);

            }

            @Override
            public void onFailure(Call<CoinShopEntity> call, Throwable t) {
                CrashReport.postCatchedException(t);
            }
        });
        // The click listener is registered right after the call is queued, not inside the
        // callback, so it is in place before any response arrives.
        gridView.setOnItemClickListener(this);
    }
    /**
     * Bound by a literal numeric id; opens OrderInfoActivity through BaseActivity's openActivity.
     */
    @OnClick(2131230772)
    void orders(){
        openActivity(OrderInfoActivity.class);
    }
    @OnClick(2131230767)
    void close(){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin_shop;
    }

    @Override
    protected void initViews() {
        loadShops();
    }

    @Override
    protected void initData() {
        title.setText("开发者商城");
        btn_right.setText("我的订单");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position matches shops because the adapter was built on that same list.
        CoinShop shop=shops.get(position);
        Bundle bundle=new Bundle();
        // The whole CoinShop object is serialized into the bundle under "goods".
        bundle.putSerializable("goods",shop);
        Intent intent=new Intent();
        intent.putExtras(bundle);
        intent.setClass(this,ExchangeGoodsActivity.class);
        startActivity(intent);
    }
}
