/*
 * Supplies a ListView-style widget with one row per Article, inflated from article_layout and
 * showing title and summary. The list reference is kept as given rather than copied. setArticles
 * swaps it and asks the widget to redraw. getView reuses recycled rows through a holder stored in
 * the view tag, so each row looks up its child views only once, when it is first inflated.
 */
package cc.peltador.developer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.peltador.developer.R;
import cc.peltador.developer.entity.Article;

import java.util.List;

public class ArticleAdapter extends BaseAdapter {

    private Context context;

    private List<Article> articles;

    public ArticleAdapter(Context context, List<Article> articles) {
        this.articles = articles;
        this.context = context;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, whether from the constructor or from setArticles, makes this throw. An
        // empty list simply shows no rows.
        return this.articles.size();
    }

    @Override
    public Object getItem(int position) {
        return this.articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Article article = this.articles.get(position);
        ArticleViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.article_layout, null);
            holder = new ArticleViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.summaryView = (TextView) convertView.findViewById(R.id.summary);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder it was given in the branch above, so the
            // findViewById lookups are skipped here.
            holder = (ArticleViewHolder) convertView.getTag();
        }
        holder.titleView.setText(article.getTitle());
        holder.summaryView.setText(article.getSummary());
        return convertView;
    }

    class ArticleViewHolder {
        TextView titleView;
        TextView summaryView;
    }
}
