/*
 * Downloads an image from a URL off the UI thread and, if storage permissions are granted, saves
 * it as a JPEG under a "vv" folder on external storage and notifies the media scanner.
 * onPreExecute shows the shared loading indicator and onPostExecute hides it, so the indicator
 * brackets the download. The decoded bitmap is also the task's result. saveBitmapToSD posts its
 * success toast to the main thread through the application's handler.
 */
package com.pelvalin.vv.common

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.ui.widget.CustomProgressDialog
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

class SaveImageAsyncTask(//上下文
    private var context: Context) : AsyncTask<String, Void, Bitmap>() {
    private var dir: File? = null
    private var isSuccess = false
    override fun onPreExecute() {
        super.onPreExecute()
        CustomProgressDialog.showLoading(context)
    }

    override fun doInBackground(vararg params: String): Bitmap? {
        // Only the first argument is read, so execute needs at least one URL string or params[0]
        // throws.
        val imgUrl = params[0]
        var bitmap: Bitmap? = null
        try {
            //下载图片
            val url = URL(imgUrl)
            val conn = url.openConnection()
            val iStream = conn.inputStream
            val inputStream = BufferedInputStream(iStream)
            // decodeStream yields null for bytes it cannot decode. The let in onGranted then skips
            // the save, and null becomes the result.
            bitmap = BitmapFactory.decodeStream(inputStream)
            // Saving happens only inside onGranted. onDenied does nothing, so a denial leaves the
            // image unsaved with no message.
            PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE")
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        try {
                            bitmap?.let { saveBitmapToSD(it) }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    override fun onDenied() {
                    }
                }).request()
            iStream.close()
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return bitmap
    }

    override fun onPostExecute(bitmap: Bitmap?) {
        super.onPostExecute(bitmap)
        CustomProgressDialog.stopLoading()

    }

    fun saveBitmapToSD(bm: Bitmap) {
        val basePath = android.os.Environment.getExternalStorageDirectory().path
        val filePath = "$basePath/vv"
        dir = File(filePath)
        if (!dir!!.exists()) { //不存在执行创建
            dir!!.mkdirs()
        }
        // If a file with this timestamp name already exists, createNewFile is skipped and
        // FileOutputStream overwrites it.
        val file = File(dir, "pic_" + System.currentTimeMillis() + ".jpg")
        if (!file.exists()) {
            file.createNewFile()
        }
        val fos = FileOutputStream(file)
        val bufferedOutputStream = BufferedOutputStream(fos)
        isSuccess = bm.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream)
        bufferedOutputStream.flush()
        bufferedOutputStream.close()
        //通知更新系统相册
        val uri = Uri.fromFile(file)
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        // Posting to the main handler lets the toast appear even when this method runs on a
        // background thread.
        VVApplication.instance.mainHandler.post(object :Runnable{
            override fun run() {
                ToastUtils.showShort(context.resources.getString(R.string.success))
            }

        })
    }
}
