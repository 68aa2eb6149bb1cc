/*
 * Reads a whole text file as UTF-8 into one string with line breaks dropped. A missing file gives
 * null, and a read error gives whatever was read before it.
 */
package app.text;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public final class FileUtils {
    /**
     * 读取文件所有内容（各行直接拼接），文件不存在时返回null
     */
    public static String readFileLines(String filePath, String fileName) {
        StringBuilder result = new StringBuilder();
        BufferedReader reader = null;
        try {
            // 创建文件对象
            File file = new File(filePath, fileName);
            // Returns null before any stream opens; the finally block still runs but finds no
            // reader to close.
            if (!file.exists()) {
                return null;
            }
            // 创建文件读取流对象
            InputStream inputStream = new FileInputStream(file);
            // 创建字符流对象
            Reader fileReader = new InputStreamReader(inputStream, "UTF-8");
            // 将字符流对象，给缓冲流对象处理
            reader = new BufferedReader(fileReader);
            // 定义变量,用于记录缓冲流读取出来的数据
            String line;
            // 循环读取,读到没有数据停止
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so a file holding "ab\ncd" yields "abcd".
                result.append(line);
            }
        } catch (IOException e) {
            // 读取出错时返回已读取的内容
        } finally {
            // 最后关流
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Throwable e) {
                // 忽略关闭异常
            }
        }
        // After an IOException this returns the partial text; an error before the first line gives
        // an empty string rather than null.
        return result.toString();
    }
}
