/*
 * Lists orders, showing the goods name, the order time and a status label picked from the order's
 * status code.
 */
package cc.peltador.developer.adapter;

import cc.peltador.developer.R;
import cc.peltador.developer.entity.OrdersInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrdersInfo, BaseViewHolder> {
    public OrderListAdapter(List<OrdersInfo> data) {
        super(R.layout.order_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrdersInfo item) {
        helper.setText(R.id.goods, item.getGoodsName());
        helper.setText(R.id.orderTime, item.getOrderTime());
        // Codes "00" through "03" each replace this default with their own label. Any other code,
        // including null, keeps the default.
        String status = "未知";
        if ("00".equals(item.getStatus())) {
            status = "未处理";
        } else if ("01".equals(item.getStatus())) {
            status = "处理中";
        } else if ("02".equals(item.getStatus())) {
            status = "已发货";
        } else if ("03".equals(item.getStatus())) {
            status = "已完成";
        }
        helper.setText(R.id.status, status);
    }
}
