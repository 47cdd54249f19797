/*
 * Holds the full List<BillItem> type so Gson can deserialize bill item lists.
 */
package com.britetro.bizcrum.fragments

import com.google.gson.reflect.TypeToken
import com.britetro.bizcrum.models.BillItem

class TruckBillItemListType : TypeToken<List<BillItem>>() {

}
