/*
 * Presents industries as a single-choice list. Each row has a bolded name and a check icon that is
 * shown checked only for the row at selectedPosition. setSelectedPosition redraws all rows to move
 * the check. getSelected returns the chosen industry, or null while nothing is chosen.
 */
package cc.peltador.developer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cc.peltador.developer.R;
import cc.peltador.developer.entity.DevIndustry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IndustryListAdapter extends BaseQuickAdapter<DevIndustry, BaseViewHolder> {

    /**
     * -1 means nothing is chosen yet. Any other value must be a valid index into getData(),
     * otherwise getSelected throws.
     */
    private int selectedPosition = -1;

    public IndustryListAdapter(List<DevIndustry> data) {
        super(R.layout.industry_multiple_choice_list_item, data);
    }

    public DevIndustry getSelected() {
        if (selectedPosition == -1) {
            return null;
        }
        return getData().get(selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DevIndustry item) {
        helper.setText(R.id.industry_name, item.getName());
        ((TextView) helper.getView(R.id.industry_name)).getPaint().setFakeBoldText(true);
        // Both branches set the icon, so a recycled row that was checked before is cleared when it
        // shows another industry.
        if (selectedPosition == helper.getAdapterPosition()) {
            ((ImageView) helper.getView(R.id.icon_check)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_box_checked_red));
        } else {
            ((ImageView) helper.getView(R.id.icon_check)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_box_checkbox_normal));
        }
    }
}
