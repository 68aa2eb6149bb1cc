/*
 * Plain holder of a type, a string parameter map, a URL, a code, a title, content and extra text.
 */
package app.account;

import java.util.Map;

public class ExtraData {

    public String type;
    public Map<String, String> params;
    public String url;
    public String code;
    public String title;
    public String content;
    public String extra;
}
