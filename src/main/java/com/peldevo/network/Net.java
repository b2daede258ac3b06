/*
 * Builds the Retrofit ApiService lazily and caches it along with the URL it was built for. Each
 * call rereads the base URL property, so changing mall.base_url at run time makes the next call
 * build a new client.
 */
package com.peldevo.network;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shop API client. The base URL is the system property mall.base_url when set, else Url.BASE_URL.
 */
public class Net {

    private static ApiService service;
    private static String serviceUrl;

    /**
     * synchronized so that concurrent first calls build and store only one service per URL.
     */
    public static synchronized ApiService getService() {
        // Retrofit requires a base URL ending in a slash, and that applies to the property value
        // too.
        String baseUrl = System.getProperty("mall.base_url", Url.BASE_URL);
        if (service == null || !baseUrl.equals(serviceUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    // numbers in content stay as written ("12", not "12.0") when RxObserver writes content out again
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            serviceUrl = baseUrl;
        }
        return service;
    }
}
