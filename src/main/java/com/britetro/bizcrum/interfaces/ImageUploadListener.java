package com.britetro.bizcrum.interfaces;

/**
 * Listens to the image upload process
 *
 */
public interface ImageUploadListener{
    /**
     * To be called when upload process of a file finishes.
     * @param position - Index of file in the list
     * @param fileName - name of the file
     * @param sekFileName - name of file on server
     * @param isLocal     - whether name is a path on server or local
     * @param errorMsg - error message
     */
    void onImageUpload(int position, String fileName, String sekFileName,
                       boolean isLocal, String errorMsg);
}
