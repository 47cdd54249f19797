/*
 * Response model carrying a list of EntityItem objects on top of BaseApiResponse; the setter
 * replaces the list reference and the getter returns it, null until set.
 */
package com.britetro.bizcrum.api.models;

import com.britetro.bizcrum.models.EntityItem;

import java.util.List;

public class OptedEntityListResponse extends BaseApiResponse {

    //region PROPS
    private List<EntityItem> list;
    //endregion

    //region GETTERS AND SETTERS

    public List<EntityItem> getList() {
        return list;
    }

    public void setList(List<EntityItem> list) {
        this.list = list;
    }

    //endregion
}
