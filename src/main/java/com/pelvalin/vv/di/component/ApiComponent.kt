/*
 * Singleton root graph built from ApiModule: it injects the application and creates activity and
 * fragment subcomponents through the plus operators, which share its singletons.
 */
package com.pelvalin.vv.di.component

import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.di.module.ApiModule

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(ApiModule::class))
interface ApiComponent {
    fun inject(app: VVApplication)

    operator fun plus(module: ActivityModule): ActivityComponent
    operator fun plus(module: FragmentModule): FragmentComponent
}
