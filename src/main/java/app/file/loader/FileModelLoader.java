/*
 * Glide decoder that returns the given File unchanged inside a FileResource, ignoring width,
 * height and options, and accepting every file.
 */
package app.file.loader;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.File;

import com.bumptech.glide.load.Options;

public class FileModelLoader implements ResourceDecoder<File, File> {

    @Override
    public Resource<File> decode(@NonNull File file, int width, int height, @NonNull Options options) {
        return new FileResource(file);
    }

    @Override
    public boolean handles(@NonNull File file, @NonNull Options options) {
        return true;
    }
}
