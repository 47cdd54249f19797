/*
 * Holds one category record read by Gson, with four fields bound to JSON keys. The position and
 * both category lists carry no key annotation, so Gson matches them by field name. groupName is
 * untyped, so any JSON value type is accepted.
 */
package com.britetro.bizcrum.models.sampling.sampleList

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.models.Selectable
import com.britetro.bizcrum.models.categories.LockedCategory
import com.britetro.bizcrum.models.categories.UnlockedCategoryItem

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; missing keys keep
 * these defaults.
 */
data class SuperCategory(

        @field:SerializedName("groupName")
        var groupName: Any? = null,

        @field:SerializedName("name")
        var name: String? = null,

        @field:SerializedName("categoryId")
        var categoryId: Int = 0,

        @field:SerializedName("backgroundImageUrl")
        var backgroundImageUrl: String? = null,

      val position : Int = 0,

         val lockedCategories : List<LockedCategory> = arrayListOf(),

        val unlockedCategories: List<UnlockedCategoryItem> = arrayListOf()

): Selectable()
