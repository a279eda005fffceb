/*
 * Dagger factory for the HttpService binding: each get pulls a Retrofit from its provider and
 * passes it to ApiModule.provideApi, failing on a null result. The static create and proxy methods
 * let component code build the factory or call the module directly.
 */
package com.pelvalin.vv.di.module;

import com.pelvalin.vv.api.service.HttpService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideApiFactory implements Factory<HttpService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static HttpService provideInstance(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit provider is queried on every call, so whether one Retrofit is reused depends on
    // how that provider is scoped.
    return proxyProvideApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static HttpService proxyProvideApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
