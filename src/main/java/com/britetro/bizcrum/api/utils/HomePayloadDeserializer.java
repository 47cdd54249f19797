/*
 * Picks the concrete HomeContainer subclass for each home-structure JSON object from its integer
 * type field, so that, once registered with Gson for HomeContainer, a mixed list of sections
 * becomes typed objects. The type is read once and tested in an if-else chain in which several
 * codes share one class. The element is then parsed by a new Gson instance into that class. A
 * missing type counts as 0, which, like any unmatched code, falls back to a plain HomeContainer.
 */
package com.britetro.bizcrum.api.utils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.britetro.bizcrum.api.models.TypeBrandShopDetails;
import com.britetro.bizcrum.api.models.TypeBuyerBuyAgain;
import com.britetro.bizcrum.api.models.TypeClusterShopDetails;
import com.britetro.bizcrum.api.models.TypeDeliveryLocationContainer;
import com.britetro.bizcrum.api.models.TypeHomeContainerAutoVideoPlayer;
import com.britetro.bizcrum.api.models.TypeMyAccountContainer;
import com.britetro.bizcrum.api.models.TypeNoPlpData;
import com.britetro.bizcrum.api.models.TypeProductListContainer;
import com.britetro.bizcrum.api.models.TypeProductListTopFilterContainer;
import com.britetro.bizcrum.api.models.TypeSellerShopDetails;
import com.britetro.bizcrum.api.models.brandMall.TypeBrandMall;
import com.britetro.bizcrum.api.models.qualities.v2.Type410Container;
import com.britetro.bizcrum.api.models.qualities.v2.Type411Container;
import com.britetro.bizcrum.api.models.qualities.v2.Type412Container;
import com.britetro.bizcrum.models.ConnectWithRMContainer;
import com.britetro.bizcrum.models.HomeContainer;
import com.britetro.bizcrum.models.Type10Container;
import com.britetro.bizcrum.models.Type12Container;
import com.britetro.bizcrum.models.Type14Container;
import com.britetro.bizcrum.models.Type1Container;
import com.britetro.bizcrum.models.Type26Container;
import com.britetro.bizcrum.models.Type29Container;
import com.britetro.bizcrum.models.Type2Container;
import com.britetro.bizcrum.models.Type3Container;
import com.britetro.bizcrum.models.Type40Container;
import com.britetro.bizcrum.models.Type4Container;
import com.britetro.bizcrum.models.Type6Container;
import com.britetro.bizcrum.models.Type7Container;
import com.britetro.bizcrum.models.Type8Container;
import com.britetro.bizcrum.models.TypeAmountToBePaidContainer;
import com.britetro.bizcrum.models.TypeEntityContainer;
import com.britetro.bizcrum.models.TypeExpertContainer;
import com.britetro.bizcrum.models.TypeHomeDashboardContainer;
import com.britetro.bizcrum.models.TypeSubCatHeaderContainer;
import com.britetro.bizcrum.models.TypeVerifyShopContainer;
import com.britetro.bizcrum.models.ndr.TypeNdrContainer;
import com.britetro.bizcrum.models.userRating.TypeRatingContainer;

import java.lang.reflect.Type;

/**
 * Stateless, so one instance can be shared across parses. The JsonDeserializationContext argument
 * is not used.
 */
public class HomePayloadDeserializer implements JsonDeserializer<HomeContainer> {
    /**
     * Because each branch parses with a fresh Gson rather than the context, this deserializer is
     * not applied again to any HomeContainer nested inside the result.
     */
    @Override
    public HomeContainer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The default of 0 matches no branch, so an object without a type key becomes a base
        // HomeContainer.
        int viewType = 0;
        // A JSON array or primitive in place of an object makes getAsJsonObject throw
        // IllegalStateException.
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("type")) {
            // A numeric string such as "12" also parses here. A JSON null, an object or a
            // non-numeric string throws and aborts the whole parse.
            viewType = jsonObject.get("type").getAsInt();
        }

        // Branches are tested top to bottom, and the first one that matches decides the class.
        if (viewType == 1) {
            return new Gson().fromJson(json, Type1Container.class);
        } else if (viewType == 2 || viewType == 11) {
            return new Gson().fromJson(json, Type2Container.class);
        } else if (viewType == 3 || viewType == 24
                || viewType == 32 || viewType == 611) {
            return new Gson().fromJson(json, Type3Container.class);
        } else if (viewType == 4) {
            return new Gson().fromJson(json, Type4Container.class);
        } else if (viewType == 6) {
            return new Gson().fromJson(json, Type6Container.class);
        } else if (viewType == 7) {
            return new Gson().fromJson(json, Type7Container.class);
        } else if (viewType == 8) {
            return new Gson().fromJson(json, Type8Container.class);
        } else if (viewType == 10) {
            return new Gson().fromJson(json, Type10Container.class);
        } else if (viewType == 12) {
            return new Gson().fromJson(json, Type12Container.class);
        } else if (viewType == 14) {
            return new Gson().fromJson(json, Type14Container.class);
        } else if (viewType == 26 || viewType == 27 || viewType == 205) {
            return new Gson().fromJson(json, Type26Container.class);
        } else if (viewType == 201 || viewType == 202 || viewType == 203) {
            return new Gson().fromJson(json, TypeHomeDashboardContainer.class);
        } else if (viewType == 204) {
            // Code 209, tested further down, maps to this same auto video player class.
            return new Gson().fromJson(json, TypeHomeContainerAutoVideoPlayer.class);
        } else if (viewType == 609) {
            return new Gson().fromJson(json, ConnectWithRMContainer.class);
        } else if (viewType == 209) {
            return new Gson().fromJson(json, TypeHomeContainerAutoVideoPlayer.class);
        } else if (viewType == 201) {
            return new Gson().fromJson(json, Type26Container.class);
        } else if (viewType == 25) {
            // Code 25 reuses the Type12Container class, the same one chosen for code 12.
            return new Gson().fromJson(json, Type12Container.class);
        } else if (viewType == 410) {
            return new Gson().fromJson(json, Type410Container.class);
        } else if (viewType == 411) {
            return new Gson().fromJson(json, Type411Container.class);
        } else if (viewType == 412) {
            return new Gson().fromJson(json, Type412Container.class);
        } else if (viewType == 29) {
            return new Gson().fromJson(json, Type29Container.class);
        } else if (viewType == 40 || viewType == 41) {
            return new Gson().fromJson(json, Type40Container.class);
        } else if (viewType == 42) {
            return new Gson().fromJson(json, TypeExpertContainer.class);
        } else if (viewType == 104) {
            return new Gson().fromJson(json, TypeEntityContainer.class);
        } else if (viewType == 108) {
            return new Gson().fromJson(json, TypeAmountToBePaidContainer.class);
        } else if (viewType == 106) {
            return new Gson().fromJson(json, TypeRatingContainer.class);
        } else if (viewType == 107) {
            return new Gson().fromJson(json, TypeNdrContainer.class);
        } else if (viewType == 28) {
            return new Gson().fromJson(json, TypeVerifyShopContainer.class);
        } else if (viewType == 206) {
            return new Gson().fromJson(json, TypeSubCatHeaderContainer.class);
        } else if (viewType == 208) {
            return new Gson().fromJson(json, TypeDeliveryLocationContainer.class);
        } else if (viewType == 401) {
            return new Gson().fromJson(json, TypeMyAccountContainer.class);
        } else if (viewType == 606) {
            return new Gson().fromJson(json, TypeProductListContainer.class);
        } else if (viewType == 603) {
            return new Gson().fromJson(json, TypeProductListTopFilterContainer.class);
        } else if (viewType == 501 || viewType == 503 || viewType == 502 || viewType == 504 || viewType == 505 || viewType == 506) {
            return new Gson().fromJson(json, TypeBrandMall.class);
        } else if (viewType == 507) {
            return new Gson().fromJson(json, TypeSellerShopDetails.class);
        } else if (viewType == 601) {
            return new Gson().fromJson(json, TypeClusterShopDetails.class);
        } else if (viewType == 600) {
            return new Gson().fromJson(json, TypeBuyerBuyAgain.class);
        } else if (viewType == 701) {
            return new Gson().fromJson(json, TypeBrandShopDetails.class);
        } else if (viewType == 1000) {
            // Code 1000 is the highest code tested and maps to the class for missing product list
            // data.
            return new Gson().fromJson(json, TypeNoPlpData.class);
        }
        // Any code not listed above, including the 0 default, ends here and yields the base class
        // with only the fields HomeContainer declares.
        return new Gson().fromJson(json, HomeContainer.class);
    }
}
