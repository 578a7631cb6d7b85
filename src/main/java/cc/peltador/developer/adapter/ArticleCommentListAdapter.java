/*
 * Renders one article comment per row. The author avatar is loaded with Glide, center-cropped, cut
 * to a circle, and shows the default avatar while loading or on failure. Nickname, a friendly
 * relative creation time and the comment text follow.
 */
package cc.peltador.developer.adapter;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import android.widget.ImageView;

import cc.peltador.developer.utils.DateUtils;

import cc.peltador.developer.R;
import cc.peltador.developer.entity.ArticleComment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ArticleCommentListAdapter extends BaseQuickAdapter<ArticleComment, BaseViewHolder> {
    public ArticleCommentListAdapter(List<ArticleComment> data) {
        super(R.layout.article_comment_list_feeds_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleComment item) {
        DrawableRequestBuilder request = Glide.with(mContext).load(item.getImg_url());
        request.centerCrop();
        request.placeholder(R.drawable.list_avatar_item_default);
        request.error(R.drawable.list_avatar_item_default);
        request.bitmapTransform(new CropCircleTransformation(mContext));
        // into() starts the request, so every option on the builder must be set before this call.
        request.into((ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.nickname, item.getNickname());
        // create_time must be a decimal timestamp string. Long.parseLong throws
        // NumberFormatException on null or non-numeric text, which stops the row from binding.
        helper.setText(R.id.createAt, DateUtils.friendlyTime(DateUtils.fromTimestamp(Long.parseLong(item.getCreate_time()))));
        helper.setText(R.id.content, item.getContent());
    }
}
