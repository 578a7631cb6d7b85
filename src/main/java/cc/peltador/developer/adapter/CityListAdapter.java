/*
 * Builds a city picker whose first two rows are fixed: row 0 shows the location state and row 1 a
 * grid of hot cities. Each later row shows the city at index position minus 2. setCities stores
 * the list, collects hot city names and maps each initial letter to its first row.
 * getLetterPosition serves that map to callers, and getCityView uses it to show a letter header
 * only on a group's first city. Clicks go to an optional OnCityClickListener as a city name or a
 * retry request.
 */
package cc.peltador.developer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.peltador.developer.R;
import cc.peltador.developer.entity.city.City;
import cc.peltador.developer.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市选择列表：第一行定位城市，第二行热门城市，其后按拼音首字母分组的城市
 */
public class CityListAdapter extends BaseAdapter {
    /**
     * 定位状态：111 定位中，666 定位失败，888 定位成功
     */
    public static final int LOCATING = 111;
    public static final int FAILED = 666;
    public static final int SUCCESS = 888;

    private Context mContext;
    private LayoutInflater inflater;
    private List<City> mCities = new ArrayList<>();
    private List<String> hotCities = new ArrayList<>();
    /**
     * Maps a group key to the first list row of that group; the two fixed rows are entered under
     * their own keys at rows 0 and 1.
     */
    private HashMap<String, Integer> letterIndexes = new HashMap<>();
    private OnCityClickListener onCityClickListener;
    /**
     * Starts as LOCATING, so row 0 shows the locating text and ignores clicks until
     * updateLocateState is called.
     */
    private int locateState = LOCATING;
    private String locatedCity;

    public CityListAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 城市须已按拼音排序
     */
    public void setCities(List<City> cities) {
        // The list is kept by reference, not copied.
        mCities = cities;
        hotCities.clear();
        letterIndexes.clear();
        letterIndexes.put("定位", 0);
        letterIndexes.put("热门", 1);
        // Example: for cities A, A, B at indexes 0, 1, 2, A maps to row 2 and B to row 4. Only the
        // first city of each letter is recorded, so each group's cities must sit together for its
        // rows to follow its header.
        for (int i = 0; i < cities.size(); i++) {
            City city = cities.get(i);
            if (city.isHot()) {
                hotCities.add(city.getName());
            }
            String letter = getLetter(city.getPinyin());
            if (!letterIndexes.containsKey(letter)) {
                // The +2 accounts for the locate and hot rows that come before the cities.
                letterIndexes.put(letter, i + 2);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 字母对应的第一行，没有该字母时返回 -1
     */
    public int getLetterPosition(String letter) {
        Integer position = letterIndexes.get(letter);
        // Gives -1 for a letter with no city and no fixed row.
        return position == null ? -1 : position;
    }

    /**
     * state should be one of LOCATING, FAILED or SUCCESS; any other value shows the locating text
     * and makes row 0 ignore clicks.
     */
    public void updateLocateState(int state, String city) {
        this.locateState = state;
        this.locatedCity = city;
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    private static String getLetter(String pinyin) {
        // Missing or empty pinyin goes into the # group, as does any first character outside A to
        // Z, such as a digit.
        if (pinyin == null || pinyin.length() == 0) {
            return "#";
        }
        char c = Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    @Override
    public int getViewTypeCount() {
        // Three types match the locate row, the hot row and the city rows, so a recycled view is
        // handed only to a row of the same kind.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 each have their own type, and every later position is type 2.
        return position < 2 ? position : 2;
    }

    @Override
    public int getCount() {
        return mCities.size() + 2;
    }

    @Override
    public City getItem(int position) {
        // Gives null for the two fixed rows.
        return position < 2 ? null : mCities.get(position - 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                return getLocateView(convertView, parent);
            case 1:
                return getHotView(convertView, parent);
            default:
                return getCityView(position, convertView, parent);
        }
    }

    private View getLocateView(View convertView, ViewGroup parent) {
        // A recycled locate view is reused, with its text and click listener set again on every
        // bind.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_city_locate, parent, false);
        TextView located = (TextView) view.findViewById(R.id.tv_located_city);
        switch (locateState) {
            case SUCCESS:
                located.setText(locatedCity);
                break;
            case FAILED:
                located.setText("定位失败，点击重试");
                break;
            default:
                located.setText("正在定位...");
                break;
        }
        // A click retries when locating failed and picks the located city on success; while
        // locating it does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener == null) {
                    return;
                }
                if (locateState == FAILED) {
                    onCityClickListener.onLocateClick();
                } else if (locateState == SUCCESS) {
                    onCityClickListener.onCityClick(locatedCity);
                }
            }
        });
        return view;
    }

    private View getHotView(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_city_hot, parent, false);
        WrapHeightGridView gridView = (WrapHeightGridView) view.findViewById(R.id.gridview_hot_city);
        // A new ArrayAdapter over hotCities is set on each bind, so the grid shows the hot list
        // from the last setCities.
        gridView.setAdapter(new ArrayAdapter<>(mContext, R.layout.item_city_hot_grid, hotCities));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onCityClickListener != null) {
                    // This position indexes the hot grid, so it reads hotCities and not the city
                    // list.
                    onCityClickListener.onCityClick(hotCities.get(position));
                }
            }
        });
        return view;
    }

    private View getCityView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city_list, parent, false);
            holder = new ViewHolder();
            holder.letter = (TextView) convertView.findViewById(R.id.tv_item_city_letter);
            holder.name = (TextView) convertView.findViewById(R.id.tv_item_city_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final City city = getItem(position);
        // The same letter function as setCities is used, so the lookup key matches the one the
        // group was stored under.
        String letter = getLetter(city.getPinyin());
        // 每组的第一个城市显示字母标题
        if (getLetterPosition(letter) == position) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(letter);
        } else {
            holder.letter.setVisibility(View.GONE);
        }
        holder.name.setText(city.getName());
        // The listener sits on the name view only and captures this row's city.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(city.getName());
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView letter;
        TextView name;
    }

    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }
}
