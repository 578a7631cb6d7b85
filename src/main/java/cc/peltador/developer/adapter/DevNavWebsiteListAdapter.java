/*
 * Lists navigation websites, one row each, showing a bolded title and a summary.
 */
package cc.peltador.developer.adapter;

import android.widget.TextView;

import cc.peltador.developer.R;
import cc.peltador.developer.entity.DevNavWebsite;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DevNavWebsiteListAdapter extends BaseQuickAdapter<DevNavWebsite, BaseViewHolder> {
    public DevNavWebsiteListAdapter(List<DevNavWebsite> data) {
        super(R.layout.dev_nav_website_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevNavWebsite item) {
        ((TextView) helper.getView(R.id.title)).getPaint().setFakeBoldText(true);
        // Fake bold is applied to the title's paint on every bind, just above, so recycled rows
        // keep it. It thickens the strokes without needing a bold typeface.
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.summary, item.getSummary());
    }
}
