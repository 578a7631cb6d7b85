/*
 * Lets the user pick a province or city from a letter-indexed list built from the bundled
 * city.json asset, next to a locate row that shows the current city. initViews creates the adapter
 * that initData, onEvent and the letter bar all use, so it has to run before them. Location
 * results arrive as LocationHolder events on the default event bus and move the locate row between
 * locating, success and failed. Tapping a city posts an AddressInfo on the same bus and closes the
 * screen.
 */
package cc.peltador.developer.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cc.peltador.developer.utils.JsonUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.utils.LogUtils;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.adapter.CityListAdapter;
import cc.peltador.developer.model.AddressInfo;
import cc.peltador.developer.model.LocationHolder;
import cc.peltador.developer.entity.city.AreasBean;
import cc.peltador.developer.entity.city.City;
import cc.peltador.developer.entity.city.CityPickerBean;
import cc.peltador.developer.utils.AssetUtils;
import cc.peltador.developer.utils.PinyinUtils;
import cc.peltador.developer.view.SideLetterBar;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CityPickerActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.lv_listview)
    ListView mListView;
    @BindView(R.id.letterbar)
    SideLetterBar mLetterBar;
    @BindView(R.id.overlay)
    TextView overlay;

    /**
     * Holds the city list, the letter-to-position index and the locate row state; it is created in
     * initViews and is null before that runs.
     */
    CityListAdapter adapter;

    /**
     * Registers on the default event bus after the base class builds views, so location results
     * reach onEvent; it is paired with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_picker;
    }

    @OnClick(R.id.btn_close)
    void userClose() {
        finish();
    }

    @Override
    protected void initViews() {
        title.setText("所属地区");
        btn_right.setVisibility(View.GONE);
        mLetterBar.setOverlay(overlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Asks the adapter where the section for the touched letter starts and scrolls the
                // list so that row comes to the top.
                int position = adapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });
        adapter = new CityListAdapter(this);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The locate row is updated later in onEvent, when a LocationHolder event arrives, not
        // from a return value here.
        initLocation();
        loadCities();
        adapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String city) {
                AddressInfo addressInfo = new AddressInfo();
                // The picked name travels in the postcode field of AddressInfo; posting it on the
                // default bus is the only way the choice leaves this screen, as no activity result
                // is set.
                addressInfo.setPostcode(city);
                EventBus.getDefault().post(addressInfo);
                finish();
            }

            @Override
            public void onLocateClick() {
                // Moves the locate row back to its in-progress state before a new attempt
                // starts.
                adapter.updateLocateState(CityListAdapter.LOCATING, null);
                initLocation();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null location is ignored and leaves the locate row as it was. stopLocation is called only
     * for error code 0, even when the city name is empty, and is not called after a nonzero code.
     */
    @Subscribe
    public void onEvent(LocationHolder locationHolder) {
        AMapLocation mapLocation = locationHolder.getLocation();
        if (mapLocation != null) {
            if (mapLocation.getErrorCode() == 0) {
                // A fix with a missing or empty city name is shown as failed, the same as an
                // error code.
                if (mapLocation.getCity() != null && !mapLocation.getCity().equals("")) {
                    // replace removes every 市 character, so a fix whose city is 杭州市 is shown as
                    // 杭州.
                    adapter.updateLocateState(CityListAdapter.SUCCESS, mapLocation.getCity().replace("市", ""));
                } else {
                    adapter.updateLocateState(CityListAdapter.FAILED, null);
                }
                locationClient.stopLocation();
            } else {
                adapter.updateLocateState(CityListAdapter.FAILED, null);
                LogUtils.e("高德地图", "location Error, ErrCode:"
                        + mapLocation.getErrorCode() + ", errInfo:"
                        + mapLocation.getErrorInfo());
            }
        }
    }


    /**
     * Each province becomes one City entry and each of its children another, with is_hot == 1
     * marking hot entries and the PinyinUtils result used as the sort key.
     */
    public void loadCities() {
        //读取本地JSON数据，解析
        String json = AssetUtils.getJson(this, "city.json");
        CityPickerBean cityPickerBean = JsonUtils.fromJson(json, CityPickerBean.class);
        // Duplicates are dropped only as far as City's equals and hashCode treat two entries as
        // equal; the HashSet also discards the file order, which the sort below replaces with
        // pinyin order.
        Set<City> allCities = new HashSet<>();
        for (AreasBean provinceBean : cityPickerBean.data.areas) {
            // Every U+3000 ideographic space is stripped from province names before the pinyin is
            // derived; child city names are used as given.
            String province = provinceBean.name.replace("\u3000", "");
            allCities.add(new City(provinceBean.id, province, PinyinUtils.getPinyin(province), provinceBean.is_hot == 1));
            for (AreasBean.ChildrenBeanX cityBean : provinceBean.children) {
                allCities.add(new City(cityBean.id, cityBean.name, PinyinUtils.getPinyin(cityBean.name), cityBean.is_hot == 1));
            }
        }

        //Set去重
        List<City> cities = new ArrayList<>(allCities);
        //Pinyin排序
        Collections.sort(cities, new Comparator<City>() {
            @Override
            public int compare(City o1, City o2) {
                // Plain String.compareTo orders by UTF-16 char code, so uppercase sorts before
                // lowercase, and entries with equal pinyin keep the HashSet's arbitrary order
                // between them.
                return o1.getPinyin().compareTo(o2.getPinyin());
            }
        });
        // The file is read, parsed and sorted on the calling thread, and the adapter gets the list
        // only once all of that is done.
        adapter.setCities(cities);
    }
}
