/*
 * Binds a three-image article row by loading three separate image URLs into three views, then sets
 * a bold title and a relative post time. Each image gets its own Glide request with the same crop,
 * placeholder and error settings, so one failed URL only affects its own view. A tap opens the
 * article web page, but only the first image URL is passed to it.
 */
package cc.peltador.developer.adapter.article;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import cc.peltador.developer.utils.DateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;

import cc.peltador.developer.R;
import cc.peltador.developer.activity.article.ArticleWebActivity;
import cc.peltador.developer.entity.Article;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class ArticleThreeImageProvider extends BaseItemProvider<Article, BaseViewHolder> {
    @Override
    public int viewType() {
        // Items whose reported type is 3 get this layout and binder.
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.item_provider_three_image;
    }

    @Override
    public void convert(BaseViewHolder helper, Article data, int position) {
        ImageView imageView = helper.getView(R.id.article_img1);
        // Loads img_url into the first slot; the second and third slots use img_url2 and img_url3
        // in the same way.
        DrawableRequestBuilder requestBuilder = Glide.with(mContext).load(data.getImg_url());
        requestBuilder.centerCrop();
        requestBuilder.placeholder(R.drawable.icon_default);
        // If this URL fails to load, only this view falls back to the default icon.
        requestBuilder.error(R.drawable.icon_default);
        requestBuilder.into(imageView);
        ImageView imageView2 = helper.getView(R.id.article_img2);
        // Each view needs its own request builder because a builder is bound to one target when
        // into() is called.
        DrawableRequestBuilder requestBuilder2 = Glide.with(mContext).load(data.getImg_url2());
        requestBuilder2.centerCrop();
        requestBuilder2.placeholder(R.drawable.icon_default);
        requestBuilder2.error(R.drawable.icon_default);
        requestBuilder2.into(imageView2);
        ImageView imageView3 = helper.getView(R.id.article_img3);
        DrawableRequestBuilder requestBuilder3 = Glide.with(mContext).load(data.getImg_url3());
        requestBuilder3.centerCrop();
        requestBuilder3.placeholder(R.drawable.icon_default);
        requestBuilder3.error(R.drawable.icon_default);
        requestBuilder3.into(imageView3);
        ((TextView) helper.getView(R.id.article_title)).getPaint().setFakeBoldText(true);
        helper.setText(R.id.article_title, data.getTitle());
        // A null or non-numeric create_time makes parseLong throw NumberFormatException here.
        helper.setText(R.id.article_datetime, DateUtils.friendlyTime(DateUtils.fromTimestamp(Long.parseLong(data.getCreate_time()))));
    }

    @Override
    public void onClick(BaseViewHolder helper, Article data, int position) {
        Intent intent = new Intent();
        intent.putExtra("articleId", data.getId());
        intent.putExtra("url", data.getContent());
        intent.putExtra("title", data.getTitle());
        intent.putExtra("desc", data.getSummary());
        // Only the first image URL is sent; img_url2 and img_url3 are not passed to the web page.
        intent.putExtra("imgurl", data.getImg_url());
        intent.putExtra("isliked", data.getIslike());
        intent.putExtra("comments", data.getComments());
        intent.setClass(mContext, ArticleWebActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, Article data, int position) {
        // Returning true swallows the long press.
        return true;
    }
}
