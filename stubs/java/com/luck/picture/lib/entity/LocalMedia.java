// Stand-in for PictureSelector's picked media item.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String mimeType;
    private String cutPath;
    private String compressPath;
    private String parentFolderName;
    private int width;
    private int height;

    public LocalMedia() {
    }

    /** The file path. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The mime type, such as "image/jpeg" or "video/mp4". */
    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /** The path of the cropped copy, empty when the item was not cropped. */
    public String getCutPath() {
        return cutPath;
    }

    /** The path of the compressed copy, or the file path when there is none. */
    public String getCompressPath() {
        return compressPath != null && !compressPath.isEmpty() ? compressPath : path;
    }

    /** The name of the folder that holds the file. */
    public String getParentFolderName() {
        return parentFolderName;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
