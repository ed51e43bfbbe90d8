/*
 * Lazily builds one shared RestAdapter for the app's server and wraps it in ApiService, which
 * creates a Retrofit proxy for each service interface on request. getApiService is synchronized,
 * so concurrent first calls build a single instance. restAdapter is public and also serves other
 * endpoints; the chat server's factory builds its adapter with it.
 */
package com.zenlevio.common.api;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.zenlevio.common.api.services.AccountService;
import com.zenlevio.common.api.services.AddressService;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.api.services.GiftService;
import com.zenlevio.common.api.services.GoodService;
import com.zenlevio.common.api.services.ImageService;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.api.services.PatientService;
import com.zenlevio.common.api.services.RechargeService;
import com.zenlevio.common.api.services.TweetService;
import com.zenlevio.common.api.services.UserService;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Gives the Retrofit proxies of the app's server API. The RestAdapter is built on first use.
 */
public class ServiceUtils {

    /**
     * Base URL for every service path. Each interface's annotated path begins with a slash and is
     * joined to this base.
     */
    private static final String ENDPOINT = "http://203.0.113.10:8080/yimai";

    private static ApiService sApiService;

    /**
     * Synchronized on the class. After the first call it always returns the same instance.
     */
    public static synchronized ApiService getApiService() {
        if (sApiService == null) {
            sApiService = new ApiService(restAdapter(ENDPOINT));
        }
        return sApiService;
    }

    /** A RestAdapter for the endpoint: OkHttp underneath, JSON by Gson. */
    public static RestAdapter restAdapter(String endpoint) {
        // Each call builds a new adapter with its own client and converter. Nothing is cached
        // here; getApiService does the caching.
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setClient(new OkClient(new OkHttpClient()))
                .setConverter(new GsonConverter(new Gson()))
                .build();
    }

    /**
     * Holds one adapter, and each accessor asks it for a proxy of one service interface. Proxies
     * are not cached, so callers may keep one or ask again. The constructor is package-private, so
     * only code in this package creates instances.
     */
    public static class ApiService {
        private final RestAdapter mRestAdapter;

        ApiService(RestAdapter restAdapter) {
            mRestAdapter = restAdapter;
        }

        public UserService userService() {
            return mRestAdapter.create(UserService.class);
        }

        public FriendService friendService() {
            return mRestAdapter.create(FriendService.class);
        }

        public OrderService orderService() {
            return mRestAdapter.create(OrderService.class);
        }

        public DoctorService doctorService() {
            return mRestAdapter.create(DoctorService.class);
        }

        public ImageService imageService() {
            return mRestAdapter.create(ImageService.class);
        }

        public AccountService accountService() {
            return mRestAdapter.create(AccountService.class);
        }

        public AddressService addressService() {
            return mRestAdapter.create(AddressService.class);
        }

        public GiftService giftService() {
            return mRestAdapter.create(GiftService.class);
        }

        public GoodService goodService() {
            return mRestAdapter.create(GoodService.class);
        }

        public TweetService tweetService() {
            return mRestAdapter.create(TweetService.class);
        }

        public PatientService patientService() {
            return mRestAdapter.create(PatientService.class);
        }

        public RechargeService rechargeService() {
            return mRestAdapter.create(RechargeService.class);
        }
    }
}
