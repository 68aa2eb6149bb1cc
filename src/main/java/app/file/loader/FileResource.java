/*
 * Wraps a File in Glide's SimpleResource so a decoder can return it as a resource.
 */
package app.file.loader;

import java.io.File;

import com.bumptech.glide.load.resource.SimpleResource;

public class FileResource extends SimpleResource<File> {

    public FileResource(File data) {
        super(data);
    }
}
