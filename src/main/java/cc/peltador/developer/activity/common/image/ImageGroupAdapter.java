/*
 * Adapts a list of ImageGroup objects to a grid, one cell per folder. Each cell shows the folder
 * name, a formatted image count and the group's first path loaded by Glide into a MyImageView.
 * Cells are recycled through a ViewHolder kept in the view's tag, so lookups happen only when a
 * cell is first inflated. getItem returns null outside the list's range, and both getView and
 * ImageChooseActivity rely on that.
 */
package cc.peltador.developer.activity.common.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cc.peltador.developer.R;

import java.util.List;

public class ImageGroupAdapter extends BaseAdapter {
    private Context context = null;
    private List<ImageGroup> groups = null;

    public ImageGroupAdapter(Context context, List<ImageGroup> groups) {
        this.groups = groups;
        this.context = context;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public ImageGroup getItem(int position) {
        // Out-of-range positions yield null, so callers must check the result before use.
        if (position < 0 || position >= groups.size()) {
            return null;
        }
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A cell's position doubles as its id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        // A new cell is inflated and its child views are looked up once; a recycled cell gets its
        // holder back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(2131361895, null);
            holder.imageView = view.findViewById(R.id.img);
            holder.nameView = view.findViewById(R.id.dir_name);
            holder.countView = view.findViewById(R.id.img_count);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ImageGroup group = this.getItem(position);
        if (group != null) {
            // The first path is the cover image; for an empty group it is an empty string, which
            // is passed to Glide unchanged.
            String imgPath = group.getFirstImagePath();
            holder.nameView.setText(group.getDirName());
            // The image count is passed as the format argument of the string resource.
            holder.countView.setText(context.getString(2131492950, group.getImageCount()));
            Glide.with(context)
                    .load(imgPath)
                    .into(holder.imageView);
        }
        return view;

    }

    class ViewHolder {
        MyImageView imageView;
        TextView nameView;
        TextView countView;
    }
}
