package com.pelvalin.vv.base.manager

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream

/**
 * Downloads url into the file filePath on the calling thread, reporting the bytes read to the
 * listener as they arrive, then onSaveFile and onSuccess, or onError when the download fails.
 */
class Progress(private val url: String, private val filePath: String, private val listener: ResultListener) : Runnable {

    interface ResultListener {
        fun onLoading(bytesRead: Long, contentLength: Long)
        fun onSaveFile()
        fun onSuccess()
        fun onError(msg: String)
    }

    override fun run() {
        try {
            val response = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                response.close()
                listener.onError("HTTP " + response.code())
                return
            }
            val contentLength = body.contentLength()
            val file = File(filePath)
            file.parentFile?.mkdirs()
            body.byteStream().use { input ->
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(8192)
                    var total = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        total += read
                        listener.onLoading(total, contentLength)
                    }
                }
            }
            listener.onSaveFile()
            listener.onSuccess()
        } catch (e: Exception) {
            listener.onError(e.message ?: "error")
        }
    }
}
