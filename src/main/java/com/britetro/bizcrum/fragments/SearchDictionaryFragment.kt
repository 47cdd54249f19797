package com.britetro.bizcrum.fragments

/**
 * Bundle argument key; the writer and the reader must use this same string.
 */
const val ARG_PARAM_SUBCAT_GROUPID = "subCatGroupId"
