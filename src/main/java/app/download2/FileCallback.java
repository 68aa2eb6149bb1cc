/*
 * Reports a file as ready or saved, or reports an error with its code, message and cause.
 */
package app.download2;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileCallback {
    void onFileReady(@NonNull File file);

    void onFileSaved(@NonNull File file);

    void onError(int errorCode, String msg, Throwable e);
}
