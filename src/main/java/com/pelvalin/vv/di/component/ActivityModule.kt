/*
 * Binds the Activity given at construction through its @Provides getter.
 */
package com.pelvalin.vv.di.component

import android.app.Activity

import dagger.Module
import dagger.Provides

@Module
class ActivityModule(@get:Provides val activity: Activity)
