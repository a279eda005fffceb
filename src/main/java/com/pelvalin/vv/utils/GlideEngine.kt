package com.pelvalin.vv.utils

import com.huantansheng.easyphotos.engine.ImageEngine

/**
 * Image loader handed to the EasyPhotos album.
 */
class GlideEngine private constructor() : ImageEngine {

    companion object {
        /**
         * One shared instance, built on first call; Kotlin's default lazy is synchronized.
         */
        private val engine: GlideEngine by lazy { GlideEngine() }

        fun getInstance(): GlideEngine = engine
    }
}
