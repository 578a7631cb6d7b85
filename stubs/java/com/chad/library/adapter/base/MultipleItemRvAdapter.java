// Stand-in for BaseRecyclerViewAdapterHelper 2.x: com.chad.library.adapter.base.MultipleItemRvAdapter.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

/**
 * An adapter whose items have several view types; each type's layout, binding and clicks come
 * from the provider registered for it. Subclasses call finishInitialize() from their constructor.
 */
@SuppressWarnings("unchecked")
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    private BaseItemProvider<T, V> provider(int viewType) {
        return mProviderDelegate.getItemProviders().get(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return provider(viewType).layout();
    }

    @Override
    protected void convert(V helper, T item) {
        // The provider gets the holder's layout position as is, since this adapter has no header
        // views for the library's header offset to be taken off.
        BaseItemProvider<T, V> provider = provider(helper.getItemViewType());
        provider.mContext = mContext;
        provider.convert(helper, item, helper.getLayoutPosition());
    }

    @Override
    protected void onItemClick(V holder, int position) {
        BaseItemProvider<T, V> provider = provider(holder.getItemViewType());
        provider.mContext = mContext;
        provider.onClick(holder, mData.get(position), position);
    }

    @Override
    protected boolean onItemLongClick(V holder, int position) {
        BaseItemProvider<T, V> provider = provider(holder.getItemViewType());
        provider.mContext = mContext;
        return provider.onLongClick(holder, mData.get(position), position);
    }
}
