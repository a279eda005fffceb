/*
 * Dagger factory that assembles the Retrofit binding from three other bindings: base URL,
 * OkHttpClient and Gson. get resolves each provider in that order and passes the values to
 * ApiModule.provideRetrofit, rejecting a null result. The static create method builds the factory
 * from providers, while proxyProvideRetrofit lets component code call the module with ready
 * values.
 */
package com.pelvalin.vv.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideRetrofitFactory(ApiModule module, Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, baseUrlProvider, clientProvider, gsonProvider);
  }

  public static Retrofit provideInstance(ApiModule module, Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    // All three providers are resolved again on every get; whether instances are shared depends on
    // how those providers are scoped.
    return proxyProvideRetrofit(module, baseUrlProvider.get(), clientProvider.get(), gsonProvider.get());
  }

  public static ApiModule_ProvideRetrofitFactory create(ApiModule module,
      Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideRetrofitFactory(module, baseUrlProvider, clientProvider, gsonProvider);
  }

  public static Retrofit proxyProvideRetrofit(ApiModule instance, HttpUrl baseUrl,
      OkHttpClient client, Gson gson) {
    // A null Retrofit triggers NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRetrofit(baseUrl, client, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
