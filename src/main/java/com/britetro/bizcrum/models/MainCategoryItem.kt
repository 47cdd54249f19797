/*
 * Models a main category for display, with its name, colors, icon and image URLs, tag text and a
 * tree of parent groups that each hold groups. Each item also has a view type, which defaults to
 * the adapter's category view, and a selection mark that resetSelection clears.
 */
package com.britetro.bizcrum.models

import com.britetro.bizcrum.adapters.SubCategoryAdapter
import java.util.ArrayList

data class MainCategoryItem(
    var mainCatName: String? = null,
    var mainCatTextColor: String? = null,
    var mainCatIconUrl: String? = null,
    var mainCatBgImgUrl: String? = null,
    var mainCatTagText: String? = null,
    var mainCatTagTextBgColor: String? = null,
    var parentGroups: ArrayList<ParentGroup>? = null,
    var mainCatId: Long = 0
) {
    /**
     * These are declared in the body, so viewType and mark are left out of equals, hashCode,
     * toString and copy.
     */
    var viewType: Int = SubCategoryAdapter.CATEGORY_VIEW

    fun resetSelection() {
        mark = false
    }

    var mark: Boolean = false

    data class ParentGroup(
        var parentGroupId: Long? = null,
        var parentGroupName: String? = null,
        var parentGroupImageUrl: String? = null,
        var groups: ArrayList<Group>? = null
    ) {
        data class Group(
            var groupId: Long? = null,
            var groupPriority: Int? = null,
            var groupName: String? = null,
            var groupImageConfig: String? = null,
            var groupIconUrl: String? = null
        ) : BaseItem()
    }
}
