/*
 * Maps value classes to EasyViewHolder subclasses and creates holders by reflection.
 * bindViewHolder registers a pair, replacing any holder bound to that class before. create looks
 * up the holder class and calls its public (Context, ViewGroup) constructor with the stored
 * context and the given parent.
 */
package com.ralmebex.data.presentation.adapters;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the holder bound to a value class through its (Context, ViewGroup) constructor.
 */
public class BaseEasyViewHolderFactory {
    private final Context mContext;
    private final Map<Class, Class<? extends EasyViewHolder>> mBoundViewHolders = new HashMap<>();

    public BaseEasyViewHolderFactory(Context context) {
        mContext = context;
    }

    public void bindViewHolder(Class valueClass, Class<? extends EasyViewHolder> viewHolder) {
        mBoundViewHolders.put(valueClass, viewHolder);
    }

    public EasyViewHolder create(Class valueClass, ViewGroup parent) {
        try {
            // An unbound class gives null from the map, so the call throws. That error, like a
            // missing constructor or a throwing one, is rethrown with the value class in the
            // message.
            return mBoundViewHolders.get(valueClass).getConstructor(Context.class, ViewGroup.class).newInstance(mContext, parent);
        } catch (Exception e) {
            throw new RuntimeException("Cannot create the view holder for " + valueClass, e);
        }
    }
}
