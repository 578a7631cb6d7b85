/*
 * Drives a RecyclerView of articles whose row layout varies per article. getViewType reads each
 * Article's type value, and the library hands the row to whichever of the five registered
 * providers declares that type, so the type values and the providers' view types must agree.
 */
package cc.peltador.developer.adapter;

import cc.peltador.developer.adapter.article.ArticleOneImageProvider;
import cc.peltador.developer.adapter.article.ArticleSummaryProvider;
import cc.peltador.developer.adapter.article.ArticleThreeImageProvider;
import cc.peltador.developer.adapter.article.ArticleTwoImageProvider;
import cc.peltador.developer.adapter.article.ArticleVideoProvider;
import cc.peltador.developer.entity.Article;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

public class DevArticleListAdapter extends MultipleItemRvAdapter<Article, BaseViewHolder> {

    public DevArticleListAdapter(List<Article> data) {
        super(data);
        // Creates the provider delegate and calls registerItemProvider, so it has to run after
        // super(data) and before the adapter is attached.
        finishInitialize();
    }

    @Override
    protected int getViewType(Article article) {
        return article.getType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new ArticleSummaryProvider());
        mProviderDelegate.registerProvider(new ArticleOneImageProvider());
        mProviderDelegate.registerProvider(new ArticleTwoImageProvider());
        mProviderDelegate.registerProvider(new ArticleThreeImageProvider());
        mProviderDelegate.registerProvider(new ArticleVideoProvider());
    }
}
