/*
 * Wraps the Sonic SDK engine for page loading. initSonicEngine must run first, because the other
 * methods use SonicEngine.getInstance. preload and asyncLoad each build a new session config with
 * local server support, and asyncLoad also binds a VVACCSessionClient.
 */
package com.pelvalin.vv.handle

import android.content.Context
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicRuntime
import com.tencent.sonic.sdk.SonicSession
import com.tencent.sonic.sdk.SonicSessionConfig
import com.pelvalin.vv.handle.load.VVACCRuntime
import com.pelvalin.vv.handle.load.VVACCSessionClient

/**
 * SONIC VV
 */
object PageLoadManager {
    private fun buildSessionConfig(): SonicSessionConfig {
        val configBuilder = SonicSessionConfig.Builder()
        configBuilder.setSupportLocalServer(true)
        return configBuilder.build()
    }

    fun initSonicEngine(context: Context) {
        // Creates the engine only when none exists yet, so repeat calls keep the first one;
        // downloads are capped at five tasks.
        if(!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(VVACCRuntime(context), SonicConfig.Builder().setMaxNumOfDownloadingTasks(5).build())
        }
    }

    fun preload(url: String) {
        val sonicEngine = SonicEngine.getInstance()
        sonicEngine.preCreateSession(url, buildSessionConfig())
    }

    fun asyncLoad(url: String) : SonicSession? {
        val sonicEngine = SonicEngine.getInstance()
        val session = sonicEngine.createSession(url, buildSessionConfig())
        // createSession can return null, in which case no client is bound and null is passed on.
        session?.bindClient(VVACCSessionClient())
        return session
    }

    fun getSonicRuntime() : SonicRuntime {
        val sonicEngine = SonicEngine.getInstance()
        return sonicEngine.runtime
    }
}
