package com.pelvalin.vv.utils

import android.content.Context
import java.io.File

object DataCleanUtil {

    /**
     * Deletes the contents of the app's internal and external cache directories.
     */
    fun clearAllCache(context: Context) {
        deleteContents(context.cacheDir)
        deleteContents(context.externalCacheDir)
    }

    private fun deleteContents(dir: File?) {
        // Empties the directories but keeps them; a missing directory or a failed listing deletes
        // nothing.
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
