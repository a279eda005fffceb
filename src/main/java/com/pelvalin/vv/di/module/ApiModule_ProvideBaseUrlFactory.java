/*
 * Dagger factory that returns ApiModule.provideBaseUrl unchanged; unlike the other ApiModule
 * factories it has no null check, because the binding is marked @Nullable.
 */
package com.pelvalin.vv.di.module;

import dagger.internal.Factory;

import okhttp3.HttpUrl;

import org.jetbrains.annotations.Nullable;

public final class ApiModule_ProvideBaseUrlFactory implements Factory<HttpUrl> {
  private final ApiModule module;

  public ApiModule_ProvideBaseUrlFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public HttpUrl get() {
    return provideInstance(module);
  }

  @Nullable
  public static HttpUrl provideInstance(ApiModule module) {
    return proxyProvideBaseUrl(module);
  }

  public static ApiModule_ProvideBaseUrlFactory create(ApiModule module) {
    return new ApiModule_ProvideBaseUrlFactory(module);
  }

  @Nullable
  public static HttpUrl proxyProvideBaseUrl(ApiModule instance) {
    // Returned as-is, so callers of get must handle a null URL.
    return instance.provideBaseUrl();
  }
}
