/*
 * Abstraction that draws an image from a local file into a target ImageView.
 */
package app.download2;

import android.widget.ImageView;

import java.io.File;

public interface FileImageLoader {
    void display(File file, ImageView target);
}
