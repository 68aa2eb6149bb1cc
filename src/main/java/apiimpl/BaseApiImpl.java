package apiimpl;

import com.app.model.RuntimeData;
import com.app.model.net.HTTPCaller;
import com.app.model.net.NameValuePair;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.CoreListProtocol;

import app.json.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shared by the API implementations: a call becomes one request to a server path, its arguments
 * given as name and value in turn. A map sends each of its entries, a paged answer sends the page
 * that follows it, and any other object sends its JSON properties; null values are left out.
 */
public class BaseApiImpl {

    public <T> void get(Class<T> clazz, String path, RequestDataCallback<T> callback, Object... fields) {
        HTTPCaller.Instance().get(clazz, RuntimeData.getInstance().getURL(path), pairs(fields), callback, true, false);
    }

    public <T> void post(Class<T> clazz, String path, RequestDataCallback<T> callback, Object... fields) {
        HTTPCaller.Instance().post(clazz, RuntimeData.getInstance().getURL(path), pairs(fields), callback);
    }

    public <T> T postSync(Class<T> clazz, String path, Object... fields) {
        return HTTPCaller.Instance().request(clazz, RuntimeData.getInstance().getURL(path), pairs(fields), true, true);
    }

    public static List<NameValuePair> pairs(Object... fields) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            String name = String.valueOf(fields[i]);
            Object value = fields[i + 1];
            if (value == null) {
                continue;
            }
            if (value instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    if (e.getValue() != null) {
                        pairs.add(new NameValuePair(String.valueOf(e.getKey()), String.valueOf(e.getValue())));
                    }
                }
            } else if (value instanceof CoreListProtocol) {
                pairs.add(new NameValuePair("page", String.valueOf(((CoreListProtocol) value).getNextPage())));
            } else if (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Character) {
                pairs.add(new NameValuePair(name, String.valueOf(value)));
            } else {
                Object json = JsonUtil.toJson(value);
                if (json instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) {
                        pairs.add(new NameValuePair(String.valueOf(e.getKey()), String.valueOf(e.getValue())));
                    }
                } else {
                    pairs.add(new NameValuePair(name, String.valueOf(json)));
                }
            }
        }
        return pairs;
    }
}
