// The upload to the object store: its address comes from the app's config (getAppConfig,
// "s3_access_buyer"); each file is PUT under bucket/path there and that URL becomes the task's
// remote URL.
package com.britetro.bizcrum.uploadutility

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.britetro.bizcrum.api.models.CredRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.tools.Methods
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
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
                val config = ApiClient.getApiInterface()?.getAppConfig(CredRequest("s3_access_buyer"))?.execute()?.body()
                val endpoint = config?.getEndpoint()
                if (config == null || !config.isValidCred() || !Methods.valid(endpoint)) {
                    throw IOException("Upload service is not available")
                }
                val client = OkHttpClient()
                for (task in tasks) {
                    upload(client, endpoint!!.trimEnd('/') + "/" + bucket + "/" + task.fileRelativePath, task)
                }
                mainHandler.post { listener.onTaskCompleted(tasks) }
            } catch (e: Exception) {
                Log.e(TAG, "Upload to $bucket failed: $e")
                mainHandler.post { listener.onTaskFailure(e) }
            }
        }, TAG).start()
    }

    private fun upload(client: OkHttpClient, url: String, task: UploadTask) {
        try {
            val request = Request.Builder().url(url).put(task.file.asRequestBody()).build()
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) task.remoteUrl = url
                else task.error = IOException("Upload of ${task.fileRelativePath} failed: ${response.code}")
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
