/*
 * Small I/O helpers: closing a Closeable while swallowing IOException, and reading a whole file
 * into a String. Errors in both go to logError, whose body is empty, so a caller sees no
 * exception, and readFileToString returns null on failure.
 */
package app.util.codec;

import java.io.CharArrayWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public final class IoUtils {

	public static void closeQuietly(final Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (final IOException ex) {
			logError(ex);
		}
	}

	public static void logError(final Throwable t) {
	}

	public static String readFileToString(File file) {
		FileReader reader = null;
		try {
			reader = new FileReader(file);
			// Reads in 8192-char chunks through FileReader, which decodes with the platform
			// default charset.
			char[] buf = new char[8192];
			CharArrayWriter caw = new CharArrayWriter();
			while (true) {
				int len = reader.read(buf);
				// read returns -1 at end of file, which ends the loop.
				if (len <= 0)
					break;
				caw.write(buf, 0, len);
			}
			return caw.toString();
		} catch (Exception e) {
			IoUtils.logError(e);

		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					IoUtils.logError(e);
				}
			}
		}

		// Reached only when opening or reading the file failed.
		return null;
	}
}
