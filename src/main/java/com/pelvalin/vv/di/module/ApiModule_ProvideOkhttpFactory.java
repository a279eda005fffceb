/*
 * Dagger factory for the OkHttpClient binding. Each get resolves a Context and an
 * HttpLoggingInterceptor from their providers, in that order, and hands both to
 * ApiModule.provideOkhttp. A null client from the module is turned into an exception rather than
 * returned.
 */
package com.pelvalin.vv.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_ProvideOkhttpFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  /**
   * Supplies the Context passed to provideOkhttp; its get is called once per client built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  public ApiModule_ProvideOkhttpFactory(ApiModule module, Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, contextProvider, interceptorProvider);
  }

  public static OkHttpClient provideInstance(ApiModule module, Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    // Both providers are resolved before the module runs, so a failure in either stops
    // provideOkhttp from being called.
    return proxyProvideOkhttp(module, contextProvider.get(), interceptorProvider.get());
  }

  public static ApiModule_ProvideOkhttpFactory create(ApiModule module,
      Provider<Context> contextProvider, Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new ApiModule_ProvideOkhttpFactory(module, contextProvider, interceptorProvider);
  }

  public static OkHttpClient proxyProvideOkhttp(ApiModule instance, Context context,
      HttpLoggingInterceptor interceptor) {
    // Throws NullPointerException with this message if provideOkhttp returns null.
    return Preconditions.checkNotNull(instance.provideOkhttp(context, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
