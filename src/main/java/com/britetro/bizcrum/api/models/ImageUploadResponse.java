/*
 * Holds the upload reply's payload, whose only field is the image URL, behind plain getters and
 * setters; both stay null until set.
 */
package com.britetro.bizcrum.api.models;

/**
 * Reply to uploadImage: status 1 with the stored image's URL in payload.
 */
public class ImageUploadResponse extends BaseApiResponse {
    private ImagePayload payload;

    public ImagePayload getPayload() {
        return payload;
    }

    public void setPayload(ImagePayload payload) {
        this.payload = payload;
    }

    public static class ImagePayload {
        private String imageURL;

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }
    }
}
