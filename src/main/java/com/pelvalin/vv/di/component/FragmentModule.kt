/*
 * Binds the support-library Fragment given at construction through its @Provides getter.
 */
package com.pelvalin.vv.di.component

import android.support.v4.app.Fragment

import dagger.Module
import dagger.Provides

@Module
class FragmentModule(@get:Provides val fragment: Fragment)
