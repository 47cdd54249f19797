/*
 * A Gson-serialized, Parcelable request model that carries paging, search, seller, catalog,
 * page/screen and filter parameters through getter/setter pairs over private fields. Most of the
 * logic works on the shared appliedFilters list, sent as "filters". The add, update, remove and
 * reset helpers create that list when it is null and match entries by name, some case-sensitively
 * and some not. writeToParcel and the private Parcel constructor must keep the same field order,
 * and makeClone depends on that round trip. containsSuperCatFilter is not parcelled but is rebuilt
 * from the filter list when an instance is read back.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.chat.model.data.Conversation
import com.britetro.bizcrum.models.FilterTag
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.ProductCatalogData
import com.britetro.bizcrum.tools.Methods

/**
 * Each constructor parameter only seeds the private field of the same name. The no-argument call
 * this() used by the Parcel constructor therefore starts from these defaults before it overwrites
 * them.
 */
open class ProductListRequest(
    getFilter: Boolean = false,
    query: String? = null,
    entity: String? = null,
    sellerId: Long? = null,
    useCdn: Boolean? = null,
    ctrInfo: CtrInfo? = null,
    catalogData: ProductCatalogData? = null,
    appliedFilters: MutableList<GenericFilter?>? = ArrayList(),
    sorting: String? = null,
    selectedFilter: String? = null,
    categoryAgnostic: Boolean = false,
    sourceId: Long? = null,
    sourceType: String? = null,
    metaData: JsonElement? = null,
    id: Long = 0,
    entityId: Long = 0,
    size: Int = 0,
    headerData: HeaderData? = null,
    collectionId: String? = null,
    entityType: String? = null,
    shopType: String? = "",
    pageType: String? = "",
    screenType: String? = "",
    groupCatId: Long? = 0L,
    brandId: Long? = 0L,
    type: Int = 0,
    brandCount: Int = 0,
    catalogId: String? = null,
    groupName: String? = null,
    title: String? = null,
    skipRetailSearch: Int? = null,
    containsSuperCatFilter: Boolean? = false,
    rmDetails: Conversation? = null
) : BaseCityStateRequest() {
    private var getFilter = getFilter
    private var query: String? = query
    private var entity: String? = entity
    private var sellerId: Long? = sellerId
    private var useCdn: Boolean? = useCdn
    /**
     * Has a setter but no getter, and writeToParcel does not write it, so a copy made by makeClone
     * has it null.
     */
    private var ctrInfo: CtrInfo? = ctrInfo

    @SerializedName("catalogData")
    private var catalogData: ProductCatalogData? = catalogData

    /**
     * Serialized under the key "filters". It may be null. The mutating helpers below create an
     * empty ArrayList first, while the read-only helpers treat null as having no filters.
     */
    @SerializedName("filters")
    private var appliedFilters: MutableList<GenericFilter?>? = appliedFilters
    private var sorting: String? = sorting
    private var selectedFilter: String? = selectedFilter
    private var categoryAgnostic = categoryAgnostic
    private var sourceId: Long? = sourceId
    private var sourceType: String? = sourceType
    private var metaData: JsonElement? = metaData
    private var id: Long = id
    private var entityId: Long = entityId
    private var size = size
    /**
     * Serialized under the key "headers" rather than the field name.
     */
    @SerializedName("headers")
    private var headerData: HeaderData? = headerData
    private var collectionId: String? = collectionId
    private var entityType: String? = entityType
    private var shopType: String? = shopType
    private var pageType: String? = pageType
    private var screenType: String? = screenType
    private var groupCatId: Long? = groupCatId
    private var brandId: Long? = brandId
    private var type = type
    private var brandCount = brandCount
    @SerializedName("catalogId")
    private var catalogId: String? = catalogId
    private var groupName : String? = groupName
    private var title : String? = title
    private var skipRetailSearch : Int? = skipRetailSearch
    private var containsSuperCatFilter: Boolean? = containsSuperCatFilter
    private var rmDetails: Conversation? = rmDetails

    fun getSkipRetailSearch(): Int? {
        return skipRetailSearch
    }

    fun setSkipRetailSearch(skipRetailSearch: Int?) {
        this.skipRetailSearch = skipRetailSearch
    }

    fun getGetFilter(): Boolean {
        return getFilter
    }

    fun setGetFilter(getFilter: Boolean) {
        this.getFilter = getFilter
    }

    fun getQuery(): String? {
        return query
    }

    fun setQuery(query: String?) {
        this.query = query
    }

    fun getEntity(): String? {
        return entity
    }

    fun setEntity(entity: String?) {
        this.entity = entity
    }

    fun getSellerId(): Long? {
        return sellerId
    }

    fun setSellerId(sellerId: Long?) {
        this.sellerId = sellerId
    }

    fun getUseCdn(): Boolean? {
        return useCdn
    }

    fun setUseCdn(useCdn: Boolean?) {
        this.useCdn = useCdn
    }

    fun setCtrInfo(ctrInfo: CtrInfo?) {
        this.ctrInfo = ctrInfo
    }

    fun getCatalogData(): ProductCatalogData? {
        return catalogData
    }

    fun setCatalogData(catalogData: ProductCatalogData?) {
        this.catalogData = catalogData
    }

    fun getAppliedFilters(): MutableList<GenericFilter?>? {
        return appliedFilters
    }

    /**
     * Matches the exact, case-sensitive name "super category", the same name
     * addSuperCategoryFilter writes. It is used only when reading from a Parcel, to rebuild
     * containsSuperCatFilter.
     */
    private fun checkAppliedFilters(): Boolean {
        if (appliedFilters==null || appliedFilters!!.isEmpty())
            return false
        for(i in appliedFilters!!.indices){
            val genericFilter = appliedFilters!![i]
            if(genericFilter?.name == "super category"){
                return true
            }
        }
        return false
    }

    fun setAppliedFilters(appliedFilters: MutableList<GenericFilter?>?) {
        this.appliedFilters = appliedFilters
    }

    fun getSorting(): String? {
        return sorting
    }

    fun setSorting(sorting: String?) {
        this.sorting = sorting
    }

    fun getSelectedFilter(): String? {
        return selectedFilter
    }

    fun setSelectedFilter(selectedFilter: String?) {
        this.selectedFilter = selectedFilter
    }

    fun getCategoryAgnostic(): Boolean {
        return categoryAgnostic
    }

    fun setCategoryAgnostic(categoryAgnostic: Boolean) {
        this.categoryAgnostic = categoryAgnostic
    }

    fun getSourceId(): Long? {
        return sourceId
    }

    fun setSourceId(sourceId: Long?) {
        this.sourceId = sourceId
    }

    fun getSourceType(): String? {
        return sourceType
    }

    fun setSourceType(sourceType: String?) {
        this.sourceType = sourceType
    }

    fun getMetaData(): JsonElement? {
        return metaData
    }

    fun setMetaData(metaData: JsonElement?) {
        this.metaData = metaData
    }

    fun getId(): Long {
        return id
    }

    fun setId(id: Long) {
        this.id = id
    }

    fun getCollectionId(): String? {
        return collectionId
    }

    fun setCollectionId(collectionId: String?) {
        this.collectionId = collectionId
    }

    fun getEntityId(): Long {
        return entityId
    }

    fun setEntityId(entityId: Long) {
        this.entityId = entityId
    }

    fun getEntityType(): String? {
        return entityType
    }

    fun setEntityType(entityType: String?) {
        this.entityType = entityType
    }

    fun getSize(): Int {
        return size
    }

    fun setSize(size: Int) {
        this.size = size
    }

    fun getShopType(): String? {
        return shopType
    }

    fun setShopType(shopType: String?) {
        this.shopType = shopType
    }

    fun getHeaderData(): HeaderData? {
        return headerData
    }

    fun setHeaderData(headerData: HeaderData?) {
        this.headerData = headerData
    }

    fun getGroupCatId(): Long? {
        return groupCatId
    }

    fun setGroupCatId(groupCatId: Long?) {
        this.groupCatId = groupCatId
    }

    fun getBrandId(): Long? {
        return brandId
    }

    fun setBrandId(brandId: Long?) {
        this.brandId = brandId
    }

    // Maps a known page type to its screen type; unknown or null page types give an empty string
    fun getValidScreenType(pageType: String?, isLocked: Boolean = false): String? {
        return when (pageType) {
            "GROUP_CAT" -> if (isLocked) "GROUP_CAT_LOCKED" else "GROUP_CAT"
            "PRICE_RANGE" -> "PRICE_RANGE"
            "DAILY_STOCK" -> "DAILY_STOCK"
            "HOME" -> "HOME"
            else -> ""
        }
    }

    fun getPageType(): String? {
        return pageType
    }

    fun setPageType(pageType: String?) {
        this.pageType = pageType
    }

    /**
     * Renames whatever filter sits at index 0, whatever its original name, and hides it from the
     * top with showTop = false. An empty list, a null list or a null first entry leaves everything
     * unchanged.
     */
    fun addSellerFilterName() {
        if (appliedFilters != null ) {
            val filter = appliedFilters!!.getOrNull(0)
            if(filter != null ){
                filter.name = "Seller"
                filter.showTop = false
            }
        }
    }

    fun getScreenType(): String? {
        return screenType
    }

    fun setScreenType(screenType: String?) {
        this.screenType = screenType
    }

    fun getBrandCount(): Int {
        return brandCount
    }

    fun setBrandCount(brandCount: Int) {
        this.brandCount = brandCount
    }

    fun hasValidQuery(): Boolean {
        return Methods.valid(query)
    }

    fun hasValidShopType(): Boolean {
        return Methods.valid(shopType)
    }

    fun hasValidEntityType(): Boolean {
        return Methods.valid(entityType)
    }

    /**
     * Two entries are subtracted and the result clamped at zero. For example, 5 filters give 3,
     * and 1 or 2 filters give 0.
     */
    fun getAppliedFiltersCount(): Int {
        return if (appliedFilters != null) Math.max(appliedFilters!!.size-2, 0) else 0
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun getType(): Int {
        return type
    }

    fun getCatalogId(): String? {
        return catalogId
    }

    fun setCatalogId(catalogId: String?) {
        this.catalogId = catalogId
    }

    /**
     * Deep-copies by writing this object to a fresh Parcel, rewinding to position 0 and reading it
     * back through CREATOR. Only the fields writeToParcel handles survive. sellerId and ctrInfo
     * come back null, a null useCdn comes back false, and null groupCatId, brandId or
     * skipRetailSearch come back 0.
     */
    fun makeClone(): ProductListRequest? {
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val productList = CREATOR.createFromParcel(parcel)
        // The Parcel comes from a pool via obtain(), so it is returned with recycle() once the
        // copy has been read.
        parcel.recycle()
        return productList
    }

    /**
     * Delegates to the superclass clone and may throw CloneNotSupportedException, as declared. It
     * does not go through the Parcel copy that makeClone uses.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    fun hasActiveFilter(): Boolean {
        return appliedFilters != null && appliedFilters!!.size > 0
    }

    /**
     * Returns true when at least one filter's name differs, case-insensitively, from every
     * non-null entry of skipFilter. For example, filters [Seller, Color] with skipFilter
     * ["seller"] count 1, so the result is true. A filter with a null name is always counted.
     */
    fun hasActiveFilter(skipFilter: Array<String?>?): Boolean {
        if (appliedFilters == null || appliedFilters!!.isEmpty()) {
            return false
        }
        var count = 0
        // counts the filters whose name is not in skipFilter
        outer@ for (i in appliedFilters!!.indices) {
            val filter = appliedFilters!![i]
            if (skipFilter != null && skipFilter.isNotEmpty()) {
                for (s in skipFilter) {
                    if (s != null && s.equals(filter?.name, true)) {
                        continue@outer
                    }
                }
            }
            count++
        }
        return count > 0
    }

    /**
     * Removes only the first entry that is the same object or has the same name ignoring case,
     * then stops. An entry with a null name can match only by identity.
     */
    fun removeFilter(genericFilter: GenericFilter?) {
        genericFilter ?: return
        if (appliedFilters == null){
            appliedFilters = ArrayList()
        }
        for(i in 0..<appliedFilters!!.size){
            val appliedFilter= appliedFilters!![i]
            if(appliedFilter===genericFilter ||(appliedFilter!=null && appliedFilter.name!=null && appliedFilter.name.equals(genericFilter.name,true)) ){
                appliedFilters!!.removeAt(i)
                break
            }
        }
    }

    /**
     * A filter whose tags are null is rejected. Names are not checked, so repeated calls can add
     * duplicates.
     */
    fun addFilter(genericFilter: GenericFilter?) {
        if (genericFilter == null || genericFilter.tags == null) {
            return
        }
        if (appliedFilters == null){
            appliedFilters = ArrayList()
        }
        appliedFilters!!.add(genericFilter)
    }

    /**
     * Adds a "super category" filter only if none exists yet. An existing one keeps its tag, and a
     * null id is stored as 0. The method does not change containsSuperCatFilter, so
     * hasSuperCategoryFilter does not reflect this call.
     */
    fun addSuperCategoryFilter(superCategoryId : Long?,superCategory : String?){
        if (appliedFilters == null){
            appliedFilters = ArrayList()
        }
        val id = superCategoryId?:0L
        if(appliedFilters!!.none { it?.name == "super category" }){
            appliedFilters!!.add(GenericFilter("super category", arrayListOf(FilterTag(id, superCategory, false))))
        }
    }


    /**
     * The tag id is 1 for "BRAND" and 2 for any other seller type. As with the super category, an
     * existing "factory-type" filter is left untouched rather than updated.
     */
    fun addSellerTypeFilter(sellerType: String?) {
        if (sellerType == null) {
            return
        }
        if (appliedFilters == null) {
            appliedFilters = ArrayList()
        }
        val id: Long = if (sellerType == "BRAND") 1 else 2
        val value = if (sellerType == "BRAND_AGGREGATOR") "BRAND_AGGREGATOR" else sellerType

        if (appliedFilters!!.none { it?.name == "factory-type" }) {
            appliedFilters!!.add(GenericFilter("factory-type", arrayListOf(FilterTag(id, value, false))))
        }
    }


    /**
     * The filter carries an empty tag list and is added at most once.
     */
    fun addUserRecommendedProductsFilter(){
        if (appliedFilters == null) {
            appliedFilters = ArrayList()
        }
        if (appliedFilters!!.none { it?.name == "user-recommended-products" }) {
            appliedFilters!!.add(GenericFilter("user-recommended-products", arrayListOf()))
        }
    }

    /**
     * The first tag of the "factory-type" filter wins over the argument. The argument is returned
     * only when no such filter exists or its tags are null or empty. A first tag that is null
     * gives null.
     */
    fun getSellerType( sellerType: String?): String? {
        if (appliedFilters == null ){
            return sellerType
        }
        val filter = appliedFilters!!.find { it?.name == "factory-type" }
        if (filter != null && filter.tags != null && filter.tags!!.isNotEmpty()) {
            return filter.tags!!.first()?.value
        }
        return sellerType
    }


    /**
     * Name matching here ignores case, unlike the exact "factory-type" and "super category"
     * lookups. Returns null, never an empty list, when the list or the name is null or when
     * nothing matches.
     */
    fun findFilterByName(fName: String?): List<GenericFilter?>? {
        if (appliedFilters == null || fName == null) {
            return null
        }
        var filters: MutableList<GenericFilter?>? = null
        for (i in appliedFilters!!.indices) {
            val filter = appliedFilters!![i]
            if (fName.equals(filter?.name, ignoreCase = true)) {
                if (filters == null) {
                    filters = ArrayList()
                }
                filters.add(filter)
            }
        }
        return filters
    }

    /**
     * Replaces, at the same index, the first entry that is the same object or has the same name
     * ignoring case, so the list order is kept. When nothing matches, the new filter is appended.
     */
    fun addOrUpdateFilter(genericFilter: GenericFilter?) {
        var added = false
        if (appliedFilters == null){
            appliedFilters = ArrayList()
        }
        if (appliedFilters != null) {
            for (i in appliedFilters!!.indices) {
                val filter = appliedFilters!![i]
                if (filter != null && filter.name != null && (filter === genericFilter || (filter.name != null && filter.name.equals(genericFilter?.name, true)))) {
                    if (appliedFilters != null) {
                        appliedFilters!!.removeAt(i)
                    }
                    appliedFilters?.add(i, genericFilter)
                    added = true
                    break
                }
                // Only entries scanned before a match reach this line. Each of them with null or
                // empty tags gets a new empty ArrayList, so null tags become an empty list.
                if (filter != null && (filter.tags == null || filter.tags!!.isEmpty())) {
                    filter.tags = ArrayList()
                }
            }
        }
        if (!added) {
            appliedFilters?.add(genericFilter)
        }
    }

    /**
     * With a null or empty skipFilter every filter is cleared. Otherwise each filter whose name
     * matches no non-null skip entry, ignoring case, is removed. If skipFilter holds only nulls,
     * nothing is removed.
     */
    fun resetFilter(skipFilter: Array<String?>?) {
        if (appliedFilters == null || appliedFilters!!.isEmpty()) {
            return
        }
        if (skipFilter == null || skipFilter.isEmpty()) {
            appliedFilters!!.clear()
            return
        }
        // i advances only when the filter at i is kept. For example, with [A, B, C] and skipFilter
        // ["b"], A is removed and B shifts to index 0. B is kept, so i becomes 1. C is removed,
        // leaving [B], and since i equals the size 1 the loop ends.
        var i = 0
        while (true) {
            val filter = appliedFilters!![i]
            var removed = false
            if (skipFilter.isNotEmpty()) {
                if (skipFilter.any { it != null } && skipFilter.none { it != null && it.equals(filter?.name, true) }) {
                    appliedFilters!!.remove(filter)
                    removed = true
                }
            }
            // after a removal the next filter has moved to index i
            if (!removed) {
                i++
            }
            if (i >= appliedFilters!!.size) {
                break
            }
        }
    }


    fun getContainsSuperCatFilter(): Boolean? {
        return containsSuperCatFilter
    }

    fun setContainsSuperCatFilter(containsSuperCatFilter: Boolean?) {
        this.containsSuperCatFilter = containsSuperCatFilter
    }

    /**
     * Reads only the stored flag, not the list. The flag changes through the constructor, the
     * setter or the Parcel read.
     */
    fun hasSuperCategoryFilter() = containsSuperCatFilter ?: false

    /**
     * Returns the value of the first tag of the exact-named "super category" filter, or null if
     * the filter or its tags are missing.
     */
    fun getSuperCategoryValue(): String? {
        return appliedFilters?.find { it?.name == "super category" }?.tags?.getOrNull(0)?.value
    }

    fun setRmDetails(conversation: Conversation?) {
        rmDetails = conversation
    }

    fun getRmDetails() :Conversation? {
        return rmDetails
    }

    fun getGroupName(): String? {
        return groupName
    }

    fun setGroupName(groupName: String?) {
        this.groupName = groupName
    }

    fun getTitle(): String? {
        return title
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read contract of the private Parcel constructor, so any field
     * added or moved must change both in the same position. Nothing from the superclass is written
     * here.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte((if (getFilter) 1 else 0).toByte())
        dest.writeString(query)
        dest.writeString(entity)
        dest.writeParcelable(catalogData, flags)
        dest.writeParcelable(headerData, flags)
        dest.writeString(sorting)
        dest.writeString(selectedFilter)
        dest.writeTypedList(appliedFilters)
        // A null useCdn is written as 0, so it reads back as false.
        dest.writeByte((if (useCdn != null && useCdn!!) 1 else 0).toByte())
        dest.writeByte((if (categoryAgnostic) 1 else 0).toByte())
        dest.writeString(sourceType)
        // The JSON tree is written as its string form and parsed again on read.
        dest.writeString(if (metaData != null) metaData.toString() else null)
        // A null sourceId is written as 0, and the reader turns 0 back into null, so a real id of
        // 0 also reads back as null.
        dest.writeLong(if (sourceId != null) sourceId!! else 0)
        dest.writeLong(id)
        dest.writeLong(entityId)
        dest.writeString(entityType)
        dest.writeString(shopType)
        dest.writeString(pageType)
        dest.writeString(screenType)
        dest.writeLong(if (groupCatId != null) groupCatId!! else 0)
        dest.writeLong(if (brandId != null) brandId!! else 0)
        dest.writeInt(type)
        dest.writeInt(brandCount)
        dest.writeString(catalogId)
        dest.writeString(groupName)
        dest.writeString(title)
        // A null skipRetailSearch is written as 0 and reads back as 0, not null.
        dest.writeInt(skipRetailSearch?:0)
        // A null rmDetails is written as Conversation.createNewConversation("") instead, so the
        // read side gets that object rather than null.
        dest.writeParcelable(rmDetails?: Conversation.createNewConversation(""), flags)
    }

    /**
     * Starts from the primary constructor's defaults, then overwrites the fields in exactly the
     * order writeToParcel wrote them.
     */
    private constructor(`in`: Parcel) : this() {
        getFilter = `in`.readByte().toInt() != 0
        query = `in`.readString()
        entity = `in`.readString()
        catalogData = `in`.readParcelable(
            ProductCatalogData::class.java.classLoader
        )
        headerData = `in`.readParcelable(
            HeaderData::class.java.classLoader
        )
        sorting = `in`.readString()
        selectedFilter = `in`.readString()
        appliedFilters = `in`.createTypedArrayList(GenericFilter.CREATOR)
        val byte = `in`.readByte().toInt()
        useCdn = byte != 0
        categoryAgnostic = `in`.readByte().toInt() != 0
        sourceType = `in`.readString()
        // A string that fails to parse leaves metaData null instead of failing the whole read.
        try {
            val jsonString = `in`.readString()
            if (jsonString != null) {
                metaData = JsonParser().parse(jsonString)
            }
        } catch (e: Exception) {
            // unparsable metadata is left null
        }
        val id = `in`.readLong()
        sourceId = if (id != 0L) id else null
        this.id = `in`.readLong()
        entityId = `in`.readLong()
        entityType = `in`.readString()
        shopType = `in`.readString()
        pageType = `in`.readString()
        screenType = `in`.readString()
        // Unlike sourceId, a 0 here stays 0 rather than becoming null.
        groupCatId = `in`.readLong()
        brandId = `in`.readLong()
        type = `in`.readInt()
        brandCount = `in`.readInt()
        catalogId = `in`.readString()
        groupName = `in`.readString()
        title = `in`.readString()
        skipRetailSearch = `in`.readInt()
        // This flag is not in the parcel, so it is derived from the filters just read. It ends up
        // true only when a filter is named exactly "super category".
        containsSuperCatFilter = checkAppliedFilters()
        rmDetails = `in`.readParcelable(Conversation::class.java.classLoader)
    }

    /**
     * Only useCdn, filters, getFilter and query are printed after the superclass text.
     */
    override fun toString(): String {
        return "{ " +
                super.toString() +
                "useCdn:" + useCdn +
                ", filters:" + appliedFilters +
                ", getFilter: " + getFilter +
                ", query: " + query + "}"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductListRequest> =
            object : Parcelable.Creator<ProductListRequest> {
                override fun createFromParcel(source: Parcel): ProductListRequest {
                    return ProductListRequest(source)
                }

                override fun newArray(size: Int): Array<ProductListRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
