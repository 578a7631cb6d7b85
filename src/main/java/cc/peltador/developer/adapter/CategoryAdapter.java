/*
 * Feeds a list with one row per DevNavCategory. It inflates nav_category_item only when no row is
 * recycled and caches the row's two views in a holder in the row's tag. selectedPosition picks the
 * row drawn selected with the secondaryColor background, and every other row gets the border
 * selector drawable. setSelectedPosition stores the new index and calls notifyDataSetChanged so
 * the visible rows redraw.
 */
package cc.peltador.developer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.peltador.developer.R;
import cc.peltador.developer.entity.DevNavCategory;

import java.util.List;

/**
 * Website categories in the navigation drawer; the selected one is highlighted.
 */
public class CategoryAdapter extends BaseAdapter {

    private Context context;

    private List<DevNavCategory> categories;

    /**
     * Starts at 0, so the first category is highlighted until setSelectedPosition is called; an
     * index outside the list highlights no row.
     */
    private int selectedPosition = 0;

    public CategoryAdapter(Context context, List<DevNavCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.categories.size();
    }

    @Override
    public Object getItem(int position) {
        return this.categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, not category ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DevNavCategory category = this.categories.get(position);
        CategoryViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.nav_category_item, parent, false);
            holder = new CategoryViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.category_title);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.category_layout);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        holder.titleView.setText(category.getTitle());
        // Both branches set the selected state and the background, because a recycled row may
        // still carry the other state from its previous position.
        if (this.selectedPosition == position) {
            holder.layout.setSelected(true);
            holder.layout.setBackgroundColor(this.context.getResources().getColor(R.color.secondaryColor));
        } else {
            holder.layout.setSelected(false);
            holder.layout.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.background_border_selector));
        }
        return convertView;
    }

    class CategoryViewHolder {
        TextView titleView;
        RelativeLayout layout;
    }
}
