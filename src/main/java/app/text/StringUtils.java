/*
 * Groups independent static helpers for string checks, hashing, compression to Base64, stack trace
 * capture, null-tolerant lookups and reflective calls into Android classes. None keeps state, and
 * sha1Hex, compressToBase64 and isNotBlank rely only on isBlank. The hashing, compression and
 * reflection helpers catch exceptions and return null, an empty string or the caller's default
 * instead of throwing.
 */
package app.text;

import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import codec.Decoder;

/**
 * 工具类
 */
public final class StringUtils {
    /**
     * 判断是否是可打印的ASCII字符（0-31是不可显示的字符）
     */
    public static boolean isPrintable(String str) {
        // getBytes uses the platform default charset. Any byte in 0-31, equal to 127 or above 127
        // (negative as a signed byte) makes the whole string non-printable.
        for (byte b : str.getBytes()) {
            // For example, the tab (byte 9) in "a\tb" makes the result false.
            if (b <= 31 || b >= 127) {
                return false;
            }
        }
        return true;
    }

    /**
     * 计算字符串 UTF-8 数据的 SHA-1 哈希值
     *
     * @param plainText 要进行哈希的字符串。如果此参数为 null 或只有空白字符，则返回 null。
     * @return 哈希值的十六进制表示，类型为 String。如果无法获取 SHA-1 算法或出现其他异常，则返回 null。
     */
    public static String sha1Hex(String plainText) {
        try {
            // Null, empty and whitespace-only input return null before any digest is created.
            if (StringUtils.isBlank(plainText)) {
                return null;
            }
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(plainText.getBytes("UTF-8"));
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                // For a byte argument, %02x prints the unsigned value, so -1 gives "ff"; SHA-1's
                // 20 bytes always yield 40 lowercase hex characters.
                sb.append(String.format("%02x", digest[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            // Reached when the algorithm or the UTF-8 encoding is unavailable.
            return null;
        }
    }

    /***********************************************************************************************
     * 对字符串的 UTF-8 数据进行 GZIP 压缩，并使用 URL 安全的 Base64 进行编码。<br>
     * 前4个字节（int，小端序）是原始字符串的字符长度。<br>
     *
     * @param dataToCompress 要压缩的字符串
     * @return 编码后的压缩数据字符串，失败返回空字符串
     ***********************************************************************************************/
    public static String compressWithLengthPrefix(String dataToCompress) {
        try {
            // The prefix is the UTF-16 char count, not the UTF-8 byte count. "abc" gives the bytes
            // 03 00 00 00, and two Chinese characters give 2 even though they encode to 6 bytes.
            byte[] lengthBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(dataToCompress.length()).array();

            // The input length is only an initial buffer size; the stream grows as needed.
            ByteArrayOutputStream bos = new ByteArrayOutputStream(dataToCompress.length());
            GZIPOutputStream gzipOut = new GZIPOutputStream(bos);
            gzipOut.write(dataToCompress.getBytes("UTF-8"));
            // Closing the GZIP stream writes its trailer, so it must happen before bos is read.
            gzipOut.close();
            bos.close();

            // 将长度字节和压缩后的数据拼接
            byte[] compressedData = new byte[4 + bos.toByteArray().length];
            // The result is the 4 prefix bytes followed by the complete GZIP stream, so n
            // compressed bytes give an array of n + 4.
            System.arraycopy(lengthBytes, 0, compressedData, 0, 4);
            System.arraycopy(bos.toByteArray(), 0, compressedData, 4, bos.toByteArray().length);

            // Only URL_SAFE is passed, so Android's default line wrapping stays on and the result
            // can contain newline characters.
            return Base64.encodeToString(compressedData, Base64.URL_SAFE);
        } catch (Exception ignored) {
        }
        // A null input fails on length() and, like any other exception, ends here with an empty
        // string.
        return "";
    }

    /***********************************************************************************************
     * 获取异常的堆栈信息
     *
     * @param throwable 异常信息
     * @return 异常的堆栈信息
     ***********************************************************************************************/
    public static String stackTraceToString(Throwable throwable) {
        StringWriter errors = new StringWriter();
        // A null throwable throws NullPointerException. The text holds the same lines
        // printStackTrace would print to stderr.
        throwable.printStackTrace(new PrintWriter(errors));
        return errors.toString();
    }

    /***********************************************************************************************
     * 从Map中获取值，如果key存在，则返回对应的value，如果key不存在，则返回默认值
     *
     * @param map 需要查找key的Map对象
     * @param key 内容的key名称
     * @param defaultValue 如果key不存在时，返回的值
     * @return 返回key对应的value，如果key不存在返回默认值
     ***********************************************************************************************/
    public static String getOrDefault(Map<String, String> map, String key, String defaultValue) {
        if (map == null) {
            return defaultValue;
        }
        String value = map.get(key);
        // A key mapped to null also yields defaultValue, not only a missing key.
        return value == null ? defaultValue : value;
    }

    /***********************************************************************************************
     * 是否为null，如果为为null返回空字符串，否则返回原字符串
     *
     * @param str 需要处理字符串对象
     * @return 如果为null返回空字符串，否则返回原字符串
     ***********************************************************************************************/
    public static String nullToEmpty(String str) {
        if (str == null) {
            return "";
        } else {
            return str;
        }
    }

    /***********************************************************************************************
     * 通过反射获取外置存储目录，失败返回null
     ***********************************************************************************************/
    public static File getExternalStorageDir() {
        try {
            // The method name is decoded at run time and looked up as a public no-argument method
            // of Environment. invoke with a null receiver works only because that method is
            // static.
            String name = new String(Decoder.decode("Z2V0RXh0ZXJuYWxTdG9yYWdlRGlyZWN0b3J5"));
            Method method = Environment.class.getMethod(name);
            return (File) method.invoke(null);
        } catch (Exception e) {
            // Any decoding, lookup, access or cast failure returns null.
            return null;
        }
    }

    /***********************************************************************************************
     * 通过反射获取系统属性
     *
     * @param field 属性字段名
     * @param defaultValue 默认值
     * @return 属性值，获取失败返回默认值
     ***********************************************************************************************/
    public static String getSystemProperty(String field, String defaultValue) {
        try {
            // SystemProperties is not part of the public SDK, so it is reached by class name and
            // its get(key, default) method is found by reflection.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, field, defaultValue);
        } catch (Exception ignored) {
        }
        // Reached when reflection fails, so the caller gets its default either way and cannot tell
        // a failure from an unset property.
        return defaultValue;
    }


    /***********************************************************************************************
     * 将字符串压缩，然后返回压缩后的base64字符串，压缩失败返回空字符串
     *
     * @param str 需要压缩的字符串
     * @return 压缩后的base64字符串，字符串为空白或压缩失败时返回空字符串
     ***********************************************************************************************/
    public static String compressToBase64(String str) {
        // Blank input, including null, returns "" before any stream is made, the same value a
        // failure returns.
        if (StringUtils.isBlank(str))
            return "";
        try {
            ByteArrayInputStream ins = new ByteArrayInputStream(str.getBytes("utf-8"));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPOutputStream gZipout = new GZIPOutputStream(baos);
            int n = 0;
            byte[] buf = new byte[1024];
            // Copies in 1 KB chunks; a 2500-byte input is written as 1024, 1024 and 452 bytes.
            while ((n = ins.read(buf, 0, buf.length)) != -1) {
                gZipout.write(buf, 0, n);
            }
            gZipout.flush();
            // close finishes the GZIP stream, and baos is read only after that so the trailer is
            // included.
            gZipout.close();
            byte[] by = baos.toByteArray();
            baos.flush();
            baos.close();
            ins.close();
            // NO_WRAP keeps the standard Base64 alphabet on one line. Unlike
            // compressWithLengthPrefix, no length prefix is added here.
            return new String(Base64.encode(by, Base64.NO_WRAP));
        } catch (Exception e) {
        }
        return "";
    }

    /***********************************************************************************************
     * 用于判断两个字符串内容是否相同，使用<pre>s1.equals(s2)</pre>方法在s1为null时会抛出空指针异常
     * 使用新方法如果两个都是<pre>null</pre>就返回<pre>true</pre>，就不需要做复杂的条件判断
     *
     * @param str1 需要比较的第一个字符串
     * @param str2 需要比较的第二个字符串
     * @return 如果第一个字符串<pre>str1</pre>为<pre>null</pre>时比较第二个字符串<pre>str2</pre>是否也为<pre>null</pre>，
     * 否则调用字符串的<pre>equals</pre>方法返回
     ***********************************************************************************************/
    public static boolean equalsNullSafe(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * <p>检查字符串是否是空白：<code>null</code>、空字符串<code>""</code>或只有空白字符。</p>
     *
     * <pre>
     * StringUtils.isBlank(null)      = true
     * StringUtils.isBlank("")        = true
     * StringUtils.isBlank(" ")       = true
     * StringUtils.isBlank("bob")     = false
     * StringUtils.isBlank("  bob  ") = false
     * </pre>
     *
     * @param str 要检查的字符串，可以为null
     * @return 如果字符串为空白，则返回<code>true</code>
     */
    public static boolean isBlank(String str) {
        int strLen;
        // strLen is assigned inside the condition only when str is non-null, and is then reused as
        // the loop bound.
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            // Character.isWhitespace does not count the no-break space U+00A0, so a string made
            // only of those is not blank.
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>检查字符串是否不是空白：<code>null</code>、空字符串<code>""</code>或只有空白字符。</p>
     *
     * <pre>
     * StringUtils.isNotBlank(null)      = false
     * StringUtils.isNotBlank("")        = false
     * StringUtils.isNotBlank(" ")       = false
     * StringUtils.isNotBlank("bob")     = true
     * StringUtils.isNotBlank("  bob  ") = true
     * </pre>
     *
     * @param str 要检查的字符串，可以为null
     * @return 如果字符串不为空白，则返回<code>true</code>
     */
    public static boolean isNotBlank(String str) {
        return !StringUtils.isBlank(str);
    }
}
