/*
 * Base row holder. It inflates its layout with the parent's layout params, makes itself the row's
 * click and long-click listener, and forwards each event with getAdapterPosition() to the listener
 * set on it. Subclasses fill the row in bindView.
 */
package com.ralmebex.data.presentation.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row inflated from layoutId. A tap or long press on the row reports its position in the data
 * list to the listeners the adapter set.
 */
public abstract class EasyViewHolder<V> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    public EasyViewHolder(Context context, ViewGroup parent, int layoutId) {
        // With attachToRoot false, the row gets the parent's layout params but is not added to it,
        // because RecyclerView adds rows itself.
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public abstract void bindView(V value);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1), for example while the row
            // is being removed. The listener receives it as is.
            mItemClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false when no listener is set, so the long press is not consumed. Otherwise it
        // returns the listener's answer.
        return mItemLongClickListener != null && mItemLongClickListener.onLongItemClicked(getAdapterPosition(), v);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnItemLongClickListener {
        boolean onLongItemClicked(int position, View view);
    }
}
