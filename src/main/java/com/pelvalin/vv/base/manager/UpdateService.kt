/*
 * Constructing an instance works out an APK path in a "vv" folder on external storage and starts a
 * background thread that runs Progress with this object as its ResultListener. Progress updates go
 * out on the default EventBus as one reused ProgressEvent. When the download succeeds, an
 * InstallEvent with the file path is posted.
 */
package com.pelvalin.vv.base.manager

import android.app.Notification
import android.app.NotificationManager
import android.os.Environment
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.Version
import com.pelvalin.vv.bean.event.InstallEvent
import com.pelvalin.vv.bean.event.ProgressEvent
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.L
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * The init block calls init() right away, so creating an instance starts the download.
 */
class UpdateService(ver: Version) : Progress.ResultListener {


    private var TAG = javaClass.simpleName

    private var mNotification: Notification? = null
    private var mNotificationManager: NotificationManager? = null
    private var titleId = 0
    private var version: Version? = ver
    private var updateFile: File? = null
    private var updateDir: File? = null
    private var mDownloadUrl: String? = null
    private var fileFullName: String? = null


    private val event = ProgressEvent()
    private val installEvt = InstallEvent()


    init {
        init()
    }

    fun init() {
        L.d(TAG, "onStartCommand")

        mDownloadUrl = ""
        titleId = 100

        // If storage is not mounted, updateFile and fileFullName stay null, and downloadFile
        // reports an error instead of starting a thread.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            updateDir = File(Environment.getExternalStorageDirectory(), "vv")
            if (!updateDir!!.exists()) {
                updateDir!!.mkdirs()
            }

            L.d(TAG, "updateDir!!.getPath():" + updateDir!!.path)
            updateFile = File(updateDir!!.path, appName)
            fileFullName = updateDir!!.path + "/" + appName
            L.d(TAG, "fileFullName:$fileFullName")
        }

        downloadFile()
    }


    /**
     * For versionCode 42 this gives "<app name>.42.apk". It throws if version or versionCode is
     * null.
     */
    private val appName: String
        get() = String.format("%s.%d.apk", AppUtils.getString(R.string.app_name), version!!.versionCode!!)

    /**
     * Only progress is checked. Title and content go unused, and the same event object is posted
     * each time.
     */
    private fun notifyMsg(title: String, content: String, progress: Int) {
        if (progress >= 0 && progress <= 100) {
            EventBus.getDefault().post(event)
        }
    }


    /**
     * 下载更新文件
     */
    private fun downloadFile() {

        val downloadUrl = version!!.apkUrl!!
        L.d(TAG, "downloadFile:$downloadUrl")

        // Without mounted external storage there is no file to download into.
        val filePath = fileFullName ?: return onError("External storage not mounted")
        val thread = Thread(Runnable { Progress(version!!.apkUrl!!, filePath, this@UpdateService).run() })
        thread.start()
    }

    override fun onLoading(bytesRead: Long, contentLength: Long) {
        // Ceil rounds up, so 1 byte of 300 gives 0.33, which is reported as 1 percent.
        event.progress = Math.ceil(bytesRead * 100.0 / contentLength).toInt()
        event.read = bytesRead
        event.contentLen = contentLength

        notifyMsg("Tips:", "file is downloading....", event.progress)
    }

    override fun onSaveFile() {

    }


    override fun onSuccess() {
        // init sets updateFile together with fileFullName, so it is non-null whenever a download
        // thread was started.
        installEvt.filePath = updateFile!!.absolutePath
        EventBus.getDefault().post(installEvt)
    }

    override fun onError(msg: String) {
        // A failure reaches subscribers as the same ProgressEvent with progress reset to 0.
        event.progress = 0
        notifyMsg("Tips:", "File Download Failed", 0)
    }

}
