/*
 * Response model that extends BaseApiResponse with an int rating count and a boolean editable
 * flag.
 */
package com.britetro.bizcrum.api.models;

public class OrderRatingResponse extends BaseApiResponse {
    private int ratingCount;
    private boolean isEditable;
}
