/*
 * Lists the user's feedback entries. Each row shows the content in bold and its creation time,
 * then the reply with its update time, or placeholder text when no reply exists.
 */
package cc.peltador.developer.adapter;

import android.view.View;
import android.widget.TextView;

import cc.peltador.developer.utils.StringUtils;

import cc.peltador.developer.R;
import cc.peltador.developer.entity.FeedbackVO;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyFeedbackListAdapter extends BaseQuickAdapter<FeedbackVO, BaseViewHolder> {

    public MyFeedbackListAdapter(List<FeedbackVO> data) {
        super(R.layout.my_feedback_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackVO item) {
        helper.setText(R.id.fb_content, item.getFb_content());
        ((TextView) helper.getView(R.id.fb_content)).getPaint().setFakeBoldText(true);
        helper.setText(R.id.create_time, item.getCreate_time());
        // A missing or empty reply shows the placeholder and hides the update time. Visibility is
        // set in both branches because a recycled row may come from an entry of the other kind.
        if (StringUtils.isEmpty(item.getReply())) {
            helper.setText(R.id.reply_content, "空");
            helper.setText(R.id.update_time, "");
            helper.getView(R.id.update_time).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.reply_content, item.getReply());
            helper.getView(R.id.update_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.update_time, item.getUpdate_time());
        }
    }
}
