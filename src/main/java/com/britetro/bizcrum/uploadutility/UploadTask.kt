package com.britetro.bizcrum.uploadutility

import java.io.File

/**
 * Built only through createTask; remoteUrl and error stay null until whoever runs the upload sets
 * them.
 */
class UploadTask private constructor(val tag: Any, val fileRelativePath: String, val file: File) {
    @get:JvmName("hasExecuted")
    var hasExecuted = false        // This flags whether the task has reached a point of either completion/failure.
    var remoteUrl: String? = null
    var error: Throwable? = null

    companion object {
        @JvmStatic
        fun createTask(tag: Any, fileRelativePath: String, file: File): UploadTask {
            return UploadTask(tag, fileRelativePath, file)
        }
    }
}
