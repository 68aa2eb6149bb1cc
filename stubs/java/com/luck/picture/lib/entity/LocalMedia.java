// Stand-in for PictureSelector's picked media item (the library is used here under the project's own member names).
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
    public String IX17() {
        return path;
    }

    public void YX48(String path) {
        this.path = path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The mime type, such as "image/jpeg" or "video/mp4". */
    public String XL10() {
        return mimeType;
    }

    public void tS42(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /** The path of the cropped copy, empty when the item was not cropped. */
    public String zQ3() {
        return cutPath;
    }

    /** The path of the compressed copy, or the file path when there is none. */
    public String eb2() {
        return compressPath != null && !compressPath.isEmpty() ? compressPath : path;
    }

    /** The name of the folder that holds the file. */
    public String ae16() {
        return parentFolderName;
    }

    public int VJ25() {
        return width;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int ee8() {
        return height;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
