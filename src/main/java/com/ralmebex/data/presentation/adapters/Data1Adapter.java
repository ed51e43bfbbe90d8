package com.ralmebex.data.presentation.adapters;

import android.content.Context;

import com.ralmebex.data.presentation.interfaces.IDataAdapter;

import java.util.List;

/**
 * EasyRecyclerAdapter over a list of E pages: a refresh replaces the rows, a further page is
 * appended.
 */
@SuppressWarnings("unchecked")
public class Data1Adapter<E> extends EasyRecyclerAdapter implements IDataAdapter<List<E>> {

    public Data1Adapter(Context context) {
        super(context);
    }

    @Override
    public void notifyDataChanged(List<E> data, boolean isRefresh) {
        if (isRefresh) {
            clear();
        }
        addAll(data);
    }

    @Override
    public E get(int position) {
        return (E) super.get(position);
    }

    @Override
    public List<E> getDataList() {
        return (List<E>) super.getDataList();
    }
}
