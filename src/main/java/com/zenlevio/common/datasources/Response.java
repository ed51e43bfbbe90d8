/*
 * Gson-mapped envelope of a server answer: the payload in mData, the status in mCode, the message
 * text in mMsg, and the page number, page size and total count for list answers. Success means
 * mCode equals 200.
 */
package com.zenlevio.common.datasources;

import com.google.gson.annotations.SerializedName;

/**
 * The server's envelope for data answers, with paging for lists.
 */
public class Response<T> {
    @SerializedName("data")
    public T mData;
    @SerializedName("recode")
    public int mCode;
    @SerializedName("message")
    public String mMsg;
    @SerializedName("page")
    public long mPage;
    @SerializedName("pageSize")
    public long mPageSize;
    @SerializedName("totalSize")
    public long mTotalSize;

    public boolean isSuccessed() {
        return mCode == 200;
    }
}
