/*
 * Supplies grid tiles for a list of Channel items, each inflated from channel_grid_item and reused
 * through a view holder in its tag. Icon visibility follows the showIcon flag given at
 * construction. When icons are shown, the tile whose id is "9999" gets a bundled drawable and
 * every other tile loads its image link through Glide. updateChannels swaps in a new list and
 * refreshes the grid.
 */
package cc.peltador.developer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.peltador.developer.R;
import cc.peltador.developer.entity.Channel;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Tiles of the home channel grid: icon and title; the "9999" tile is the add-subscription tile.
 */
public class ChannelGridAdapter extends BaseAdapter {

    private Context context;

    private List<Channel> channels;

    /**
     * Whether the channel icons are shown; without them the tiles show titles only.
     */
    private boolean showIcon;

    public ChannelGridAdapter(Context context, List<Channel> channels, boolean showIcon) {
        this.context = context;
        this.channels = channels;
        this.showIcon = showIcon;
    }

    /**
     * Keeps the passed list itself rather than a copy, and notifies the grid so every tile rebinds
     * against it.
     */
    public void updateChannels(List<Channel> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Channel channel = channels.get(position);
        ChannelViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_grid_item, parent, false);
            holder = new ChannelViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.channel_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.channel_title);
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
        }
        holder.titleView.setText(channel.getTitle());
        // Set on each bind, so a recycled tile follows showIcon; when the flag is off, no image is
        // loaded.
        holder.iconView.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        if (showIcon) {
            // The constant comes first in equals, so a channel with a null id takes the Glide
            // branch instead of throwing.
            if ("9999".equals(channel.getId())) {
                holder.iconView.setImageResource(R.drawable.ic_channel_add);
            } else {
                // Glide is given the application context, so the load is not tied to an activity;
                // the launcher icon shows while loading and on failure.
                Glide.with(context.getApplicationContext()).load(channel.getImgLink())
                        .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.iconView);
            }
        }
        return convertView;
    }

    class ChannelViewHolder {
        ImageView iconView;
        TextView titleView;
    }
}
