package com.ralmebex.data.presentation.interfaces;

/**
 * A paged data source. Synchronous sources answer refresh()/loadMore() directly; asynchronous ones
 * answer through the Callback.
 */
public interface IDataSource<DATA> {
    DATA refresh();

    DATA loadMore();

    void refresh(Callback<DATA> callback);

    void loadMore(Callback<DATA> callback);

    boolean hasMore();

    interface Callback<T> {
        void success(T t);

        void failure(Exception e);
    }
}
