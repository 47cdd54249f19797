/*
 * Looks for signs of a rooted device and checks which app installed this one. Each failed check
 * goes to Crashlytics as a SecurityLogException tagged with the caller's screen tag. isRooted runs
 * its checks in order and returns at the first match, so each call sends at most one report.
 */
package com.britetro.bizcrum.util

import android.content.Context
import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File

object SecurityChecks {
    @JvmStatic
    fun isRooted(tag: String?) : Boolean {
        // The test-keys build tag means the system image was signed with test keys, not release
        // keys.
        val buildTags = Build.TAGS
        if (buildTags != null && buildTags.contains("test-keys")) {
            onFailure(tag, "Phone rooted")
            return true
        }
        // An exception while probing the file is ignored, and the remaining checks still run.
        try {
            val file = File("/system/app/Superuser.apk")
            if (file.exists()) {
                onFailure(tag, "Phone rooted")
                return true
            }
        } catch (e1: Exception) {
        }

        if (!canExecuteCommand("su") && findBinary("su")) {
            onFailure(tag, "Phone rooted")
            return true
        }
        return false
    }

    /**
     * A command counts as runnable once its process starts. The process is destroyed at once, so
     * its output and exit code are never read.
     */
    private fun canExecuteCommand(command: String): Boolean {
        var executedSuccessfully: Boolean
        try {
            Runtime.getRuntime().exec(command).destroy()
            executedSuccessfully = true
        } catch (e: Exception) {
            executedSuccessfully = false
        }
        return executedSuccessfully
    }


    /**
     * A null installer returns false with no report. A non-null installer outside the list is
     * reported and also returns false.
     */
    @Throws(Exception::class)
    @JvmStatic
    fun verifyInstallerId(context: Context, tag: String?): Boolean {
        // A list with valid installers package name
        val validInstallers = listOf("com.android.vending", "com.google.android.feedback")
        // The package name of the app that has installed your app
        val installer = context.packageManager.getInstallerPackageName(context.packageName)
        // true if your app has been downloaded from Play Store
        if (installer != null && !validInstallers.contains(installer)) {
            onFailure(tag, "Phone not installed from Play store")
        }

        return installer != null && validInstallers.contains(installer)
    }

    /**
     * Checks each listed directory for the file and stops at the first hit.
     */
    fun findBinary(binaryName: String): Boolean {
        var found = false
        val places = arrayOf(
                "/sbin/",
                "/system/bin/",
                "/system/xbin/",
                "/data/local/xbin/",
                "/data/local/bin/",
                "/system/sd/xbin/",
                "/system/bin/failsafe/",
                "/data/local/"
        )
        for (where in places) {
            if (File(where + binaryName).exists()) {
                found = true
                break
            }
        }
        return found
    }

    /**
     * A null tag or message throws here before anything is recorded.
     */
    internal fun onFailure(screenTag: String?, message: String?) {
        val e = SecurityLogException(screenTag!!, message!!)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
