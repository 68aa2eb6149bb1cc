// Stand-in for PictureSelector's picked media item (the library is used here under the project's own member names).
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {
    private String path;
    private String mimeType;
    private String cutPath;
    private String compressPath;
    private String parentFolderName;
    private int width;
    private int height;

    public LocalMedia() {
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        mimeType = in.readString();
        cutPath = in.readString();
        compressPath = in.readString();
        parentFolderName = in.readString();
        width = in.readInt();
        height = in.readInt();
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeString(cutPath);
        dest.writeString(compressPath);
        dest.writeString(parentFolderName);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
