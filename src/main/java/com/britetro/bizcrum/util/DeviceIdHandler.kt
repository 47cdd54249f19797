/*
 * Produces a per-device identifier once and caches it in shared preferences. The single instance
 * is made by init, can take optional prefixes from setPrefixName and setFallbackPrefixName, and
 * starts work in build, which opens the cache, creates a latch and calls execute. On a cache miss,
 * one pool thread hashes a MediaDrm device property into an id. A second thread waits up to two
 * seconds for it and stores a random UUID if the wait fails. A shared settled flag, checked under
 * the handler's lock, lets only one of the two results reach uniqueDeviceIdV2 and the cache.
 */
package com.britetro.bizcrum.util

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaDrm
import android.os.Build
import android.util.Log
import com.britetro.bizcrum.tools.Methods
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

class DeviceIdHandler private constructor(private val context: Context) {

    companion object {
        /**
         * Serves both as the preferences file name and as the key for the current id; it is
         * separate from PREF_UNIQUE_ID, which only readOldDeviceID reads.
         */
        private const val DEVICE_ID_CACHE_KEY = "PREF_UNIQUE_ID_V2"
        private const val PREF_UNIQUE_ID = "PREF_UNIQUE_ID"
        private var deviceIdHandler: DeviceIdHandler? = null
        private val LOCK = Any()

        @JvmStatic
        fun init(context: Context?): DeviceIdHandler? {
            if (context == null) {
                throw RuntimeException("Context can't be null")
            }
            synchronized(LOCK) {
                if (deviceIdHandler == null) {
                    deviceIdHandler = DeviceIdHandler(context)
                }
            }
            return deviceIdHandler
        }

        @JvmStatic
        val instance: DeviceIdHandler?
            get() {
                if (deviceIdHandler == null) {
                    throw RuntimeException("Don't forget to call init in your Application class")
                }
                return deviceIdHandler
            }
    }

    /**
     * One thread computes the id and the other enforces the timeout; execute ends the pool with
     * shutdownNow after its first run.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(2)
    /**
     * Written only through updateDeviceId, from a cache hit or from whichever execute task settles
     * first.
     */
    var uniqueDeviceIdV2: String? = null
        get() = field
        private set
    /**
     * Read once while the object is constructed; context is already set because it is a
     * constructor property.
     */
    val oldUniqueDeviceId: String? = readOldDeviceID()
        get() = field
    private var prefixName: String? = null
    private var fallbackPrefixName: String? = null
    private var sharedPrefs: SharedPreferences? = null
    /**
     * Set by build and counted down by the watcher task once its wait in execute ends.
     */
    private var latch: CountDownLatch? = null

    @Synchronized
    private fun readOldDeviceID(): String? {
        val sharedPreferences = Methods.getSharedPreferences(context, PREF_UNIQUE_ID, 0)
        return sharedPreferences?.getString(PREF_UNIQUE_ID, null)
    }

    /**
     * Masking with 0xff stops negative bytes from sign-extending, so -1 becomes "ff"; each byte
     * gives two characters, so a 32-byte SHA-256 digest becomes 64.
     */
    private fun byteArrayToHexString(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }

    private fun updateDeviceId(deviceId: String?) {
        synchronized(this) {
            uniqueDeviceIdV2 = deviceId
        }
    }

    /**
     * Publishes a stored id so that execute can skip the computation.
     */
    private fun cacheHit(): Boolean {
        val id = sharedPrefs?.getString(DEVICE_ID_CACHE_KEY, null)
        if (id != null) {
            updateDeviceId(id)
            return true
        }
        return false
    }

    fun hasUniqueDeviceIdV2(): Boolean {
        return uniqueDeviceIdV2 != null
    }

    fun hasOldUniqueDeviceId(): Boolean {
        return oldUniqueDeviceId != null
    }

    /**
     * Fallback is a new uuid!
     */
    private fun getDeviceId(): String {
        // When Methods.valid accepts the hash, it becomes for example "pre-" + "ab12…" with
        // prefixName "pre-"; otherwise a random UUID is used, prefixed only by fallbackPrefixName.
        var uniqueID = getUniqueID()
        if (Methods.valid(uniqueID)) {
            uniqueID = if (prefixName != null) prefixName + uniqueID else uniqueID!!
        } else {
            uniqueID = UUID.randomUUID().toString()
            if (fallbackPrefixName != null) {
                uniqueID = fallbackPrefixName + uniqueID
            }
        }
        return uniqueID
    }

    /**
     * Any exception leaves ID null; the raw property bytes are hashed, so the result is a
     * fixed-length hex string.
     */
    private fun getUniqueID(): String? {
        var ID: String? = null
        val UUID_ANDROID = UUID(-1301668207276963122L, -6645017420763422227L)
        var wvDrm: MediaDrm? = null
        try {
            wvDrm = MediaDrm(UUID_ANDROID)
            val wideVineId = wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            val messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.update(wideVineId)
            val mdBytes = messageDigest.digest()
            ID = byteArrayToHexString(mdBytes)
        } catch (ignored: Exception) {
        } finally {
            if (wvDrm != null) {
                // close exists from API 28; older versions use release.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    wvDrm.close()
                } else {
                    wvDrm.release()
                }
            }
        }
        return ID
    }

    /**
     * apply writes to disk asynchronously.
     */
    private fun updateCache(deviceId: String) {
        val editor = sharedPrefs?.edit()
        editor?.putString(DEVICE_ID_CACHE_KEY, deviceId)
        editor?.apply()
    }

    /**
     * Like setFallbackPrefixName, this must run before build, because the worker thread reads the
     * field when it computes the id.
     */
    fun setPrefixName(prefixName: String?): DeviceIdHandler {
        if (deviceIdHandler == null) {
            throw RuntimeException("Can't be called before object init")
        }
        this.prefixName = prefixName
        return this
    }

    fun setFallbackPrefixName(fallbackPrefixName: String?): DeviceIdHandler {
        if (deviceIdHandler == null) {
            throw RuntimeException("Can't be called before object init")
        }
        this.fallbackPrefixName = fallbackPrefixName
        return this
    }

    fun build(): DeviceIdHandler {
        // The preferences must be opened before execute, because cacheHit and updateCache both use
        // sharedPrefs.
        sharedPrefs = Methods.getSharedPreferences(context, DEVICE_ID_CACHE_KEY, 0)
        if (deviceIdHandler == null) {
            throw RuntimeException("Can't be called before object init")
        }
        synchronized(LOCK) {
            deviceIdHandler!!.latch = CountDownLatch(1)
            deviceIdHandler!!.execute()
        }
        return this
    }

    fun execute() {
        val cacheId = cacheHit()
        if (cacheId) {
            return
        }
        // Shared by both tasks and read and written only under the handler's lock; the first task
        // to set it wins.
        var settled = false
        val future: Future<*> = executor.submit {
            val currentTimeMillis = System.currentTimeMillis()
            val deviceId = getDeviceId()
            Log.e(
                "DID ******",
                "Start End time diff:: " + (System.currentTimeMillis() - currentTimeMillis)
            )
            synchronized(this) {
                // Skips storing if the watcher has already saved a fallback, or if it cancelled
                // this task, which interrupts the thread.
                if (!settled && !Thread.currentThread().isInterrupted) {
                    updateDeviceId(deviceId)
                    updateCache(deviceId)
                    settled = true
                }
            }
        }
        executor.execute {
            try {
                // Waits at most 2 seconds; a timeout or failure cancels the task and, unless the
                // task already stored its id, stores a random UUID with no prefix.
                future[2, TimeUnit.SECONDS]
            } catch (ex: Exception) {
                synchronized(this) {
                    future.cancel(true)
                    if (!settled) {
                        val uuid = UUID.randomUUID().toString()
                        updateDeviceId(uuid)
                        updateCache(uuid)
                        settled = true
                    }
                }

            }
            // Runs after a normal finish and after a timeout alike; shutdownNow then stops both
            // pool threads.
            latch!!.countDown()
            executor.shutdownNow()
        }
    }
}
