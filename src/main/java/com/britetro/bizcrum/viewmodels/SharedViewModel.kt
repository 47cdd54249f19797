/*
 * Keeps app-wide values in memory and mirrors each one into a private SharedPreferences file: the
 * bottom bar list, dark store info, truck count, the dark-store pincode flag with its seller id,
 * the home page container flag, and per-seller-type header payloads and selected entities. Save
 * methods set the in-memory value first and then write to preferences, mostly from a coroutine on
 * Dispatchers.IO. Get methods return the in-memory value when present; otherwise they read the
 * stored JSON, deserialize it with Gson and cache the result. Truck count and the dark-store flag
 * are also published as LiveData, loaded from preferences in init. The two
 * updateDynamicHOmePageHeadersSelectedEntity overloads mark one header entity as selected and
 * re-save the payload through saveDynamicHomePageHeaders.
 */
package com.britetro.bizcrum.viewmodels

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.britetro.bizcrum.api.models.BottomBarElement
import com.britetro.bizcrum.api.models.DarkStoreInfo
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import com.britetro.bizcrum.models.home.entities.Payload
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.isNotNullAndEmpty
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class SharedViewModel @Inject constructor(application: Application) : AndroidViewModel(application) {
    /**
     * Starts empty, and getBottomBarList treats empty as not loaded, so an empty list makes every
     * call read preferences again.
     */
    private var bottomBarList: List<BottomBarElement> = mutableListOf()
    /**
     * Filled only through postValue, so observers get each value later on the main thread, not
     * during the call.
     */
    private val _truckCount = MutableLiveData<Int>()
    val truckCount: LiveData<Int>
        get() = _truckCount
    private val _isDarkStorePincode = MutableLiveData<Boolean>()
    /**
     * Null until init runs getIsDarkStorePincode and non-null after that.
     */
    var isDarkStorePincode: Boolean? = null
    /**
     * The stored seller id also serves as the dark-store flag: any value above 0 reads back as
     * true.
     */
    var darkStoreSellerId: Long = 0L
    /**
     * Null means the stored flag has not been read yet.
     */
    private var showInjectableContainerOnHomePage: Boolean? = null
    /**
     * Keyed by DYNAMIC_HOME_PAGE_HEADERS + "_" + sellerType, and the same string is the preference
     * key. For example, seller type "grocery" gives "dynamicHomePageHeaders_grocery".
     */
    private val dynamicHeadersCache = mutableMapOf<String, Payload>()
    /**
     * Values may be null, so getSelectedEntity checks containsKey to tell a cached null apart from
     * a missing entry.
     */
    private val selectedEntitiesCache = mutableMapOf<String, HomePageEntity?>()
    private var darkStoreInfo: DarkStoreInfo? = null

    /**
     * Created on first access, which happens in init. Every use goes through ?. so a null result
     * only skips reads and writes.
     */
    private val sharedPreferences: SharedPreferences? by lazy {
        Methods.getSharedPreferences(
            application.applicationContext,
            BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Both calls read preferences synchronously on the thread that builds the ViewModel.
     */
    init {
        getTruckCountValue()
        getIsDarkStorePincode()
        Log.d(TAG, "init")
    }

    /**
     * The field is set before the background write, so a following getBottomBarList returns this
     * list as given. Sorting by order happens only on the load path.
     */
    fun saveBottomBarList(list: List<BottomBarElement>) {
        this.bottomBarList = list
        CoroutineScope(Dispatchers.IO).launch {
            val editor = sharedPreferences?.edit()
            val json = Gson().toJson(list)
            Log.d(TAG, "saveBottomBarList $json")
            editor?.putString(LIST_KEY, json)
            editor?.apply()
        }
    }
    /**
     * Passing null clears the field and stores Gson's "null" text, which reads back as null.
     */
    fun saveDarkStoreData(darkStoreInfo: DarkStoreInfo?) {
        this.darkStoreInfo = darkStoreInfo
        CoroutineScope(Dispatchers.IO).launch {
            val editor = sharedPreferences?.edit()
            val json = Gson().toJson(darkStoreInfo)
            Log.d(TAG, "saveDarkStoreData $json")
            editor?.putString(DARK_STORE_KEY, json)
            editor?.apply()
        }
    }

    /**
     * A null field always falls through to preferences, so a stored null is read again on each
     * call.
     */
    fun getDarkStoreData(): DarkStoreInfo? {
        if (darkStoreInfo != null) {
            return darkStoreInfo
        } else {
            val json = sharedPreferences?.getString(DARK_STORE_KEY, null)
            return json?.let {
                Log.d(TAG, "getDarkStoreData Fetched JSON: $it")
                val gson = Gson()
                val storeInfoType = object : TypeToken<DarkStoreInfo>() {}.type
                darkStoreInfo = gson.fromJson(it, storeInfoType)
                darkStoreInfo
            }
        }
    }

    /**
     * Returns null only when memory is empty and nothing is stored. A loaded list is sorted by
     * order, for example orders 3, 1, 2 become 1, 2, 3.
     */
    fun getBottomBarList(): List<BottomBarElement>? {
        if (bottomBarList.isNotNullAndEmpty()) {
            return bottomBarList
        } else {
            val json = sharedPreferences?.getString(LIST_KEY, null)
            return json?.let {
                Log.d(TAG, "fetchBottomBarList Fetched JSON: $it")
                val gson = Gson()
                val listType = object : TypeToken<List<BottomBarElement>>() {}.type
                bottomBarList = gson.fromJson<List<BottomBarElement>>(it, listType).sortedBy { it.order }
                bottomBarList
            }
        }
    }

    /**
     * A null count posts 0 but writes nothing, so the stored value stays the previous count and
     * getTruckCountValue brings it back later.
     */
    fun saveTruckCount(count: Int?) {
        _truckCount.postValue(count ?: 0)
        count?.let {
            CoroutineScope(Dispatchers.IO).launch {
                Log.d(TAG, "saveTruckCount : $count")
                val editor = sharedPreferences?.edit()
                editor?.putInt(TRUCK_COUNT, it)
                editor?.apply()
            }
        }
    }

    /**
     * Reads synchronously and falls back to 0 when the key or preferences are missing.
     */
    fun getTruckCountValue() {
        Log.d(TAG, "getTruckCountValue")
        _truckCount.postValue(sharedPreferences?.getInt(TRUCK_COUNT, 0) ?: 0)
    }

    /**
     * Writes with apply directly, not from a coroutine. The key exists only when isDarkStore is
     * true, and it holds sellerId or 0. For example, (true, 42) stores 42, which
     * getIsDarkStorePincode later reads back as seller 42 with the flag true.
     */
    fun saveIsDarkStore(isDarkStore: Boolean?, sellerId: Long?) {
        Log.d(TAG, "saveIsDarkStore")
        this.isDarkStorePincode = isDarkStore ?: false
        this.darkStoreSellerId = sellerId ?: 0L
        _isDarkStorePincode.postValue(isDarkStorePincode)
        val editor = sharedPreferences?.edit()
        if (isDarkStore == true) {
            editor?.putLong("isDarkStore", sellerId ?: 0L)
            editor?.apply()
        } else {
            editor?.remove("isDarkStore")
            editor?.apply()
        }
    }

    fun getIsDarkStorePincode() {
        Log.d(TAG, "getIsDarkStorePincode")
        // No key, or no preferences, gives 0, which makes the flag false.
        darkStoreSellerId = sharedPreferences?.getLong("isDarkStore", 0L) ?: 0L
        isDarkStorePincode = darkStoreSellerId > 0L
        _isDarkStorePincode.postValue(isDarkStorePincode)
    }

    fun isDarkStorePincodeLive(): LiveData<Boolean> {
        return _isDarkStorePincode
    }

    /**
     * The field is set first, so getShowInjectableContainerOnHomePage returns the new value even
     * before the IO write ends.
     */
    fun saveShowInjectableContainerOnHomePage(show: Boolean) {
        this.showInjectableContainerOnHomePage = show
        Log.d(TAG, "saveShowInjectableContainerOnHomePage : $show")
        CoroutineScope(Dispatchers.IO).launch {
            val editor = sharedPreferences?.edit()
            editor?.putBoolean(SHOW_INJECTABLE_CONTAINER_KEY, show)
            editor?.apply()
        }
    }

    /**
     * The first call reads preferences, with false as the default, and caches the result. When
     * preferences are null the field stays null, the caller gets false, and the next call reads
     * again.
     */
    fun getShowInjectableContainerOnHomePage(): Boolean? {
        if (showInjectableContainerOnHomePage != null) {
            return showInjectableContainerOnHomePage
        }
        Log.d(TAG, "getShowInjectableContainerOnHomePage")
        showInjectableContainerOnHomePage = sharedPreferences?.getBoolean(
            SHOW_INJECTABLE_CONTAINER_KEY, false
        )
        return showInjectableContainerOnHomePage ?: false
    }
    /**
     * A null payload leaves the cache and preferences unchanged. A null sellerType gives the key
     * suffix "null" through string concatenation.
     */
    fun saveDynamicHomePageHeaders(sellerType: String?, dynamicHomePageHeaders: Payload?) {
        val key = DYNAMIC_HOME_PAGE_HEADERS+"_"+sellerType
        dynamicHomePageHeaders?.let {
            this.dynamicHeadersCache[DYNAMIC_HOME_PAGE_HEADERS+"_"+sellerType] = it
            CoroutineScope(Dispatchers.IO).launch {
                val editor = sharedPreferences?.edit()
                val json = Gson().toJson(it)
                Log.d(TAG, "saveDynamicHomePageHeaders : $json")
                editor?.putString(key, json)
                editor?.apply()
            }
        }
    }

    /**
     * A cache hit returns the same object that was cached, so any later change to it is visible to
     * every caller.
     */
    fun getDynamicHomePageHeaders(sellerType: String): Payload? {
        val key = DYNAMIC_HOME_PAGE_HEADERS+"_"+sellerType
        // Return from cache if available
        dynamicHeadersCache[key]?.let { return it }

        return sharedPreferences?.getString(key, null)
            ?.let {
                Log.d(TAG, "getDynamicHomePageHeaders : $it")
                val type = object : TypeToken<Payload?>() {}.type
                val payload = Gson().fromJson<Payload>(it, type)
                // Set on every load from preferences, replacing whatever type was stored.
                payload.type = 69
                // Cache the fetched data
                dynamicHeadersCache[key] = payload
                payload
            }
    }

    /**
     * A null cached by saveSelectedEntity is returned as is, even when preferences still hold an
     * older entity.
     */
    fun getSelectedEntity(sellerType: String): HomePageEntity? {
        val key = SELECTED_DYNAMIC_HOME_PAGE+"_"+sellerType
        // Return from cache if available
        if (selectedEntitiesCache.containsKey(key)) return selectedEntitiesCache[key]

        return sharedPreferences?.getString(SELECTED_DYNAMIC_HOME_PAGE + "_" + sellerType, null)
            ?.let {
                Log.d(TAG, "getSelectedEntity : $it")
                val type = object : TypeToken<HomePageEntity?>() {}.type
                val entity: HomePageEntity? = Gson().fromJson<HomePageEntity?>(it, type)
                // Cache the fetched data
                selectedEntitiesCache[key] = entity
                entity
            }
    }
    /**
     * The cache is updated before the guard, so a blank sellerType or a null entity changes only
     * memory.
     */
    fun saveSelectedEntity(sellerType: String, selectedEntity: HomePageEntity?) {
        val key = SELECTED_DYNAMIC_HOME_PAGE + "_" + sellerType
        selectedEntitiesCache[key] = selectedEntity

        // sellerType is a non-null String, so only the blank check can apply here.
        if (sellerType.isNullOrBlank() || selectedEntity == null) return

        CoroutineScope(Dispatchers.IO).launch {
            val json = Gson().toJson(selectedEntity)
            Log.d(TAG, "saveSelectedEntity : $json")
            sharedPreferences?.edit()?.putString(key, json)?.apply()
        }
    }

    fun updateDynamicHOmePageHeadersSelectedEntity(sellerType: String,selectedId: Long?){
        if (sellerType.isNullOrBlank() || selectedId == null) return

        val key = DYNAMIC_HOME_PAGE_HEADERS+ "_" + sellerType
        // toInt keeps the low 32 bits, for example 5L becomes 5. Values beyond the Int range wrap
        // and can match no tab.
        val id = selectedId.toInt()
        Log.d(TAG, "updateDynamicHOmePageHeadersSelectedEntity")
        // Everything below runs after this call returns, so a read made right after the call still
        // sees the old selection.
        CoroutineScope(Dispatchers.Main).launch {
            // Get cached or persisted payload
            val payload = dynamicHeadersCache[key] ?: run {
                val json = sharedPreferences?.getString(key, null)
                if (json.isNullOrEmpty()) return@launch
                val type = object : TypeToken<Payload?>() {}.type
                Gson().fromJson<Payload?>(json, type)?.also {
                    dynamicHeadersCache[key] = it
                } ?: return@launch
            }
            val entities: List<HomePageEntity?>? = payload.entities

            // Update selected state
            val updatedEntities = entities?.map { tab ->
                tab?.apply {
                    tab.selected = if (tab.id == id) {
                        // The matching tab is also stored as the selected entity for this seller
                        // type, so getSelectedEntity returns it afterwards. This runs on the main
                        // thread coroutine, after the caller returns.
                        saveSelectedEntity(sellerType,tab)
                        1
                    } else {
                        0
                    }
                }
            }?.let { ArrayList(it) }
            // Update and save payload
            if (updatedEntities != null) {
                payload.entities = updatedEntities
                dynamicHeadersCache[key] = payload
                // Puts the payload into the cache again and writes its JSON on Dispatchers.IO.
                saveDynamicHomePageHeaders(sellerType, payload)
            }
        }
    }

    /**
     * Same steps as the Long overload, but it never calls saveSelectedEntity, so the
     * selected-entity cache and its stored value stay as they were.
     */
    fun updateDynamicHOmePageHeadersSelectedEntity(sellerType: String, id: Int?) {
        if (id == null || sellerType.isNullOrBlank()) return

        val key = DYNAMIC_HOME_PAGE_HEADERS + "_" + sellerType
        Log.d(TAG, "updateDynamicHOmePageHeadersSelectedEntity 2")
        CoroutineScope(Dispatchers.Main).launch {
            // Retrieve the payload from cache or JSON
            val payload = dynamicHeadersCache[key] ?: run {
                val json = sharedPreferences?.getString(key, null)
                if (json.isNullOrEmpty()) return@launch

                val type = object : TypeToken<Payload?>() {}.type
                val fromJson = Gson().fromJson<Payload?>(json, type)
                fromJson?.also {
                    dynamicHeadersCache[key] = it
                } ?: return@launch
            }

            // Update selection and persist data
            val updatedEntities = payload.entities?.map { tab ->
                tab?.apply { selected = if (tab.id == id) 1 else 0 }
            }?.let { ArrayList(it) }

            updatedEntities?.let {
                payload.entities = it
                dynamicHeadersCache[key] = payload
                saveDynamicHomePageHeaders(sellerType, payload)
            }
        }
    }
    /**
     * These strings are the preference keys, and the header and selected-entity keys get "_" plus
     * the seller type appended.
     */
    companion object {
        private const val LIST_KEY = "bottomBarList"
        private const val DARK_STORE_KEY = "dark-store-data"
        private const val TRUCK_COUNT = "truckCount"
        private const val TAG = "SharedViewModel"
        private const val SHOW_INJECTABLE_CONTAINER_KEY = "showInjectableContainerOnHomePage"
        private const val DYNAMIC_HOME_PAGE_HEADERS = "dynamicHomePageHeaders"
        private const val SELECTED_DYNAMIC_HOME_PAGE = "selectedDynamicHomePageHeaders"
    }

}
