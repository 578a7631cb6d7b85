/*
 * Binds a video article row by handing the content field to an embedded player as its source and
 * loading img_url as the player's thumbnail. Item type 9 selects this provider; row taps do
 * nothing, so playback is controlled only by the player view.
 */
package cc.peltador.developer.adapter.article;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;

import cc.peltador.developer.R;
import cc.peltador.developer.entity.Article;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class ArticleVideoProvider extends BaseItemProvider<Article, BaseViewHolder> {
    @Override
    public int viewType() {
        return 9;
    }

    @Override
    public int layout() {
        return R.layout.item_provider_video;
    }

    @Override
    public void convert(BaseViewHolder helper, Article data, int position) {
        JzvdStd jzvdStd = helper.getView(R.id.videoplayer);
        // The article's content field is the video source, and the title is shown by the player.
        jzvdStd.setUp(data.getContent(), data.getTitle(), 0);
        DrawableRequestBuilder requestBuilder = Glide.with(mContext).load(data.getImg_url());
        requestBuilder.placeholder(R.drawable.icon_default);
        requestBuilder.error(R.drawable.icon_default);
        // No centerCrop here, so the thumbnail keeps the player's own scale type; the default icon
        // covers loading and a failed load.
        requestBuilder.into(jzvdStd.thumbImageView);
    }

    @Override
    public void onClick(BaseViewHolder helper, Article data, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, Article data, int position) {
        return true;
    }
}
