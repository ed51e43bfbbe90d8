/*
 * Pages through tweets from the TweetService, always asking for 30 at a time. refresh starts at
 * page 1 and loadMore asks for the page after the last one received. Each successful response sets
 * the current page and hasMore and then passes the tweets to the caller's callback. Failures are
 * forwarded unchanged.
 */
package com.zenlevio.common.models.datasources;

import com.ralmebex.data.presentation.interfaces.IDataSource;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.TweetService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Tweet;

import java.util.List;

import retrofit.RetrofitError;

public class TweetDataSource implements IDataSource<List<Tweet>> {

    private TweetService mTweetService;
    private boolean mHasMore;
    /**
     * Zero before any response, so a loadMore before refresh asks for page 1.
     */
    private long currentPage = 0;

    public TweetDataSource() {
        mTweetService = ServiceUtils.getApiService().tweetService();
    }

    @Override
    public List<Tweet> refresh() {
        return null;
    }

    @Override
    public void refresh(final Callback<List<Tweet>> callback) {
        mTweetService.getTweetList(1L, 30L, new retrofit.Callback<Response<List<Tweet>>>() {
            @Override
            public void success(Response<List<Tweet>> result, retrofit.client.Response response) {
                currentPage = result.mPage;
                // Uses the page size the server reports, not the 30 requested: page 1, size 30,
                // total 30 gives 30, which is not below 30, so hasMore is false.
                mHasMore = currentPage * result.mPageSize < result.mTotalSize;
                callback.success(result.mData);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }

    @Override
    public List<Tweet> loadMore() {
        // Returns null; results arrive only through the callback overload.
        return null;
    }

    @Override
    public void loadMore(final Callback<List<Tweet>> callback) {
        mTweetService.getTweetList(currentPage + 1, 30L, new retrofit.Callback<Response<List<Tweet>>>() {
            @Override
            public void success(Response<List<Tweet>> result, retrofit.client.Response response) {
                currentPage = result.mPage;
                mHasMore = currentPage * result.mPageSize < result.mTotalSize;
                callback.success(result.mData);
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
}
