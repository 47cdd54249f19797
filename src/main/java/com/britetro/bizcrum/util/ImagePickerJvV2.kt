package com.britetro.bizcrum.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.britetro.bizcrum.R
import java.io.File

/**
 * Gallery-or-camera picking that hands back a file path. pickImage builds the chooser (the caller
 * starts it with request code [REQUEST_CODE]) and reports the camera's target file; the result goes
 * to the listener once onActivityResult is passed on, a gallery image first copied into the app's
 * cache.
 */
class ImagePickerJvV2(
    private val activity: Activity,
    private val listener: OnCaptureInteractionListener
) {

    interface OnCaptureInteractionListener {
        fun onCaptureFileCreated(file: File)
        fun afterGalleryImagePicked(uri: Uri, absoluteFilePath: String)
        fun afterCameraImageCaptured(uri: Uri, absoluteFilePath: String)
        fun onFailureImageAction(message: String)
    }

    fun pickImage(): Intent? {
        val chooser = Intent.createChooser(
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), null
        )
        try {
            val file = newFile("capture_")
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
            val takePhoto = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(takePhoto))
            listener.onCaptureFileCreated(file)
        } catch (e: IllegalArgumentException) {
            // No file provider covers the cache folder: only the gallery is offered.
        }
        return chooser
    }

    /**
     * Hands a finished pick to the listener; other requests and cancelled picks are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?, cameraFile: File?) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK) return
        val picked = intent?.data
        try {
            if (picked != null && !(cameraFile != null && picked.toString().contains(cameraFile.name))) {
                val copy = newFile("gallery_")
                activity.contentResolver.openInputStream(picked)?.use { input ->
                    copy.outputStream().use { input.copyTo(it) }
                }
                if (copy.length() > 0) {
                    listener.afterGalleryImagePicked(picked, copy.absolutePath)
                    return
                }
            } else if (cameraFile != null && cameraFile.length() > 0) {
                listener.afterCameraImageCaptured(Uri.fromFile(cameraFile), cameraFile.absolutePath)
                return
            }
        } catch (e: Exception) {
            // Reported as a failure below.
        }
        listener.onFailureImageAction(activity.getString(R.string.upload_return_image_activity_file_path_missing))
    }

    private fun newFile(prefix: String): File {
        val dir = File(activity.cacheDir, "images")
        dir.mkdirs()
        return File(dir, prefix + System.currentTimeMillis() + ".jpg")
    }

    companion object {
        /** The request code the caller starts the chooser with. */
        const val REQUEST_CODE = 1441
    }
}
