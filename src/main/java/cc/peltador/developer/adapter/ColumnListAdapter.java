/*
 * Shows each ChannelColumn's title in a column_list_item row, reusing the row view and looking up
 * its title view on every bind.
 */
package cc.peltador.developer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.peltador.developer.R;
import cc.peltador.developer.entity.ChannelColumn;

import java.util.List;

/**
 * Rows of a channel's column list.
 */
public class ColumnListAdapter extends BaseAdapter {

    private Context context;

    private List<ChannelColumn> columns;

    public ColumnListAdapter(Context context, List<ChannelColumn> columns) {
        this.context = context;
        this.columns = columns;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the column's own id rather than its position, so a list click's id argument
        // identifies the column.
        return columns.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.column_list_item, parent, false);
        }
        // No holder is cached, so findViewById runs on every bind.
        TextView titleView = (TextView) convertView.findViewById(R.id.column_title);
        titleView.setText(columns.get(position).getTitle());
        return convertView;
    }
}
