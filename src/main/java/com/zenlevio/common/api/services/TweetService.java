/*
 * Fetches one page of tweets; page and page_size go into the query string, so (2, 20) requests
 * /tweet/list?page=2&page_size=20.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Tweet;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface TweetService {
    @GET("/tweet/list")
    void getTweetList(@Query("page") long page,
                      @Query("page_size") long pageSize,
                      Callback<Response<List<Tweet>>> callback);
}
