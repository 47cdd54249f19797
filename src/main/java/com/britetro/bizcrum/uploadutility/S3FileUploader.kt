// Stand-in for the S3 upload: there is no S3 here, so each file is sent to the app's backend through the REST stack (base64 body to uploadImage) and the URL it returns becomes the task's remote URL.
package com.britetro.bizcrum.uploadutility

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import com.britetro.bizcrum.api.models.UploadImageRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.tools.Methods
import java.io.IOException

/**
 * Uploads the files of the given tasks one after another off the main thread. Each task gets its
 * remoteUrl, or its error, and hasExecuted; the listener then hears once, on the main thread:
 * onTaskCompleted with every task, or onTaskFailure when the uploads could not run at all.
 */
class S3FileUploader(
    context: Context,
    private val bucket: String,
    private val tasks: List<UploadTask>,
    private val listener: UploadTaskListener
) {

    interface UploadTaskListener {
        fun onTaskCompleted(taskList: List<UploadTask>)
        fun onTaskFailure(error: Throwable)
    }

    private val mainHandler = Handler(context.mainLooper ?: Looper.getMainLooper())

    fun enqueue() {
        Thread({
            try {
                val api = ApiClient.getApiInterface()
                    ?: throw IllegalStateException("Upload service is not available")
                for (task in tasks) {
                    upload(api, task)
                }
                mainHandler.post { listener.onTaskCompleted(tasks) }
            } catch (e: Exception) {
                Log.e(TAG, "Upload to $bucket failed: $e")
                mainHandler.post { listener.onTaskFailure(e) }
            }
        }, TAG).start()
    }

    private fun upload(api: com.britetro.bizcrum.api.utils.ApiInterface, task: UploadTask) {
        try {
            val encoded = Base64.encodeToString(task.file.readBytes(), Base64.NO_WRAP)
            val response = api.uploadImage(UploadImageRequest(base64Image = encoded)).execute()
            val url = response.body()?.payload?.imageURL
            if (response.isSuccessful && response.body()?.isApiSuccess == true && Methods.valid(url)) {
                task.remoteUrl = url
            } else {
                task.error = IOException("Upload of ${task.fileRelativePath} failed: " +
                        (response.body()?.message ?: response.code().toString()))
            }
        } catch (e: Exception) {
            task.error = e
        }
        task.hasExecuted = true
    }

    companion object {
        private val TAG = S3FileUploader::class.java.simpleName
    }
}
