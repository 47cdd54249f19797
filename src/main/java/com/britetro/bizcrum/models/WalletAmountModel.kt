/*
 * Keeps one process-wide wallet balance, created by getInstance, which restores the last saved
 * state from SharedPreferences as Gson JSON. updateWalletAmount and resetInstance write the
 * current fields to storage and then read them back. After that, updateWalletAmount tells the
 * registered listeners by default. Callers set amountStr before calling updateWalletAmount.
 */
package com.britetro.bizcrum.models

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.tools.Methods
import java.io.Serializable
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class WalletAmountModel private constructor() : Serializable {

    /**
     * Marked transient so listeners are left out of the saved JSON and Java serialization; the
     * list is created on the first add.
     */
    @Transient private var mListeners: MutableList<OnWalletAmountUpdatedListener>? = null
    var amountStr: String? = null
    var reloadRequire: Boolean? = false
    private val logTag = "WalletAmountModel"
    private val PREF_KEY: String = "walletAmountPref"

    val walletAmount: String?
        get() = amountStr

    fun addWalletListener(listener: OnWalletAmountUpdatedListener?) {
        if (listener == null) {
            return
        }
        if (mListeners == null) {
            mListeners = ArrayList()
        }
        mListeners!!.add(listener)
    }

    /**
     * A screen that added a listener removes it when it is destroyed, so it is no longer called or
     * kept.
     */
    fun removeWalletListener(listener: OnWalletAmountUpdatedListener?) {
        mListeners?.remove(listener)
    }

    /**
     * Copies reloadRequire and amountStr from the stored JSON into this same object instead of
     * replacing the shared instance. When the key is missing, the fields stay as they are. Any
     * exception is logged and reported to Crashlytics.
     */
    @Synchronized
    private fun loadSavedInstance(): WalletAmountModel {
        try {
            val context: Context? = BriteTroApplication.appContext
            val preference: SharedPreferences? =
                Methods.getSharedPreferences(context, BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)
            if (preference != null && preference.contains(PREF_KEY)) {
                val fetchInstance =
                    Gson().fromJson(preference.getString(PREF_KEY, null), WalletAmountModel::class.java)
                if (fetchInstance != null) {
                    reloadRequire = fetchInstance.reloadRequire
                    amountStr = fetchInstance.amountStr
                }
            }
        } catch (e: Exception) {
            Log.e(logTag, e.localizedMessage, e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return this
    }

    /**
     * Returns true only when commit, which writes synchronously, reports success. Errors are
     * logged and give false.
     */
    @Synchronized
    private fun saveInstance(): Boolean {
        try {
            val context: Context? = BriteTroApplication.appContext
            val preference: SharedPreferences? =
                Methods.getSharedPreferences(context, BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum", Context.MODE_PRIVATE)
            if (preference != null) {
                val editor: SharedPreferences.Editor? = preference.edit()
                if (editor?.putString(
                        PREF_KEY,
                        Gson().toJson(this)
                    )
                        ?.commit() == true
                ) {
                    return true
                }
            }

        } catch (e: Exception) {
            Log.e(logTag, e.localizedMessage, e)
        }

        return false
    }


    @JvmOverloads
    fun updateWalletAmount(notify: Boolean = true) {
        // A null amount is refused here, so resetInstance is the way to clear the balance.
        if (this.amountStr == null) {
            throw NullPointerException("Values can't be null")
        }

        synchronized(this) {
            val isSaved: Boolean = saveInstance()
            Log.d(logTag, "Amount saved: $isSaved")
            this.loadSavedInstance()
            if (notify) {
                if (mListeners != null) {
                    // Walking from the last index down means a listener that removes itself during
                    // its callback does not make another listener be skipped. Listeners are called
                    // newest first.
                    for (counter in mListeners!!.size - 1 downTo 0) {
                        mListeners!![counter].walletAmount(this)
                    }
                }
            }
        }
    }

    /**
     * Clears the amount and the reload flag and stores that state, but does not notify listeners.
     */
    fun resetInstance() {
        synchronized(this) {
            this.amountStr = null
            this.reloadRequire = false

            val isSaved: Boolean = saveInstance()
            Log.d(logTag, "Wallet Reset saved: $isSaved")
            this.loadSavedInstance()
        }
    }

    /**
     * Goes through updateWalletAmount, so it notifies listeners and throws when amountStr is null.
     */
    fun resetReload() {
        this.reloadRequire = false
        updateWalletAmount()
    }

    interface OnWalletAmountUpdatedListener {
        fun walletAmount(walletAmountModel: WalletAmountModel)
    }

    companion object {

        private var walletAmountModel: WalletAmountModel? = null
        private val TAG = WalletAmountModel::class.java.simpleName

        @JvmStatic
        fun getInstance(): WalletAmountModel? {

            // The first call builds the instance and loads saved state into it; later calls return
            // that same object.
            if (walletAmountModel == null) {
                walletAmountModel = WalletAmountModel()
                walletAmountModel!!.loadSavedInstance()
            }

            return walletAmountModel
        }
    }
}
