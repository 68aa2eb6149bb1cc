/*
 * Carries what writing a bitmap needs: target width and height, compression format, quality,
 * destination directory and file name. All are set by the constructor and read through getters.
 */
package app.image.config;

import android.graphics.Bitmap;

public class ImageSaveOptions {
    public Bitmap.CompressFormat format;
    public int height;
    public String fileName;
    public String directory;
    public int quality;
    public int width;

    public ImageSaveOptions(int width, int height, Bitmap.CompressFormat format, int quality, String directory, String fileName, TileKey tileKey) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.directory = directory;
        this.fileName = fileName;
    }

    public int getQuality() {
        return this.quality;
    }

    public String getDirectory() {
        return this.directory;
    }

    public Bitmap.CompressFormat getFormat() {
        return this.format;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public String getFileName() {
        return this.fileName;
    }
}
