/*
 * Pages through a list of E by asking a DataLoader for one page at a time. refresh requests the
 * first page and loadMore requests the page after the last one received. Each successful response
 * overwrites the shared page, page size and hasMore state before the page's items go to the
 * caller's callback. A failure is passed through as is and leaves that state unchanged.
 */
package com.zenlevio.common.datasources;

import com.ralmebex.data.presentation.interfaces.IDataSource;

import java.util.List;

import retrofit.RetrofitError;

public class Data1DataSource<E> implements IDataSource<List<E>> {

    private final DataLoader<E> mLoader;
    /**
     * Read only by refresh; mPage takes its starting value 1 from this field when the object is
     * built.
     */
    private long mFirstPage = 1;
    /**
     * False until a successful response arrives.
     */
    private boolean mHasMore;
    private long mPage = mFirstPage;
    /**
     * Sent with each request, then replaced by whatever page size the server reports.
     */
    private long mPageSize = 30L;

    public Data1DataSource(DataLoader<E> loader) {
        mLoader = loader;
    }

    @Override
    public List<E> refresh() {
        // Returns null; pages come only through the callback overload.
        return null;
    }

    @Override
    public void refresh(final Callback<List<E>> callback) {
        mLoader.requestData(mFirstPage, mPageSize, new retrofit.Callback<Response<List<E>>>() {
            @Override
            public void success(Response<List<E>> listResponse, retrofit.client.Response response) {
                List<E> resourcePage = listResponse.mData;

                mPage = listResponse.mPage;
                mPageSize = listResponse.mPageSize;
                long totalSize = listResponse.mTotalSize;

                // More pages remain while the items covered so far are fewer than the total: with
                // total 75 and size 30, page 2 covers 60 and gives true, page 3 covers 90 and
                // gives false.
                mHasMore = totalSize > mPageSize * mPage;

                callback.success(resourcePage);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }

    @Override
    public List<E> loadMore() {
        return null;
    }

    @Override
    public void loadMore(final Callback<List<E>> callback) {
        // Asks for the page after the last page the server reported.
        mLoader.requestData(mPage + 1, mPageSize, new retrofit.Callback<Response<List<E>>>() {
            @Override
            public void success(Response<List<E>> listResponse, retrofit.client.Response response) {
                mPage = listResponse.mPage;
                mPageSize = listResponse.mPageSize;
                long totalSize = listResponse.mTotalSize;

                mHasMore = totalSize > mPageSize * mPage;

                callback.success(listResponse.mData);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }

    @Override
    public boolean hasMore() {
        return mHasMore;
    }

    /**
     * Changes only the page that refresh requests; mPage is updated by the next response.
     */
    public void setFirstPage(long firstPage) {
        mFirstPage = firstPage;
    }

    public void setPageSize(long pageSize) {
        mPageSize = pageSize;
    }

}
