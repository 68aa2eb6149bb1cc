package app.picture.loader;

import android.content.Context;

/**
 * Resolves a path for the given context.
 */
public interface PathResolver {
    /**
     * Takes a Context together with the input path.
     */
    String resolvePath(Context context, String path);
}
