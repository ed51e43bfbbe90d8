package com.zenlevio.common.api.rong;

import com.zenlevio.common.api.ServiceUtils;

import retrofit.RestAdapter;

/**
 * Gives the Retrofit proxy of the chat server's API. The RestAdapter is built on first use.
 */
public class RongServiceUtils {

    private static final String ENDPOINT = "http://api.cn.ronghub.com";

    private static ApiService sApiService;

    public static synchronized ApiService getApiService() {
        if (sApiService == null) {
            sApiService = new ApiService(ServiceUtils.restAdapter(ENDPOINT));
        }
        return sApiService;
    }

    public static class ApiService {
        private final RestAdapter mRestAdapter;

        ApiService(RestAdapter restAdapter) {
            mRestAdapter = restAdapter;
        }

        public RongService rongService() {
            return mRestAdapter.create(RongService.class);
        }
    }
}
