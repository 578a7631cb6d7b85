/*
 * Grid adapter that shows image file paths, each with a check box, and tracks which paths are
 * selected up to a limit. The selected list starts from SelectedImageUtils.getSelectedImages and
 * changes only when a cell's container is clicked. getSelected returns that same list, not a copy,
 * so callers see later clicks. Each getView call rebinds a possibly recycled cell: it loads the
 * image with Glide from a file URI, sets the check box from selected, and installs a fresh click
 * listener.
 */
package cc.peltador.developer.activity.common.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import cc.peltador.developer.R;

import cc.peltador.developer.utils.SelectedImageUtils;

import java.util.ArrayList;

public class ImagePickerAdapter extends BaseAdapter {
    private Context context = null;
    private ArrayList<String> images = new ArrayList<String>();
    private ArrayList<String> selected = new ArrayList<>();
    /**
     * Defaults to 9 unless setMaxCount is called; it is read at click time, so a change applies to
     * the next click.
     */
    private int maxCount = 9;

    public ImagePickerAdapter(Context context, ArrayList<String> images) {
        this.images = images;
        this.context = context;
        selected = SelectedImageUtils.getSelectedImages(context);
    }

    /**
     * A path already present is ignored, so repeated clicks cannot add the same path twice.
     */
    private void addSelected(String imgUrl) {
        if (selected.contains(imgUrl)) {
            return;
        }
        selected.add(imgUrl);
    }

    private void removeSelected(String imgUrl) {
        selected.remove(imgUrl);
    }

    public ArrayList<String> getSelected() {
        return selected;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public String getItem(int position) {
        // An out-of-range position yields null instead of throwing.
        if (position < 0 || position >= images.size()) {
            return null;
        }
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new cell is inflated once and its views are stored in the tag; a recycled cell reuses
        // them from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_grid, null);
            holder.photo = convertView.findViewById(R.id.photo);
            holder.container = convertView.findViewById(R.id.container);
            holder.checkBox = convertView.findViewById(R.id.checkbox);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String path = getItem(position);
        Glide.with(context).load("file://" + path).into(holder.photo);
        // Reset first because a recycled cell may still be checked for an earlier position; the
        // loop then re-checks it only if path is in selected.
        holder.checkBox.setChecked(false);
        for (String s : selected) {
            if (s.equals(path)) {
                holder.checkBox.setChecked(true);
            }
        }

        // A new listener replaces the old one on every bind, so the captured path always matches
        // the position the cell now shows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = holder.checkBox.isChecked();

                // Only adding is blocked at the limit; unchecking still works. The test is >=, so
                // a list that started larger than maxCount is blocked too.
                if (!checked && selected.size() >= maxCount) {
                    Toast.makeText(context, "最多选择" + maxCount + "张照片", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The box is flipped first, and the old state then decides whether path is added
                // or removed, so the box and the list change together.
                holder.checkBox.setChecked(!checked);
                if (!checked) {
                    addSelected(path);
                } else {
                    removeSelected(path);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        public MyImageView photo;
        public View container;
        public CheckBox checkBox;
    }
}
