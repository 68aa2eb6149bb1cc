package com.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.app.model.protocol.bean.Emoticon;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's emoticons: listed in assets/emoji/emoji.xml (&lt;emoticon key=".." file=".."/&gt;),
 * their pictures in assets/emoji.
 */
public class EmoticonUtil {

    public static final String FOLDER = "emoji/";

    public static Map<String, Emoticon> emoticonMap;

    public static List<Emoticon> getEmoticonList(Context context, String xmlPath) {
        List<Emoticon> list = new ArrayList<Emoticon>();
        try {
            InputStream in = context.getAssets().open(xmlPath);
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "emoticon".equals(parser.getName())) {
                    Emoticon emoticon = new Emoticon();
                    emoticon.setFile(parser.getAttributeValue(null, "file"));
                    list.add(emoticon);
                }
                event = parser.next();
            }
            in.close();
        } catch (Exception e) {
            MLog.i("emoticon", "no emoticons " + xmlPath);
        }
        return list;
    }

    /**
     * The emoticons by the text that stands for them: "[" + file name without extension + "]".
     */
    public static synchronized Map<String, Emoticon> getEmoticonMap(Context context) {
        if (emoticonMap == null) {
            emoticonMap = new LinkedHashMap<String, Emoticon>();
            for (Emoticon emoticon : getEmoticonList(context, FOLDER + "emoji.xml")) {
                String file = emoticon.getFile();
                if (file == null) {
                    continue;
                }
                int dot = file.lastIndexOf('.');
                emoticonMap.put("[" + (dot > 0 ? file.substring(0, dot) : file) + "]", emoticon);
            }
        }
        return emoticonMap;
    }

    public static Bitmap getBitmapByFile(Context context, String file) {
        try {
            InputStream in = context.getAssets().open(FOLDER + file);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
