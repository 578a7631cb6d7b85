// Stand-in for BaseRecyclerViewAdapterHelper 2.x: com.chad.library.adapter.base.BaseQuickAdapter.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list: inflates one layout per item, binds it through convert,
 * reports item clicks, and asks for more data when the last item is bound (load more) or the first
 * one is (up fetch).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface UpFetchListener {
        void onUpFetch();
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loadingMore;
    private boolean loadMoreEnded;
    private UpFetchListener upFetchListener;
    private boolean upFetchEnabled;
    private boolean upFetching;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadingMore = false;
        loadMoreEnded = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    @Override
    public int getItemCount() {
        // Items only; BRVAH also counts header, footer, empty and load-more views.
        return mData.size();
    }

    /** The layout inflated for items of the given view type. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        final K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                } else {
                    onItemClick(holder, position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return false;
                }
                if (onItemLongClickListener != null) {
                    return onItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
                }
                return onItemLongClick(holder, position);
            }
        });
        return holder;
    }

    /** Handles a click when no OnItemClickListener is set. */
    protected void onItemClick(K holder, int position) {
    }

    /** Handles a long click when no OnItemLongClickListener is set. */
    protected boolean onItemLongClick(K holder, int position) {
        return false;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (position == 0 && upFetchEnabled && !upFetching && upFetchListener != null) {
            upFetchListener.onUpFetch();
        }
        if (position == mData.size() - 1 && loadMoreEnabled && !loadingMore && !loadMoreEnded
                && loadMoreListener != null) {
            loadingMore = true;
            loadMoreListener.onLoadMoreRequested();
        }
        convert(holder, mData.get(position));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /** Turns load more on; the list itself needs no hook, the adapter sees its last item bound. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
        loadingMore = false;
        loadMoreEnded = false;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    /** The requested page arrived; the next bind of the last item may ask again. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    /** There is no more data: load more is not asked again. */
    public void loadMoreEnd() {
        // BRVAH also shows a no-more-data footer; nothing is shown here.
        loadingMore = false;
        loadMoreEnded = true;
    }

    /** The request failed; the next bind of the last item asks again. */
    public void loadMoreFail() {
        // BRVAH instead shows a load-more footer that retries when tapped.
        loadingMore = false;
    }

    public void setUpFetchListener(UpFetchListener listener) {
        upFetchListener = listener;
    }

    public void setUpFetchEnable(boolean enable) {
        upFetchEnabled = enable;
    }

    public void setUpFetching(boolean fetching) {
        upFetching = fetching;
    }

    /** The stand-in shows items without an entry animation. */
    public void openLoadAnimation() {
    }
}
