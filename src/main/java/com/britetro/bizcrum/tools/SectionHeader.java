/*
 * Section of search items for a sectioned recycler list, pairing a caption text with its child
 * items.
 */
package com.britetro.bizcrum.tools;

import com.intrusoft.sectionedrecyclerview.Section;
import com.britetro.bizcrum.api.models.SearchItem;

import java.util.List;

public class SectionHeader implements Section<SearchItem> {

    private String sectionText;

    private List<SearchItem> childList;

    public SectionHeader(List<SearchItem> childList, String sectionText) {
        this.childList = childList;
        this.sectionText = sectionText;
    }

    @Override
    public List<SearchItem> getChildItems() {
        // Returns the list passed to the constructor, so later changes to that list show here.
        return childList;
    }

    public String getSectionText() {
        return sectionText;
    }


}
