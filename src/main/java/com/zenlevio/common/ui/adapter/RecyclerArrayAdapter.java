/*
 * Generic RecyclerView adapter that owns the item list and its count. Subclasses add
 * onCreateViewHolder and onBindViewHolder and read rows through getItem.
 */
package com.zenlevio.common.ui.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items; subclasses create and bind the rows.
 */
public abstract class RecyclerArrayAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<T> mItems = new ArrayList<>();

    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Appends and never replaces. Every row is refreshed, not only the new one.
     */
    public void add(T item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * Adds the whole collection in its iteration order, then refreshes once.
     */
    public void addAll(Collection<? extends T> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }
}
