package com.britetro.bizcrum.api.models;

import java.util.ArrayList;

/**
 * An ArrayList that keeps its element class at runtime, because erasure drops T.
 */
public class GenericList<T> extends ArrayList<T> {

    //region PROPS
    private Class<T> genericType;
    //endregion

    //region GETTERS AND SETTERS
    public GenericList(Class<T> genericType) {
        this.genericType = genericType;
    }

    public Class<T> getGenericType() {
        return genericType;
    }

    //endregion
}
