package com.ralmebex.data.presentation.interfaces;

public interface IDataAdapter<DATA> {
    /**
     * isRefresh true replaces the shown data, false appends to it.
     */
    void notifyDataChanged(DATA data, boolean isRefresh);

    boolean isEmpty();
}
