// Stand-in for the SectionedRecyclerView library (com.intrusoft.sectionedrecyclerview.Section).
package com.intrusoft.sectionedrecyclerview;

import java.util.List;

public interface Section<C> {
    List<C> getChildItems();
}
