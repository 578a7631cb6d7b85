/*
 * Shows search results as rows inflated from article_search_list_item, filling each with the
 * article's title and summary; BaseQuickAdapter supplies the item list and recycling.
 */
package cc.peltador.developer.adapter;

import cc.peltador.developer.R;
import cc.peltador.developer.entity.Article;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ArticleSearchListAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {
    public ArticleSearchListAdapter(List<Article> data) {
        super(R.layout.article_search_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.summary, item.getSummary());
    }
}
