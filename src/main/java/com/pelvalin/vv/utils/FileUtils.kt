package com.pelvalin.vv.utils

import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

object FileUtils {

    /**
     * Saves bitmap as a JPEG named fileName in the app's external pictures directory (internal
     * files when there is no external storage) and returns the file's path.
     */
    fun saveImageToExternal(bitmap: Bitmap, fileName: String): String {
        val context = ContextUtil.appContext
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                ?: File(context.filesDir, Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        val file = File(dir, fileName)
        // An existing file of the same name is overwritten; use closes the stream even when
        // compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file.absolutePath
    }
}
