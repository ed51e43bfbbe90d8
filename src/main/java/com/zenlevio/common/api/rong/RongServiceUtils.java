package com.zenlevio.common.api.rong;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Gives the Retrofit proxy of the chat server's API. The RestAdapter is built on first use.
 */
public class RongServiceUtils {

    private static final String ENDPOINT = "http://api.cn.ronghub.com";

    private static ApiService sApiService;

    public static synchronized ApiService getApiService() {
        if (sApiService == null) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(ENDPOINT)
                    .setClient(new OkClient(new OkHttpClient()))
                    .setConverter(new GsonConverter(new Gson()))
                    .build();
            sApiService = new ApiService(restAdapter);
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
