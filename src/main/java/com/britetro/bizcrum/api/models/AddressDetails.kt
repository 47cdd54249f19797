package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.tools.Methods.valid

data class AddressDetails(
    var status:Int=0,
    var message:String?=null,
    var objectId:Long=0L,
    var companyName:String?=null,
    var concernPerson:String?=null,
    var companyPhone:String?=null,
    var companyAddress1:String?=null,
    var companyAddress2:String?=null,
    var landmark:String?=null,
    var city:String?=null,
    var state:String?=null,
    var zipcode:String?=null,
    var phone:String?=null,
    var genericMessage:GenericMessage?=null,
    var serviceability: Serviceability?=null,
    // Dark-store fields: addressId tells a pickup address (CheckoutRequest.DELIVERY_PICKUP_ADD_ID)
    // from a delivery address; storeName names the store it is picked up from.
    var addressId:String="",
    var locationId:Long?=null,
    var lat:Double?=null,
    var lng:Double?=null,
    var scAddress:ScAddress?=null,
    val storeName:String?=null,
){
    /**
     * A pickup or delivery choice of the dark-store checkout: the displayed line becomes the first
     * address line.
     */
    constructor(addressId:String?, addressLine:String?, locationId:Long?,
                companyName:String?, concernPerson:String?, companyPhone:String?,
                companyAddress2:String?, landmark:String?, city:String?, state:String?, zipcode:String?,
                storeName:String?, phone:String?, lat:Double?, lng:Double?)
            : this(companyName = companyName, concernPerson = concernPerson, companyPhone = companyPhone,
        companyAddress1 = addressLine, companyAddress2 = companyAddress2, landmark = landmark, city = city,
        state = state, zipcode = zipcode, phone = phone, addressId = addressId ?: "", locationId = locationId,
        lat = lat, lng = lng, storeName = storeName)

    /** The id the checkout selects this address by: its addressId, else the saved address's id. */
    val id:String
        get() = if (valid(addressId)) addressId else objectId.toString()

    /** The whole address on one line, with its coordinates when it has them. */
    val fullAddressWithLatLong:String
        get() {
            val full = StringBuilder(getDisplayableAddress().replace(",\n", ", "))
            full.append(getCityStateZipCode())
            if (lat != null && lng != null) {
                full.append(" (").append(lat).append(", ").append(lng).append(")")
            }
            return full.toString()
        }

    /** Saved addresses can be edited; the dark-store pickup address cannot. */
    fun isUpdatable():Boolean {
        return addressId != CheckoutRequest.DELIVERY_PICKUP_ADD_ID
    }

    /**
     * Inner, so each instance keeps a reference to its enclosing AddressDetails.
     */
    inner class Serviceability(
        var status: Int=0,
        var message: String?=null,
    )

    // Cuts the street part so that it fits the limit together with city, state and zip code
    fun getAddressToBeDisplayed(limit:Int=32):String{
        /**
         * Example: "Pune, Maharashtra - 411001" is 26 characters, so a limit of 32 leaves 6 for
         * the street part.
         */
        val limitLeft=limit-getCityStateZipCode().length
        return if (limitLeft<=0){
            getCityStateZipCode()
        }else {
            // The added "..." is not counted, so the result can run 3 characters past the limit.
            if (limitLeft<getDisplayableAddress().length){
                getDisplayableAddress().substring(0, limitLeft) +"..." + getCityStateZipCode()
            }else{
                if (getDisplayableAddress().isEmpty()){
                    getCityStateZipCode()
                }else {
                    // The street part ends with ",\n"; its line breaks become ", " so it stays on
                    // one line.
                    getDisplayableAddress().replace(",\n", ", ") + getCityStateZipCode()
                }
            }
        }
    }
    fun getCityStateZipCode():String{
        val display=StringBuilder()
        // Both city and state are needed; if either is null only the zip code shows.
        if (city!=null && state!=null) {
            if (city!!.equals(state!!, ignoreCase = true)) {
                display.append(city)
            } else {
                display.append(city)
                display.append(", ").append(state)
            }
        }
        if (valid(zipcode)) {
            display.append(" - ").append(zipcode)
        }
        return display.toString()
    }
    val isCompleteAddress:Boolean
    get() {
        // City is not checked; a short first line passes when the second line has 5 or more
        // characters.
        return if (valid(companyAddress2) && companyAddress2!!.length >= 5
            && valid(companyAddress1) && companyAddress1!!.isNotEmpty()
            && valid(state)&& valid(zipcode)) {
            true
        } else if (valid(companyAddress1) && companyAddress1!!.length >= 5
            && valid(state)&& valid(zipcode)) {
            true
        } else
            false

    }
    val isEmpty:Boolean
    get() {

            // The second line and zip code are not considered.
            return (companyAddress1 == null && city == null && state==null);
        }
    val mergedAddress:String?
    get() {
            return if (companyAddress1=== null && companyAddress2 == null) null
            else if (companyAddress2 == null) companyAddress1
            else if (companyAddress1 != null) "$companyAddress1, $companyAddress2"
            else companyAddress2
        }
    /**
     * Second line and landmark appear only with a valid first line; a non-empty result always ends
     * with ",\n".
     */
    fun getDisplayableAddress(): String {
            val display = StringBuilder()

            if (valid(companyAddress1)) {

                display.append(companyAddress1)
                if(valid(companyAddress2)){
                    if (display.isNotEmpty()) {
                        display.append(",\n")
                    }
                    display.append(companyAddress2)
                }

               if(valid(landmark)){
                   if (display.isNotEmpty()){
                       display.append(",\n")
                   }
                   display.append(landmark)
               }

            }

            if (display.isNotEmpty()){
                display.append(",\n")
            }

            return display.toString()
        }
    fun toAddress():Address{
        return Address(objectId,false,null,companyAddress1,companyAddress2,
                        state,city,zipcode,landmark,0.0,0.0,null,
                        null,null,false,false)
    }
}
