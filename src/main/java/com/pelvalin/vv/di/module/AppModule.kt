/*
 * Binds the Context given at construction so that injected code can request it.
 */
package com.pelvalin.vv.di.module

import android.content.Context

import dagger.Module
import dagger.Provides

@Module
class AppModule(private val context: Context) {
    @Provides
    fun provideContext(): Context = context
}
