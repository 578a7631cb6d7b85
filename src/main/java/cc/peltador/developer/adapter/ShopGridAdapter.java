/*
 * Fills the coin shop grid with one shop_grid_item cell per CoinShop, caching the cell's picture,
 * name and coin views in a holder in its tag. Pictures load through Glide tied to the given
 * activity, centre-cropped, with the dev_goods image shown while loading or on failure. The coin
 * count is shown followed by the 币 unit.
 */
package cc.peltador.developer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cc.peltador.developer.R;
import cc.peltador.developer.app.AppContext;
import cc.peltador.developer.entity.CoinShop;

import java.util.List;

/**
 * Grid cells of the coin shop: picture, name and price in coins of each goods item.
 */
public class ShopGridAdapter extends BaseAdapter {

    /**
     * Used here only to inflate cells; Glide is given the activity instead.
     */
    private AppContext context;

    private Activity activity;

    private List<CoinShop> shops;

    public ShopGridAdapter(AppContext context, Activity activity, List<CoinShop> shops) {
        this.context = context;
        this.activity = activity;
        this.shops = shops;
    }

    @Override
    public int getCount() {
        return this.shops.size();
    }

    @Override
    public Object getItem(int position) {
        return this.shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not goods ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoinShop shop = this.shops.get(position);
        ShopViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.shop_grid_item, null);
            holder = new ShopViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_goods);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.coinView = (TextView) convertView.findViewById(R.id.tv_coins);
            convertView.setTag(holder);
        } else {
            holder = (ShopViewHolder) convertView.getTag();
        }
        // Tying the load to the activity lets Glide stop it when the activity is destroyed; a new
        // load on a recycled cell replaces the earlier one.
        Glide.with(this.activity).load(shop.getImgUrl()).centerCrop()
                .placeholder(R.mipmap.dev_goods).error(R.mipmap.dev_goods).into(holder.imageView);
        holder.nameView.setText(shop.getName());
        // For example, a goods item costing 50 coins shows "50 币".
        holder.coinView.setText(shop.getDevcoin() + " 币");
        return convertView;
    }

    class ShopViewHolder {
        ImageView imageView;
        TextView nameView;
        TextView coinView;
    }
}
