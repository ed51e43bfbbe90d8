/*
 * A RecyclerView adapter that shows a mixed list of objects, choosing each row's layout by the
 * item's runtime class. bindViewHolder records each item class in mValueClassTypes and registers
 * its holder class with the factory, so the order of registration fixes the view type numbers.
 * getItemViewType turns an item into its class's index, and onCreateViewHolder turns that index
 * back into a class for the factory to build a holder, then attaches the adapter's click
 * listeners. The add, update and remove methods change mDataList and then fire the matching notify
 * call so the RecyclerView redraws only the affected rows.
 */
package com.ralmebex.data.presentation.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Easy RecyclerView适配器
 */
public class EasyRecyclerAdapter extends RecyclerView.Adapter<EasyViewHolder> {
    // 数据集合
    private List<Object> mDataList = new ArrayList<>();
    // ViewHolder Type
    private List<Class> mValueClassTypes = new ArrayList<>();
    private BaseEasyViewHolderFactory mViewHolderFactory;
    private EasyViewHolder.OnItemClickListener mClickListener;
    private EasyViewHolder.OnItemLongClickListener mLongClickListener;

    public EasyRecyclerAdapter(BaseEasyViewHolderFactory easyViewHolderFactory) {
        mViewHolderFactory = easyViewHolderFactory;
    }

    public EasyRecyclerAdapter(Context context) {
        this(new BaseEasyViewHolderFactory(context));
    }

    public EasyRecyclerAdapter(Context context, Class valueClass, Class<? extends EasyViewHolder> easyViewHolderClass) {
        this(context);
        bindViewHolder(valueClass, easyViewHolderClass);
    }

    public EasyRecyclerAdapter(BaseEasyViewHolderFactory easyViewHolderFactory, Class valueClass, Class<? extends EasyViewHolder> easyViewHolderClass) {
        this(easyViewHolderFactory);
        bindViewHolder(valueClass, easyViewHolderClass);
    }

    /**
     * The position in mValueClassTypes becomes the view type, e.g. binding String then Integer
     * gives String type 0 and Integer type 1. Binding the same class twice adds a second entry
     * that indexOf never reaches.
     */
    public void bindViewHolder(Class valueClass, Class<? extends EasyViewHolder> viewHolder) {
        mValueClassTypes.add(valueClass);
        mViewHolderFactory.bindViewHolder(valueClass, viewHolder);
    }

    /**
     * Listeners are copied into holders only when a holder is created in bindListeners, so setting
     * one after holders exist reaches only holders created later.
     */
    public void setOnItemClickListener(EasyViewHolder.OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public void setOnItemLongClickListener(EasyViewHolder.OnItemLongClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
    }

    /**
     * The position must lie between 0 and the current size inclusive, otherwise List.add throws
     * before any notify call is made.
     */
    public void add(Object object, int position) {
        mDataList.add(position, object);
        notifyItemInserted(position);
    }

    public void add(Object object) {
        mDataList.add(object);
        // The appended item is the last one, so its index is the new size minus one, e.g. 4 after
        // growing from 3 to 4 items.
        notifyItemInserted(mDataList.size() - 1);
    }

    /**
     * A null or empty list is ignored; otherwise the whole list is redrawn rather than only the
     * inserted range.
     */
    public void addAll(List<?> objects) {
        if (objects != null && objects.size() > 0) {
            mDataList.addAll(objects);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 通过对比已有对象，覆盖Item
     */
    public boolean update(Object data) {
        // The item is found by equals, so the stored element that equals data is replaced by data
        // itself; a miss returns false and never reaches the positional update.
        int indexOfData = getIndex(data);
        return indexOfData != -1 && update(data, indexOfData);
    }

    public boolean update(Object data, int position) {
        // The slot is overwritten first; notify and the true result follow only when the previous
        // element was not null.
        Object oldData = mDataList.set(position, data);
        if (oldData != null)
            notifyItemChanged(position);
        return oldData != null;
    }

    public void remove(Object data) {
        // Only the first element equal to data is removed, because getIndex uses indexOf.
        if (mDataList.contains(data)) {
            remove(getIndex(data));
        }
    }

    public void remove(int position) {
        // An out-of-range position is ignored silently instead of throwing.
        if (position >= 0 && position < getItemCount()) {
            mDataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public boolean isEmpty() {
        return mDataList == null || mDataList.size() <= 0;
    }

    /**
     * The backing list itself is returned, so changes made through it fire no notify call.
     */
    public List<?> getDataList() {
        return mDataList;
    }

    public Object get(int position) {
        return mDataList.get(position);
    }

    public int getIndex(Object item) {
        return mDataList.indexOf(item);
    }

    @Override
    public EasyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the index produced by getItemViewType, used here to recover the registered
        // item class.
        EasyViewHolder easyViewHolder = mViewHolderFactory.create(mValueClassTypes.get(viewType), parent);
        bindListeners(easyViewHolder);
        return easyViewHolder;
    }

    @Override
    public void onBindViewHolder(EasyViewHolder holder, int position) {
        holder.bindView(mDataList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The match is on the exact runtime class, so an item whose class was not passed to
        // bindViewHolder gets -1, even if its superclass was registered.
        return mValueClassTypes.indexOf(mDataList.get(position).getClass());
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    private void bindListeners(EasyViewHolder easyViewHolder) {
        if (easyViewHolder != null) {
            easyViewHolder.setOnItemClickListener(mClickListener);
            easyViewHolder.setOnItemLongClickListener(mLongClickListener);
        }
    }
}
