package com.calvitix.runing.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * One ApiService per base url. The system property runing.server, when set, replaces every base
 * url, so that all requests go to that server.
 */
public class RetrofitManager {
    private static final Map<String, ApiService> services = new HashMap<>();
    private static OkHttpClient client;

    public static ApiService getApiService(String baseUrl) {
        return create(baseUrl);
    }

    /**
     * The work-order server; its replies carry code and msg.
     */
    public static ApiService getApiServiceTwo(String baseUrl) {
        return create(baseUrl);
    }

    private static synchronized ApiService create(String baseUrl) {
        String url = System.getProperty("runing.server", baseUrl);
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        ApiService service = services.get(url);
        if (service == null) {
            if (client == null) {
                client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS).build();
            }
            service = new Retrofit.Builder().baseUrl(url).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiService.class);
            services.put(url, service);
        }
        return service;
    }
}
