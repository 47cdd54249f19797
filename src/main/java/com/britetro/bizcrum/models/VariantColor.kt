/*
 * Models one color variant of a product: its identity, media, selection state and size info. The
 * derived getters read sizeInfo's list to find the selected sizes, and
 * totalSelectedPairsForCalculation combines them with selectedUnits. Parcelling runs through
 * writeToParcel and the protected constructor, which must keep the same field order. makeClone
 * uses that round trip to build an independent copy, while clone gives a shallow one.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

import com.britetro.bizcrum.tools.Methods

open class VariantColor : Selectable {

    var id: Long = 0
    var canonicalTitle: String? = null
    var productName: String? = null
    var colorCode: String? = null
    var colorName: String? = null
    var videoUrl: String? = null
    var images: List<String>? = null
    var taggedImage: List<TaggedImage>? = null

    var colorful: Boolean = false
    var checked: Boolean = false
    private var selectedUnits: Int = 0
    private var videoPosition: Int = 3
    var isFavourite: Boolean = false
    var sizeInfo: SizeInfo? = null
    private var variantTag: String? = null
    var ratingInfo: Rating? = null

    /**
     * Marks the backing field transient for Java serialization; writeToParcel also leaves it out,
     * so copies start with false.
     */
    @Transient
    var eventFired: Boolean = false

    constructor()

    /**
     * Set sizes of the size info, if any.
     */
    val setSize: List<SetSize>?
        get() = if (sizeInfo == null || sizeInfo!!.list == null) null else sizeInfo!!.list

    /**
     * Returns the first image, or null when the list is null or empty.
     */
    val defaultImageUrl: String?
        get() = if (images == null || images!!.isEmpty()) null else images!![0]

    /**
     * Returns the first entry that is non-null, not a header and selected. Null means there is no
     * list or no such entry.
     */
    val optedSetSize: SetSize?
        get() {
            val setSizes = setSize
            if (setSizes != null) {
                val len = setSizes.size
                for (i in 0 until len) {
                    val setS = setSizes[i]
                    if (setS == null || !setS.isHeader) {
                        if (setS != null && setS.isSelected)
                            return setS
                    }
                }
            }

            return null
        }

    /**
     * Uses the same filter as optedSetSize but collects every match in list order. It returns null
     * rather than an empty list when nothing matches, so callers must null-check.
     */
    val optedSetSizes: List<SetSize>?
        get() {
            val setSizes = setSize
            var selectedSizes: ArrayList<SetSize>? = null
            if (setSizes != null) {
                val len = setSizes.size
                for (i in 0 until len) {
                    val setS = setSizes[i]
                    if (setS == null || !setS.isHeader) {
                        if (setS != null && setS.isSelected) {
                            if (selectedSizes == null)
                                selectedSizes = ArrayList()
                            selectedSizes.add(setS)
                        }
                    }
                }
            }
            return selectedSizes
        }

    /**
     * To get total selected product pairs for current color code.
     * Selected units are multiplied by the default units of the opted size, if any.
     */
    val totalSelectedPairsForCalculation: Int
        get() {
            val defSizeInfo = optedSetSize
            // Example: 3 selected units with an opted size whose defaultSelectedUnits is 6 give
            // 18; with no opted size, or a value of 0, the result is 3.
            return if (defSizeInfo != null && defSizeInfo.defaultSelectedUnits > 0)
                selectedUnits * defSizeInfo.defaultSelectedUnits
            else
                selectedUnits
        }

    fun getSelectedUnits(): Int {
        return selectedUnits
    }

    /**
     * @param selectedUnits - selected product units.
     */
    fun setSelectedUnits(selectedUnits: Int) {
        this.selectedUnits = selectedUnits
    }

    override fun toString(): String {
        return "{ id: $id, colorCode: $colorCode}"
    }

    /**
     * Matches on id alone after the type check, so a copy from makeClone matches its source.
     */
    fun matches(obj: Any): Boolean {
        if (obj !is VariantColor)
            return false
        if (this === obj)
            return true
        return id == obj.id
    }


    /**
     * To make a shallow clone of this instance.
     * @return - (Object) - an object of clone made.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // The copy shares the images, sizeInfo and SetSize objects with this instance, so a
        // selection change on one shows on the other.
        return super.clone()
    }

    /**
     * To find set size from the list.
     * @param id - (long) - size id to search size object.
     * @return - the (SetSize) object, found in the list.
     */
    fun findSetSizeById(id: Long): SetSize? {
        // Linear scan that returns the first entry with this id; unlike optedSetSize, it does not
        // skip header entries.
        val setSizes = setSize
        if (setSizes != null) {
            var setSize: SetSize?
            for (sizePair in setSizes) {
                setSize = sizePair
                if (setSize != null && id == setSize.id) {
                    return setSize
                }
            }
        }
        return null
    }

    /**
     * To make a deep clone of this instance.
     *
     * @return - a deep clone of this object.
     */
    fun makeClone(): VariantColor? {
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)

        // just go back to the beginning of the parcel.
        parcel.setDataPosition(0)
        // Writing leaves the position at the end, so it is rewound before reading. The also block
        // recycles the parcel only after the copy is built. Fields that writeToParcel does not
        // write come back at their defaults.
        return VariantColor.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    /**
     * To check if varient color has any selected size.
     * @return - 'true' if any of the size is selected till then, else 'false'.
     */
    fun hasAnySelectedSize(): Boolean {
        // Unlike optedSetSize, this check does not skip header entries, so a selected header also
        // counts.
        val setSizes = setSize
        if (setSizes != null) {
            val len = setSizes.size
            var setSize: SetSize?
            for (i in 0 until len) {
                setSize = setSizes[i]
                if (setSize != null && setSize.isSelected)
                    return true
            }
        }
        return false
    }

    /**
     * To reset all selected set sizes.
     */
    fun resetSetSizeSelectionIfAny() {
        val setSizes = setSize
        if (setSizes != null) {
            // Clearing defaultSelectedUnits makes totalSelectedPairsForCalculation fall back to
            // plain selectedUnits, which is left unchanged.
            for (sizePair in setSizes) {
                sizePair?.isSelected = false
                sizePair?.defaultSelectedUnits = 0
            }
        }
    }

    /**
     * The order must match the Parcel constructor field for field; taggedImage, ratingInfo and
     * eventFired are not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeLong(id)
        dest.writeString(canonicalTitle)
        dest.writeString(productName)
        dest.writeString(colorCode)
        dest.writeString(colorName)
        dest.writeString(videoUrl)
        dest.writeStringList(images)
        // Booleans are written as bytes, 1 or 0, and the constructor maps any non-zero byte back
        // to true.
        dest.writeByte((if (colorful) 1 else 0).toByte())
        dest.writeByte((if (checked) 1 else 0).toByte())
        dest.writeInt(selectedUnits)
        dest.writeInt(videoPosition)
        dest.writeByte((if (isFavourite) 1 else 0).toByte())
        // sizeInfo is nested as its own Parcelable, so its list and selection flags travel with
        // the copy.
        dest.writeParcelable(sizeInfo, flags)
        dest.writeString(variantTag)
    }

    fun hasRatingInfo(): Boolean {
        return ratingInfo != null
    }

    fun getVariantTag(): String? {
        return variantTag
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, after the superclass consumes
     * its part.
     */
    protected constructor(`in`: Parcel) : super(`in`) {
        id = `in`.readLong()
        canonicalTitle = `in`.readString()
        productName = `in`.readString()
        colorCode = `in`.readString()
        colorName = `in`.readString()
        videoUrl = `in`.readString()
        images = `in`.createStringArrayList()
        colorful = `in`.readByte().toInt() != 0
        checked = `in`.readByte().toInt() != 0
        selectedUnits = `in`.readInt()
        videoPosition = `in`.readInt()
        isFavourite = `in`.readByte().toInt() != 0
        // The SizeInfo class loader lets the nested Parcelable be found when it is unparcelled.
        sizeInfo = `in`.readParcelable<SizeInfo>(SizeInfo::class.java.getClassLoader())
        variantTag = `in`.readString()
    }

    fun hasValidVideoUrl(): Boolean {
        return Methods.isValidUrl(this.videoUrl)
    }

    fun setVideoPosition(videoPosition: Int) {
        this.videoPosition = videoPosition
    }

    fun getVideoPosition(): Int {
        return videoPosition
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VariantColor> = object : Parcelable.Creator<VariantColor> {
            override fun createFromParcel(source: Parcel): VariantColor {
                return VariantColor(source)
            }

            override fun newArray(size: Int): Array<VariantColor?> {
                return arrayOfNulls(size)
            }
        }
    }

}
