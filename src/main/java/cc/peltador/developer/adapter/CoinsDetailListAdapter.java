/*
 * Renders one coin ledger entry per row: the amount, its description and the formatted creation
 * time. plus_minus decides the sign and color shown with the amount.
 */
package cc.peltador.developer.adapter;

import cc.peltador.developer.utils.DateUtils;

import cc.peltador.developer.R;
import cc.peltador.developer.entity.CoinsDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CoinsDetailListAdapter extends BaseQuickAdapter<CoinsDetail, BaseViewHolder> {
    public CoinsDetailListAdapter(List<CoinsDetail> data) {
        super(R.layout.regular_coins_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinsDetail item) {
        helper.setText(R.id.devCoin, item.getDev_coins() + "开发币");
        helper.setText(R.id.detailContent, item.getDescription());
        helper.setText(R.id.updateTime, DateUtils.formatTime(item.getCreate_time()));
        // With 5 coins, "Y" shows "+5" in green and "N" shows "-5" in the spend color. Any other
        // value, including null, shows the bare amount in black. Every branch sets both text and
        // color, so a recycled row never keeps the previous entry's color.
        if ("Y".equals(item.getPlus_minus())) {
            helper.setText(R.id.devCoin, "+" + item.getDev_coins());
            helper.setTextColor(R.id.devCoin, mContext.getResources().getColor(R.color.colorGreen));
        } else if ("N".equals(item.getPlus_minus())) {
            helper.setText(R.id.devCoin, "-" + item.getDev_coins());
            helper.setTextColor(R.id.devCoin, mContext.getResources().getColor(R.color.colorSpend));
        } else {
            helper.setText(R.id.devCoin, item.getDev_coins());
            helper.setTextColor(R.id.devCoin, mContext.getResources().getColor(R.color.colorBlack));
        }
    }
}
