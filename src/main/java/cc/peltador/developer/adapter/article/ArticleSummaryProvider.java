/*
 * Binds an article row that has one thumbnail, a title, a summary line and a relative post time.
 * Tapping the row opens the article web page with the same extras as the image-row providers. The
 * adapter chooses this provider for items of type 0 and inflates the summary layout for them.
 */
package cc.peltador.developer.adapter.article;

import android.content.Intent;
import android.widget.ImageView;

import cc.peltador.developer.utils.DateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;

import cc.peltador.developer.R;
import cc.peltador.developer.activity.article.ArticleWebActivity;
import cc.peltador.developer.entity.Article;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class ArticleSummaryProvider extends BaseItemProvider<Article, BaseViewHolder> {
    @Override
    public int viewType() {
        // Items whose reported type is 0 are routed to this provider.
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_provider_summary;
    }

    @Override
    public void convert(BaseViewHolder helper, Article data, int position) {
        ImageView imageView = helper.getView(R.id.article_img_summary);
        DrawableRequestBuilder requestBuilder = Glide.with(mContext).load(data.getImg_url());
        // centerCrop fills the thumbnail view; the default icon covers both the loading state and
        // a failed load.
        requestBuilder.centerCrop();
        requestBuilder.placeholder(R.drawable.icon_default);
        requestBuilder.error(R.drawable.icon_default);
        requestBuilder.into(imageView);
        // Unlike the image-only rows, the title paint is not made bold here.
        helper.setText(R.id.article_title, data.getTitle());
        helper.setText(R.id.article_summary, data.getSummary());
        // A null or non-numeric create_time makes Long.parseLong throw while the row is being
        // bound.
        helper.setText(R.id.article_datetime, DateUtils.friendlyTime(DateUtils.fromTimestamp(Long.parseLong(data.getCreate_time()))));
    }

    @Override
    public void onClick(BaseViewHolder helper, Article data, int position) {
        Intent intent = new Intent();
        intent.putExtra("articleId", data.getId());
        intent.putExtra("url", data.getContent());
        intent.putExtra("title", data.getTitle());
        // "desc" repeats the summary shown in the row, and "url" carries the content field rather
        // than a link field.
        intent.putExtra("desc", data.getSummary());
        intent.putExtra("imgurl", data.getImg_url());
        intent.putExtra("isliked", data.getIslike());
        intent.putExtra("comments", data.getComments());
        intent.setClass(mContext, ArticleWebActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, Article data, int position) {
        // Returns true, so the long press is consumed and ignored.
        return true;
    }
}
