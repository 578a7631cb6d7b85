/*
 * Lists channel columns for a ListView-style widget and marks one as selected. Each row shows its
 * title. The row at selectedPosition is set selected with a solid secondaryColor background, and
 * all other rows get the border selector drawable. setSelectedPosition moves the mark and redraws
 * the visible rows. Rows are recycled through a holder kept in the view tag.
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
import cc.peltador.developer.entity.ChannelColumnDetail;

import java.util.List;

public class ChannelColumnAdapter extends BaseAdapter {

    private Context context;

    private List<ChannelColumnDetail> channels;

    /**
     * Index into channels of the marked row, starting at the first one. An index outside the list
     * simply marks no row.
     */
    private int selectedPosition = 0;

    public ChannelColumnAdapter(Context context, List<ChannelColumnDetail> channels) {
        this.channels = channels;
        this.context = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.channels.size();
    }

    @Override
    public Object getItem(int position) {
        return this.channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelColumnDetail channel = this.channels.get(position);
        ChannelColumnViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.channel_column_layout, null);
            holder = new ChannelColumnViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            convertView.setTag(holder);
        } else {
            holder = (ChannelColumnViewHolder) convertView.getTag();
        }
        holder.titleView.setText(channel.getTitle());
        // Both branches reset the selected flag and the background because a recycled view may
        // still look selected. For example, with selection 2, the view that showed row 2 can be
        // reused for row 7 and is switched back to the selector here.
        if (this.selectedPosition == position) {
            holder.layout.setSelected(true);
            holder.layout.setBackgroundColor(this.context.getResources().getColor(R.color.secondaryColor));
        } else {
            holder.layout.setSelected(false);
            holder.layout.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.background_border_selector));
        }
        return convertView;
    }

    class ChannelColumnViewHolder {
        TextView titleView;
        RelativeLayout layout;
    }
}
