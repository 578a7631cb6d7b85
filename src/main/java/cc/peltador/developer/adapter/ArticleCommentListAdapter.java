package cc.peltador.developer.adapter;

import android.widget.ImageView;

import b.a.a.d.a_2;

import c.a.a.q.g;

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
        c.a.a.f_2 request = c.a.a.j.b(mContext).a(item.getImg_url());
        request.c_5();
        request.b_5(R.drawable.list_avatar_item_default);
        request.a_5(R.drawable.list_avatar_item_default);
        request.b(new g[]{new d.a.a.a.a_2(mContext)});
        request.a((ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.nickname, item.getNickname());
        helper.setText(R.id.createAt, a_2.a(a_2.a(Long.parseLong(item.getCreate_time()))));
        helper.setText(R.id.content, item.getContent());
    }
}
