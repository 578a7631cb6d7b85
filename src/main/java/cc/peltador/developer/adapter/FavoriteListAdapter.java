/*
 * Shows favorite articles as title and summary rows. Extending BaseItemDraggableAdapter lets the
 * list drag or swipe these rows once those features are enabled on the adapter.
 */
package cc.peltador.developer.adapter;

import cc.peltador.developer.R;
import cc.peltador.developer.entity.Article;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FavoriteListAdapter extends BaseItemDraggableAdapter<Article, BaseViewHolder> {

    public FavoriteListAdapter(List<Article> data) {
        super(R.layout.favorite_list_feeds_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.summary, item.getSummary());
    }
}
