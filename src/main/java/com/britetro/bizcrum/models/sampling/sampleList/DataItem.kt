/*
 * Holds one sample record from a sample-list response, filled by Gson from the JSON keys named in
 * each field's annotation. Every constructor parameter has a default, so Kotlin also gives the
 * class a no-argument constructor, and keys missing from the JSON keep those defaults: zero for
 * the Int fields, null for everything else.
 */
package com.britetro.bizcrum.models.sampling.sampleList

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.models.sampling.sampleProductDetails.ColorsItem

/**
 * The list fields are nullable and so are their elements, so callers must check both the list and
 * each item. The price and timeline values are read separately from their text forms (skPriceText,
 * expectedProductionTimeLineText), and nothing here keeps them consistent. Those two text fields
 * are val; all other fields can be reassigned.
 */
data class DataItem(

    @field:SerializedName("images")
    var images: List<ImagesItem?>? = null,

    @field:SerializedName("subCategory")
    var subCategory: SubCategory? = null,


    // price
    @field:SerializedName("sellerPrice")
    var sellerPrice: Int=0,

    @field:SerializedName("sampleId")
    var sampleId: Int=0,

    @field:SerializedName("description")
    var description: String? = null,

    @field:SerializedName("videos")
    var videos: List<VideosItem?>? = null,

    @field:SerializedName("expectedProductionTimeLine")
    var expectedProductionTimeLine: String? = null,

    @field:SerializedName("expectedProductionTimeLineText")
    val expectedProductionTimeLineText : String?= null,

    @field:SerializedName("sampleFeedback")
    var sampleFeedback: SampleFeedback? = null,


    @field:SerializedName("source")
    var source: String? = null,

    @field:SerializedName("colors")
    var colors: List<ColorsItem?>? = null,

    @field:SerializedName("skPrice")
    var skPrice: Int=0,

    @field:SerializedName("skPriceText")
    val skPriceText  : String?= null,

    @field:SerializedName("mode")
    var mode: String? = null,

    @field:SerializedName("createdAt")
    var createdAt: String? = null,


    @field:SerializedName("sellerId")
    var sellerId: String? = null,

    @field:SerializedName("superCategory")
    var superCategory: SuperCategory? = null,

    @field:SerializedName("broadcastAudienceCount")
    var broadcastAudienceCount: Int=0,

    @field:SerializedName("broadcastAudience")
    var broadcastAudience: String? = null,

    @field:SerializedName("mainCategory")
    var mainCategory: MainCategory? = null,

    @field:SerializedName("name")
    var name: String? = null,

    @field:SerializedName("attributes")
    var attributes: List<AttributesItem?>? = null,

    @field:SerializedName("expectedProduction")
    var expectedProduction: String? = null,

    @field:SerializedName("status")
    var status: String? = null,

    @field:SerializedName("updatedAt")
    var updatedAt: String? = null
)
