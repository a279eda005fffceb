/*
 * Provides the parse-checked base URL, the HTTP client with logging and the Retrofit instance,
 * which produce the HttpService proxy.
 */
package com.pelvalin.vv.di.module

import android.content.Context
import com.google.gson.Gson
import com.pelvalin.retrofit.http.HttpManager
import com.pelvalin.vv.api.service.HttpService
import dagger.Module
import dagger.Provides
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit bindings against the shop API base (HttpManager.BASE_URL), on the client that keeps the
 * app's cookies.
 */
@Module
class ApiModule {

    /**
     * Requires the app to have set HttpManager.BASE_URL.
     */
    @Provides
    fun provideBaseUrl(): HttpUrl = requireNotNull(HttpUrl.parse(HttpManager.BASE_URL)) { "HttpManager.BASE_URL is not a valid URL" }

    /**
     * newBuilder copies the shared client's setup and adds the logging interceptor only to this
     * copy, so the shared client is left unchanged.
     */
    @Provides
    fun provideOkhttp(context: Context, interceptor: HttpLoggingInterceptor): OkHttpClient =
            HttpManager.getInstance().client.newBuilder().addInterceptor(interceptor).build()

    /**
     * Gson decodes the bodies with the injected instance, and the RxJava2 adapter lets HttpService
     * methods return Rx types.
     */
    @Provides
    fun provideRetrofit(baseUrl: HttpUrl, client: OkHttpClient, gson: Gson): Retrofit =
            Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

    /**
     * Retrofit builds the implementation from HttpService's annotated interface methods.
     */
    @Provides
    fun provideApi(retrofit: Retrofit): HttpService = retrofit.create(HttpService::class.java)
}
