package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.agora.rtc.RtcEngine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own server (HTTP API, file storage of the OSS upload, web-socket push),
 * which cannot be had. It listens on 127.0.0.1, keeps every request the app sends, and answers
 * each path from the routes and data of stubs/seed.json and from what the app sent before.
 * Start it with start(port) (or main) and point the app at it with RuntimeData.SERVER_URL or the
 * system property app.server.url.
 */
public final class StubServer {
    private static final String[] COMMON = {"sid", "user_id", "version_code", "fr", "code", "lang"};

    private static HttpServer http;
    private static PushServer push;
    private static JSONObject routes;
    private static JSONObject newUser;
    private static JSONObject config;
    private static final Map<String, JSONArray> data = new LinkedHashMap<>();
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private static int nextId = 100000;

    /** One request the app sent: its path and fields. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    private StubServer() {
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 18080));
        System.out.println("stub server on http://127.0.0.1:" + getPort() + ", push on " + pushUrl());
    }

    /** Starts the server on the port (0 picks a free one) with the seed data loaded afresh. */
    public static synchronized void start(int port) throws IOException {
        stop();
        load(new File(System.getProperty("stub.seed", "stubs/seed.json")));
        InetAddress loopback = InetAddress.getLoopbackAddress();
        push = new PushServer(loopback);
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/", StubServer::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (push != null) {
            push.close();
            push = null;
        }
    }

    public static int getPort() {
        return http.getAddress().getPort();
    }

    public static String url() {
        return "http://127.0.0.1:" + getPort();
    }

    public static String pushUrl() {
        return "ws://127.0.0.1:" + push.getPort() + "/ws";
    }

    /** The requests received so far, oldest first. */
    public static List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The text frames the app sent over its push connection, oldest first. */
    public static List<String> pushReceived() {
        return push.received();
    }

    /** The stored items of one collection (users, rooms, families, gifts, feeds, ...). */
    public static synchronized JSONArray collection(String name) {
        JSONArray items = data.get(name);
        if (items == null) {
            items = new JSONArray();
            data.put(name, items);
        }
        return items;
    }

    /** Sends a push frame {"model": model, "data": [item]} to a user's open connections. */
    public static void push(String userId, String model, Object item) {
        JSONObject frame = new JSONObject();
        put(frame, "model", model);
        put(frame, "data", item instanceof JSONArray ? item : new JSONArray().put(item));
        push.send(userId, frame.toString());
    }

    private static synchronized void load(File seed) throws IOException {
        JSONObject root = parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        routes = root.optJSONObject("routes");
        newUser = root.optJSONObject("new_user");
        config = root.optJSONObject("config");
        data.clear();
        sessions.clear();
        files.clear();
        requests.clear();
        JSONObject collections = root.optJSONObject("data");
        if (collections != null) {
            for (Iterator<String> it = collections.keys(); it.hasNext(); ) {
                String name = it.next();
                data.put(name, collections.optJSONArray(name));
            }
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/oss/") || path.startsWith("/files/")) {
                handleFile(exchange, method, path, body);
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            decode(exchange.getRequestURI().getRawQuery(), params);
            decode(new String(body, StandardCharsets.UTF_8), params);
            requests.add(new Request(method, path, params));
            JSONObject answer;
            synchronized (StubServer.class) {
                answer = answer(path, params);
            }
            // a path with no route is not found
            int code = answer == null ? 404 : 200;
            if (answer == null) {
                answer = error(-404, "no route: " + path);
            }
            reply(exchange, code, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Keeps and serves the files the app uploads: PUT /oss/<bucket>/<key> stores one, and
     * GET /oss/<bucket>/<key> or /files/<key> reads it back.
     */
    private static void handleFile(HttpExchange exchange, String method, String path, byte[] body) throws IOException {
        String key = path.startsWith("/oss/") ? path.substring(path.indexOf('/', 5) + 1) : path.substring(7);
        if ("PUT".equals(method) || "POST".equals(method)) {
            synchronized (files) {
                files.put(key, body);
            }
            exchange.getResponseHeaders().add("ETag", Integer.toHexString(java.util.Arrays.hashCode(body)));
            exchange.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
            reply(exchange, 200, "text/plain", new byte[0]);
            return;
        }
        byte[] content;
        synchronized (files) {
            content = files.get(key);
        }
        if (content == null) {
            reply(exchange, 404, "text/plain", new byte[0]);
        } else {
            reply(exchange, 200, "application/octet-stream", content);
        }
    }

    /**
     * The answer of one path: its route in the seed names an op and the collection it works on;
     * null for a path with no route.
     */
    private static JSONObject answer(String path, Map<String, String> params) {
        JSONObject route = routes == null ? null : routes.optJSONObject(path);
        // a route for one value of a sent field ("path?x=-2") goes before the path's own
        for (Map.Entry<String, String> e : params.entrySet()) {
            JSONObject one = routes == null ? null : routes.optJSONObject(path + "?" + e.getKey() + "=" + e.getValue());
            route = one == null ? route : one;
        }
        return route == null ? null : run(route, params);
    }

    /** What one route does with the sent fields; then each of its "then" routes with them too. */
    private static JSONObject run(JSONObject route, Map<String, String> params) {
        JSONObject me = me(params);
        String op = route.optString("op", "answer");
        if (route.optBoolean("login_required") && me == null) {
            return error(-100, "not logged in");
        }
        // "require": the signed-in user's field must be 1 (or at least "at_least"), or the answer is
        // the refusal with its tip
        JSONObject require = route.optJSONObject("require");
        if (require != null && me != null && (require.has("at_least") ? me.optInt(require.optString("field")) < require.optInt("at_least") : me.optInt(require.optString("field")) != 1)) {
            return merge(error(require.optInt("error", -403), require.optString("reason")), (JSONObject) resolve(require.optJSONObject("value"), params, me));
        }
        JSONObject result;
        switch (op) {
            case "login":
                // "bind": a signed-in user who sends the field "bind" names instead of "by" keeps its
                // value as "by", so the third party signs this user in from then on (WeChat bound
                // in the settings)
                if (me != null && route.has("bind") && params.get(route.optString("by")) == null) {
                    put(me, route.optString("by"), params.get(route.optString("bind")));
                    result = merge(ok(), me);
                    break;
                }
                result = login(route, params);
                break;
            case "me":
                result = me == null ? error(-100, "not logged in") : merge(merge(ok(), me), (JSONObject) resolve(route.optJSONObject("value"), params, me));
                break;
            case "update_me":
                if (me == null) {
                    return error(-100, "not logged in");
                }
                apply(me, params);
                JSONObject flags = route.optJSONObject("flags");
                for (Iterator<String> it = flags == null ? Collections.<String>emptyIterator() : flags.keys(); it.hasNext(); ) {
                    String flag = it.next();
                    put(me, flag, "true".equals(params.get(flags.optString(flag))) ? 1 : 0);
                }
                result = merge(ok(), me);
                break;
            case "config":
                result = merge(ok(), config);
                break;
            case "comet":
                result = ok();
                put(result, "url", pushUrl());
                break;
            case "upload":
                result = upload(params);
                break;
            case "find":
                JSONObject found = find(route.optString("from"), route.optString("key", "id"), param(params, route));
                // "or_from": else the item of another collection (the service account among users)
                if (found == null && route.has("or_from")) {
                    found = find(route.optString("or_from"), route.optString("key", "id"), param(params, route));
                }
                // "none": the answer when there is no such item
                result = found == null ? (route.has("none") ? merge(ok(), route.optJSONObject("none")) : error(-1, "not found")) : route.has("field") ? ok() : merge(ok(), found);
                if (found != null && route.has("field")) {
                    put(result, route.optString("field"), found);
                }
                if (found != null && route.optJSONObject("value") != null) {
                    merge(result, (JSONObject) resolve(route.optJSONObject("value"), params, me));
                }
                if (found != null && me != null && route.optJSONObject("member") != null) {
                    member(result, found, route.optJSONObject("member"), params, me);
                }
                // "peer": the side of the found call (sender, receiver) that is not the viewer
                if (found != null && me != null && route.has("peer")) {
                    JSONObject sender = found.optJSONObject("sender");
                    put(result, route.optString("peer"), sender != null && !sender.optString("id").equals(me.optString("id")) ? sender : found.opt("receiver"));
                }
                // "mark_following": whether the viewer follows the found user
                if (found != null && me != null && route.optBoolean("mark_following")) {
                    put(result, "following", contains(me.optJSONArray("following_ids"), found.optString("id")));
                }
                break;
            case "page":
                result = page(route, params, me);
                break;
            case "create":
                JSONObject created = route.has("split") ? null : create(route, params, me);
                // "field": the new item goes under that field of the answer
                result = created == null ? createEach(route, params, me) : route.has("field") ? ok() : merge(ok(), created);
                if (created != null && route.has("field")) {
                    put(result, route.optString("field"), created);
                }
                if (route.optJSONObject("value") != null) {
                    merge(result, (JSONObject) resolve(route.optJSONObject("value"), params, me));
                }
                if (route.has("count")) {
                    JSONObject counted = count(route.optJSONObject("count"), params);
                    put(result, route.optJSONObject("count").optString("as", "num"), counted == null ? 0 : counted.opt(route.optJSONObject("count").optString("field")));
                }
                break;
            case "count":
                JSONObject counted = count(route, params);
                result = counted == null ? error(-1, "not found") : merge(ok(), counted);
                break;
            case "update":
                // the first item whose key field is the param and that matches "filter"; "every":
                // each such item takes the "set" fields
                JSONObject item = null;
                JSONArray all = collection(route.optString("from"));
                for (int i = 0; i < all.length(); i++) {
                    JSONObject one = all.optJSONObject(i);
                    if (one != null && String.valueOf(param(params, route)).equals(text(one, route.optString("key", "id"))) && matches(one, route.optJSONObject("filter"), params, me)) {
                        item = item == null ? one : item;
                        if (route.optBoolean("every")) {
                            merge(one, (JSONObject) resolve(route.optJSONObject("set"), params, me));
                        }
                    }
                }
                if (item == null || route.optBoolean("every")) {
                    return item == null ? error(-1, "not found") : ok();
                }
                // "once": each user does it once; the field keeps who did
                if (route.has("once") && me != null && contains(item.optJSONArray(route.optString("once")), me.optString("id"))) {
                    return error(-1, route.optString("once_reason", "already done"));
                }
                if (route.has("once") && me != null) {
                    link(item, route.optString("once"), me.optString("id"), true);
                }
                apply(item, params);
                merge(item, (JSONObject) resolve(route.optJSONObject("set"), params, me));
                // "set_each": fields put on each entry of a list field (the seats of a room that closes)
                JSONObject each = route.optJSONObject("set_each");
                for (Iterator<String> it = each == null ? Collections.<String>emptyIterator() : each.keys(); it.hasNext(); ) {
                    String field = it.next();
                    JSONArray list = item.optJSONArray(field);
                    for (int i = 0; list != null && i < list.length(); i++) {
                        merge(list.optJSONObject(i), each.optJSONObject(field));
                    }
                }
                join(item, route.optJSONObject("join"), params.get(route.optJSONObject("join") == null ? "" : route.optJSONObject("join").optString("param")));
                result = merge(merge(ok(), item), (JSONObject) resolve(route.optJSONObject("value"), params, me));
                if (route.optBoolean("answer") && "accept".equals(item.optString("action"))) {
                    answered(item);
                }
                if (route.has("comment") && me != null) {
                    closed(item, route.optString("comment"), me, result);
                }
                if (route.has("credit") && me != null && me.optJSONObject("diamond_info") != null) {
                    JSONObject credited = me.optJSONObject("diamond_info");
                    put(credited, "amount", credited.optInt("amount") + item.optInt(route.optString("credit")));
                    put(result, "diamond_amount", credited.optInt("amount"));
                }
                break;
            case "spend":
                result = spend(route, params, me);
                break;
            case "order":
                // the items take the order of the sent comma-separated ids
                final List<String> ids = Arrays.asList(String.valueOf(param(params, route)).split(","));
                JSONArray ordered = collection(route.optString("from"));
                List<Object> sorted = new ArrayList<>();
                for (int i = 0; i < ordered.length(); i++) {
                    sorted.add(ordered.opt(i));
                }
                sorted.sort((a, b) -> ids.indexOf(text((JSONObject) a, "id")) - ids.indexOf(text((JSONObject) b, "id")));
                data.put(route.optString("from"), new JSONArray(sorted));
                result = merge(ok(), (JSONObject) resolve(route.optJSONObject("value"), params, me));
                break;
            case "delete":
                remove(route.optString("from"), route.optString("key", "id"), param(params, route), route.optJSONObject("filter"), params, me);
                result = ok();
                break;
            case "link":
            case "unlink":
                if (me == null) {
                    return error(-100, "not logged in");
                }
                link(me, route.optString("field"), param(params, route), "link".equals(op));
                JSONObject other = find(route.optString("from"), "id", param(params, route));
                if (other != null) {
                    merge(other, route.optJSONObject("set"));
                }
                result = ok();
                break;
            default:
                result = merge(ok(), (JSONObject) resolve(route.optJSONObject("value"), params, me));
        }
        // "scene": an item that lists the scenes it is offered in ("scenes") is left out of the
        // answer in any other scene, the sent field that "scene" names (a gift some pages can't use)
        if (route.has("scene")) {
            result = (JSONObject) offered(parse(result.toString()), params.get(route.optString("scene")));
        }
        if (result.optInt("error") != 0) {
            return result;
        }
        // "counts": the number of items of a collection that match, as a page would find them
        JSONObject counts = route.optJSONObject("counts");
        for (Iterator<String> it = counts == null ? Collections.<String>emptyIterator() : counts.keys(); it.hasNext(); ) {
            String field = it.next();
            put(result, field, matching(counts.optJSONObject(field), params, me).length());
        }
        // "first": the first item of a collection that matches, such as a user's top guard; with
        // "once", one not handed to the user before (a system red packet), kept as handed
        JSONObject first = route.optJSONObject("first");
        for (Iterator<String> it = first == null ? Collections.<String>emptyIterator() : first.keys(); it.hasNext(); ) {
            String field = it.next();
            String once = first.optJSONObject(field).optString("once", null);
            JSONArray items = matching(first.optJSONObject(field), params, me);
            for (int i = 0; i < items.length(); i++) {
                if (once == null || me != null && !contains(items.optJSONObject(i).optJSONArray(once), me.optString("id"))) {
                    put(result, field, items.opt(i));
                    if (once != null) {
                        link(items.optJSONObject(i), once, me.optString("id"), true);
                    }
                    break;
                }
            }
        }
        // "collect": the items of a collection that match, such as the gifts a user received
        JSONObject collect = route.optJSONObject("collect");
        for (Iterator<String> it = collect == null ? Collections.<String>emptyIterator() : collect.keys(); it.hasNext(); ) {
            String field = it.next();
            put(result, field, matching(collect.optJSONObject(field), params, me));
        }
        // "set_me": fields kept on the signed-in user, such as the room one is in ("when": for the
        // sent fields given)
        if (me != null && route.optJSONObject("set_me") != null && matches(new JSONObject(params), route.optJSONObject("when"), params, me)) {
            merge(me, (JSONObject) resolve(route.optJSONObject("set_me"), params, me));
        }
        // "push": one push, or a list of them (a seat and the auction it starts)
        JSONArray pushes = route.optJSONArray("push") != null ? route.optJSONArray("push") : new JSONArray().put(route.optJSONObject("push") == null ? JSONObject.NULL : route.optJSONObject("push"));
        for (int p = 0; p < pushes.length(); p++) {
            push(pushes.optJSONObject(p), result, params, me);
        }
        // "then": more work on other data (a member who leaves a family leaves its members too),
        // with the answer's id as the sent field answer_id
        JSONArray then = route.optJSONArray("then");
        Map<String, String> next = new LinkedHashMap<>(params);
        next.put("answer_id", result.optString("id"));
        for (int i = 0; then != null && i < then.length(); i++) {
            run(then.optJSONObject(i), next);
        }
        return result;
    }

    /** The value without the items (at any depth) whose "scenes" leave out the scene. */
    private static Object offered(Object value, String scene) {
        if (value instanceof JSONArray) {
            JSONArray kept = new JSONArray();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                JSONObject one = ((JSONArray) value).optJSONObject(i);
                if (one == null || !one.has("scenes") || contains(one.optJSONArray("scenes"), scene)) {
                    kept.put(offered(((JSONArray) value).opt(i), scene));
                }
            }
            return kept;
        }
        for (Iterator<String> it = value instanceof JSONObject ? ((JSONObject) value).keys() : Collections.<String>emptyIterator(); it.hasNext(); ) {
            String k = it.next();
            put((JSONObject) value, k, offered(((JSONObject) value).opt(k), scene));
        }
        return value;
    }

    /** One push of a route's answer. */
    private static void push(JSONObject pushSpec, JSONObject result, Map<String, String> params, JSONObject me) {
        if (pushSpec != null && pushSpec.has("members") && matches(new JSONObject(params), pushSpec.optJSONObject("when"), params, me)) {
            // to every signed-in user that matches "members", such as those in a room; "fields":
            // only those of the answer (a seat event); "field": that field of the answer (the seat
            // one takes) with the "value" fields added
            Object item = pushSpec.has("value") ? resolve(pushSpec.opt("value"), params, me) : result;
            if (pushSpec.has("field")) {
                item = merge(merge(new JSONObject(), result.optJSONObject(pushSpec.optString("field"))), pushSpec.has("value") ? (JSONObject) item : null);
            }
            JSONArray fields = pushSpec.optJSONArray("fields");
            if (fields != null) {
                item = new JSONObject();
                for (int i = 0; i < fields.length(); i++) {
                    put((JSONObject) item, fields.optString(i), result.opt(fields.optString(i)));
                }
            }
            JSONObject members = new JSONObject();
            put(members, "from", "users");
            put(members, "filter", pushSpec.optJSONObject("members"));
            JSONArray users = matching(members, params, me);
            for (int i = 0; i < users.length(); i++) {
                if (sessions.containsValue(users.optJSONObject(i).optString("id"))) {
                    push(users.optJSONObject(i).optString("id"), pushSpec.optString("model"), item);
                }
            }
        } else if (pushSpec != null && !pushSpec.has("members") && matches(new JSONObject(params), pushSpec.optJSONObject("when"), params, me)) {
            String to = "me".equals(pushSpec.optString("to", "me")) && me != null ? me.optString("id") : params.get(pushSpec.optString("to"));
            if (to == null && result.has(pushSpec.optString("to"))) {
                to = String.valueOf(result.opt(pushSpec.optString("to")));
            }
            if (value(to) instanceof JSONObject) {
                to = ((JSONObject) value(to)).optString("id");
            }
            Object item = pushSpec.has("value") ? resolve(pushSpec.opt("value"), params, me) : result;
            if (pushSpec.has("set")) {
                // the answer as that side sees it, such as a call its caller may rate
                item = merge(parse(item.toString()), (JSONObject) resolve(pushSpec.optJSONObject("set"), params, me));
            }
            if (pushSpec.has("content_type") && me != null) {
                // a chat message carrying the answer, kept and pushed to both of its sides
                item = message(pushSpec.optString("content_type"), result, me, to);
                push(me.optString("id"), pushSpec.optString("model"), item);
            }
            push(to, pushSpec.optString("model"), item);
        }
    }

    /** A one-to-one chat message from the signed-in user with the content of that type, kept in chats. */
    private static JSONObject message(String contentType, JSONObject content, JSONObject me, String to) {
        JSONObject message = new JSONObject();
        put(message, "id", String.valueOf(nextId++));
        put(message, "content_type", contentType);
        put(message, "content", content.toString());
        put(message, "sender", me);
        put(message, "sender_id", me.opt("id"));
        put(message, "receiver", find("users", "id", to));
        put(message, "created_at", System.currentTimeMillis() / 1000);
        collection("chats").put(message);
        return message;
    }

    /** An answered call: its caller and its callee are both in its channel of the Agora stand-in. */
    private static void answered(JSONObject dialog) {
        put(dialog, "answered_at", System.currentTimeMillis() / 1000);
        for (String side : new String[]{"sender", "receiver"}) {
            JSONObject user = dialog.optJSONObject(side);
            if (user != null) {
                RtcEngine.userJoined(dialog.optString("channel_no"), user.optInt("id"));
            }
        }
    }

    /**
     * A closed call: its length since it was answered and what the caller pays for it (the
     * receiver's price of its type a started minute) are kept; only its side named by "comment"
     * (the caller) may rate it, and the side that did not close it is pushed the closed call.
     */
    private static void closed(JSONObject dialog, String rater, JSONObject me, JSONObject result) {
        if (dialog.has("answered_at") && !dialog.has("duration")) {
            int duration = (int) (System.currentTimeMillis() / 1000 - dialog.optLong("answered_at"));
            JSONObject receiver = dialog.optJSONObject("receiver");
            int price = receiver == null ? 0 : receiver.optInt(dialog.optString("type", "video") + "_price");
            put(dialog, "duration", duration);
            put(dialog, "amount_diamond", (duration + 59) / 60 * price);
        }
        String raterId = dialog.optJSONObject(rater) == null ? "" : dialog.optJSONObject(rater).optString("id");
        put(result, "can_comment", raterId.equals(me.optString("id")));
        for (String side : new String[]{"sender", "receiver"}) {
            JSONObject user = dialog.optJSONObject(side);
            if (user != null && !user.optString("id").equals(me.optString("id")) && sessions.containsValue(user.optString("id"))) {
                JSONObject pushed = parse(dialog.toString());
                put(pushed, "can_comment", user.optString("id").equals(raterId));
                push(user.optString("id"), "dialog", pushed);
            }
        }
    }

    /** Signs in the user whose field "by" equals the param of that name, making the user first. */
    private static JSONObject login(JSONObject route, Map<String, String> params) {
        String by = route.optString("by", "mobile");
        JSONObject user = find("users", by, params.get(by));
        if (user == null) {
            JSONObject into = new JSONObject();
            put(into, "into", "users");
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put(by, params.get(by));
            user = create(into, fields, null);
            if (newUser != null) {
                for (Iterator<String> it = newUser.keys(); it.hasNext(); ) {
                    String k = it.next();
                    if (!user.has(k)) {
                        put(user, k, newUser.opt(k));
                    }
                }
            }
            if (!user.has("nickname")) {
                put(user, "nickname", "user" + user.optString("id"));
            }
            // a user made by a third party's sign-in has no mobile bound until one binds it
            put(user, "is_bind_mobile", user.has("mobile"));
        }
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, user.optString("id"));
        JSONObject result = merge(ok(), user);
        put(result, "sid", sid);
        put(result, "user_id", user.opt("id"));
        return result;
    }

    private static JSONObject upload(Map<String, String> params) {
        JSONObject result = ok();
        String name = params.containsKey("filename") ? params.get("filename") : "file";
        put(result, "endpoint", url() + "/oss");
        put(result, "bucket", "app");
        put(result, "upload_filename", (params.containsKey("scene") ? params.get("scene") : "file") + "/" + UUID.randomUUID() + "_" + name);
        put(result, "access_key_id", "stub");
        put(result, "access_key_secret", "stub");
        put(result, "security_token", "stub");
        return result;
    }

    /**
     * "member": the viewer's own fields from the collection that lists who belongs to the found
     * item (a family's role for the member who asks); none for one who doesn't belong.
     */
    private static void member(JSONObject result, JSONObject found, JSONObject member, Map<String, String> params, JSONObject me) {
        JSONArray members = collection(member.optString("from"));
        for (int i = 0; i < members.length(); i++) {
            JSONObject one = members.optJSONObject(i);
            if (one != null && me.optString("id").equals(one.optString("id"))
                    && found.optString("id").equals(one.optString(member.optString("key")))
                    && matches(one, member.optJSONObject("filter"), params, me)) {
                JSONArray fields = member.optJSONArray("fields");
                for (int f = 0; f < fields.length(); f++) {
                    put(result, fields.optString(f), one.opt(fields.optString(f)));
                }
            }
        }
    }

    /** One page of a collection, items matching the route's filter, under the route's field. */
    private static JSONObject page(JSONObject route, Map<String, String> params, JSONObject me) {
        JSONArray items = matching(route, params, me);
        // "sort": in the order of a number field ("-field": the highest first), as a ranking
        if (route.has("sort")) {
            String field = route.optString("sort").replace("-", "");
            int sign = route.optString("sort").startsWith("-") ? -1 : 1;
            List<JSONObject> sorted = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                sorted.add(items.optJSONObject(i));
            }
            sorted.sort((a, b) -> sign * Double.compare(a.optDouble(field, 0), b.optDouble(field, 0)));
            items = new JSONArray(sorted);
        }
        int perPage = route.optInt("per_page", 20);
        int page = Math.max(1, parseInt(params.get("page"), 1));
        int total = Math.max(1, (items.length() + perPage - 1) / perPage);
        JSONArray slice = new JSONArray();
        JSONArray follows = me == null || !route.optBoolean("mark_following") ? null : me.optJSONArray("following_ids");
        for (int i = (page - 1) * perPage; i < Math.min(items.length(), page * perPage); i++) {
            if (follows == null) {
                slice.put(items.opt(i));
            } else {
                JSONObject copy = parse(items.optJSONObject(i).toString());
                put(copy, "following", contains(follows, copy.optString("id")));
                slice.put(copy);
            }
        }
        JSONObject result = ok();
        if (route.optJSONObject("value") != null) {
            merge(result, (JSONObject) resolve(route.optJSONObject("value"), params, me));
        }
        put(result, route.optString("field", route.optString("from")), slice);
        put(result, "current_page", page);
        put(result, "total_page", total);
        put(result, "per_page", perPage);
        put(result, "total_entries", items.length());
        if (route.has("count_field")) {
            put(result, route.optString("count_field"), items.length());
        }
        return result;
    }

    /**
     * The items of the route's collection that match its filter, leaving out those that match a
     * field of its "except" (the viewer, in a list of other people) and those whose number field
     * lies outside the two numbers of its "range" text (an age filter such as "18-25岁").
     */
    private static JSONArray matching(JSONObject route, Map<String, String> params, JSONObject me) {
        JSONArray all = collection(route.optString("from"));
        JSONObject except = route.optJSONObject("except");
        JSONObject range = route.optJSONObject("range");
        // "unless": leaving out the items whose id is that of an item another collection lists
        JSONArray unless = route.optJSONObject("unless") == null ? new JSONArray() : matching(route.optJSONObject("unless"), params, me);
        JSONArray items = new JSONArray();
        outer:
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.optJSONObject(i);
            if (item == null || !matches(item, route.optJSONObject("filter"), params, me)) {
                continue;
            }
            for (int u = 0; u < unless.length(); u++) {
                if (item.optString("id").equals(unless.optJSONObject(u).optString("id"))) {
                    continue outer;
                }
            }
            for (Iterator<String> it = except == null ? Collections.<String>emptyIterator() : except.keys(); it.hasNext(); ) {
                String field = it.next();
                JSONObject one = new JSONObject();
                put(one, field, resolve(except.opt(field), params, me));
                if (!"".equals(one.opt(field)) && matches(item, one, params, me)) {
                    continue outer;
                }
            }
            for (Iterator<String> it = range == null ? Collections.<String>emptyIterator() : range.keys(); it.hasNext(); ) {
                String field = it.next();
                Matcher bounds = Pattern.compile("(\\d+)\\D+(\\d+)").matcher(String.valueOf(resolve(range.opt(field), params, me)));
                if (bounds.find() && (item.optInt(field) < Integer.parseInt(bounds.group(1)) || item.optInt(field) > Integer.parseInt(bounds.group(2)))) {
                    continue outer;
                }
            }
            items.put(item);
        }
        // "sum": one item for each value of the "by" field, its "field" summed (the gifts one
        // received, a gift a row), with that value as its id
        JSONObject sum = route.optJSONObject("sum");
        if (sum != null) {
            Map<String, JSONObject> summed = new LinkedHashMap<>();
            for (int i = 0; i < items.length(); i++) {
                String by = items.optJSONObject(i).optString(sum.optString("by"));
                JSONObject one = summed.get(by);
                if (one == null) {
                    one = parse(items.optJSONObject(i).toString());
                    put(one, "id", value(by));
                    put(one, sum.optString("field"), 0);
                    summed.put(by, one);
                }
                put(one, sum.optString("field"), one.optInt(sum.optString("field")) + items.optJSONObject(i).optInt(sum.optString("field")));
            }
            items = new JSONArray(summed.values());
        }
        return items;
    }

    private static boolean matches(JSONObject item, JSONObject filter, Map<String, String> params, JSONObject me) {
        if (filter == null) {
            return true;
        }
        for (Iterator<String> it = filter.keys(); it.hasNext(); ) {
            String field = it.next();
            Object value = resolve(filter.opt(field), params, me);
            if (value instanceof JSONArray || item.opt(field) instanceof JSONArray) {
                // a list on either side: the other side's value is one of its entries
                if (value instanceof JSONArray ? !contains((JSONArray) value, text(item, field)) : !contains(item.optJSONArray(field), String.valueOf(value))) {
                    return false;
                }
                continue;
            }
            String wanted = String.valueOf(value);
            if (!wanted.isEmpty() && !"null".equals(wanted) && !wanted.equals(text(item, field))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A new item of a collection from the sent fields, with a new id, its time and its owner;
     * the route's "set" fields are added ("@id" is the new id).
     */
    private static JSONObject create(JSONObject route, Map<String, String> params, JSONObject me) {
        JSONObject item = new JSONObject();
        put(item, "id", nextId++);
        put(item, "created_at", System.currentTimeMillis() / 1000);
        apply(item, params);
        if (me != null) {
            put(item, route.optString("owner", "user"), me);
            put(item, "user_id", me.opt("id"));
            JSONArray copied = route.optJSONArray("me_fields");
            for (int i = 0; copied != null && i < copied.length(); i++) {
                put(item, copied.optString(i), me.opt(copied.optString(i)));
            }
        }
        JSONArray lists = route.optJSONArray("lists");
        for (int i = 0; lists != null && i < lists.length(); i++) {
            JSONArray values = new JSONArray();
            for (String value : item.optString(lists.optString(i)).split(",")) {
                if (!value.isEmpty()) {
                    values.put(fileUrl(value));
                }
            }
            put(item, lists.optString(i), values);
        }
        JSONObject set = route.optJSONObject("set");
        if (set != null) {
            for (Iterator<String> it = set.keys(); it.hasNext(); ) {
                String k = it.next();
                put(item, k, "@id".equals(set.opt(k)) ? item.optString("id") : resolve(set.opt(k), params, me));
            }
        }
        join(item, route.optJSONObject("join"), item.optString(route.optJSONObject("join") == null ? "" : route.optJSONObject("join").optString("param")));
        // "keep_id": the new item's id is kept on the item of another collection that a sent field
        // names (a family keeps the voice room made for it)
        JSONObject keep = route.optJSONObject("keep_id");
        JSONObject keeper = keep == null ? null : find(keep.optString("in"), "id", params.get(keep.optString("param")));
        if (keeper != null) {
            put(keeper, keep.optString("field"), item.opt("id"));
        }
        // "unique": an earlier item with the same values of these fields is replaced
        JSONArray unique = route.optJSONArray("unique");
        JSONArray items = collection(route.optString("into"));
        for (int i = items.length() - 1; unique != null && i >= 0; i--) {
            boolean same = true;
            for (int f = 0; f < unique.length(); f++) {
                same &= String.valueOf(item.opt(unique.optString(f))).equals(String.valueOf(items.optJSONObject(i).opt(unique.optString(f))));
            }
            if (same) {
                items.remove(i);
            }
        }
        items.put(item);
        return item;
    }

    /**
     * "join" copies fields of the item of another collection that a sent field names onto the
     * item, or onto its field "into" (the user who takes a seat onto the room's seat).
     */
    private static void join(JSONObject item, JSONObject join, String id) {
        JSONObject joined = join == null ? null : find(join.optString("from"), "id", id);
        JSONObject into = joined == null || !join.has("into") ? item : item.optJSONObject(join.optString("into"));
        for (Iterator<String> it = joined == null || into == null ? Collections.<String>emptyIterator() : join.optJSONObject("fields").keys(); it.hasNext(); ) {
            String k = it.next();
            put(into, k, joined.opt(join.optJSONObject("fields").optString(k)));
        }
    }

    /**
     * Adds "by" (1 unless given) to a number field of the item that the route's param names, never
     * below 0, and puts the route's "set" fields on it; null when there is no such item.
     */
    private static JSONObject count(JSONObject route, Map<String, String> params) {
        JSONObject item = find(route.optString("from"), route.optString("key", "id"), param(params, route));
        if (item != null) {
            put(item, route.optString("field"), Math.max(0, item.optInt(route.optString("field")) + route.optInt("by", 1)));
            merge(item, route.optJSONObject("set"));
        }
        return item;
    }

    /**
     * Buys count of an item (a gift) with the signed-in user's diamonds: the price times the count
     * comes off diamond_info.amount and the sale is kept in the route's "into" collection; too few
     * diamonds answer -401 (recharge) with the route's "recharge". A route with "amount" spends
     * the sent field of that name instead, and answers with the kept item; one with "each" charges
     * once for each user that the sent field of that name lists, or that its "all" matches. The
     * user that the route's "to" field names is the answer's receiver.
     */
    private static JSONObject spend(JSONObject route, Map<String, String> params, JSONObject me) {
        boolean sum = route.has("amount");
        JSONObject item = sum ? new JSONObject() : find(route.optString("from"), route.optString("key", "id"), param(params, route));
        if (item == null) {
            return error(-1, "not found");
        }
        if (me == null) {
            return error(-100, "not logged in");
        }
        int count = Math.max(1, parseInt(params.get(route.optString("count", "count")), 1));
        int cost = sum ? Math.max(0, parseInt(params.get(route.optString("amount")), 0)) : item.optInt("price") * count;
        // "each": one for each of the users that the sent field lists
        int receivers = 0;
        for (String value : route.has("each") && params.get(route.optString("each")) != null ? params.get(route.optString("each")).split(",") : new String[0]) {
            receivers += value.trim().isEmpty() ? 0 : 1;
        }
        // "all": a gift to all (the sent field that "all" names says so) goes to each user it matches
        JSONObject all = route.optJSONObject("all");
        if (receivers == 0 && all != null && String.valueOf(params.get(all.optString("param"))).startsWith("all")) {
            receivers = matching(all, params, me).length();
        }
        cost *= Math.max(1, receivers);
        JSONObject diamonds = me.optJSONObject("diamond_info");
        int amount = diamonds == null ? 0 : diamonds.optInt("amount");
        if (amount < cost) {
            JSONObject result = error(-401, "not enough diamonds");
            put(result, "recharge", route.optJSONObject("recharge"));
            return result;
        }
        put(diamonds, "amount", amount - cost);
        JSONObject made = create(route, params, me);
        JSONObject result = merge(ok(), sum ? made : item);
        if (!sum) {
            put(result, "num", count);
            put(made, "name", item.opt("name"));
            put(made, "image_url", item.opt("image_url"));
            put(made, "num", count);
            put(made, "gift_id", item.opt("id"));
            put(result, route.optString("owner", "user"), me);
        }
        if (route.has("to")) {
            put(result, "receiver", find("users", "id", params.get(route.optString("to"))));
            put(made, "receiver_id", params.get(route.optString("to")));
        }
        put(result, "diamond_amount", amount - cost);
        return merge(result, (JSONObject) resolve(route.optJSONObject("value"), params, me));
    }

    /**
     * One new item for each comma-separated value of the route's split field, kept under its
     * "as" name; the answer lists them under the route's field.
     */
    private static JSONObject createEach(JSONObject route, Map<String, String> params, JSONObject me) {
        JSONArray items = new JSONArray();
        String values = params.get(route.optString("split"));
        // "unless": none for a value that is the id of an item another collection lists (one the
        // viewer blocked)
        JSONArray unless = route.optJSONObject("unless") == null ? new JSONArray() : matching(route.optJSONObject("unless"), params, me);
        if (values != null && !values.isEmpty()) {
            outer:
            for (String value : values.split(",")) {
                for (int u = 0; u < unless.length(); u++) {
                    if (value.equals(unless.optJSONObject(u).optString("id"))) {
                        continue outer;
                    }
                }
                Map<String, String> one = new LinkedHashMap<>();
                one.put(route.optString("as", route.optString("split")), value);
                items.put(create(route, one, me));
            }
        }
        JSONObject result = ok();
        put(result, route.optString("field", route.optString("into")), items);
        return result;
    }

    private static void apply(JSONObject item, Map<String, String> params) {
        outer:
        for (Map.Entry<String, String> e : params.entrySet()) {
            for (String common : COMMON) {
                if (common.equals(e.getKey())) {
                    continue outer;
                }
            }
            if (item.optJSONObject(e.getKey()) != null && item.optJSONObject(e.getKey()).has("list") && !(value(e.getValue()) instanceof JSONObject)) {
                // a tag field ({"list": [...]}) is sent as its comma-separated words
                put(item.optJSONObject(e.getKey()), "list", new JSONArray(e.getValue() == null || e.getValue().isEmpty() ? new ArrayList<String>() : Arrays.asList(e.getValue().split(","))));
            } else if (!"id".equals(e.getKey()) || !item.has("id")) {
                put(item, e.getKey(), fileUrl(value(e.getValue())));
            }
        }
    }

    /** An uploaded file's key becomes the address it is read from. */
    private static Object fileUrl(Object value) {
        synchronized (files) {
            return value instanceof String && files.containsKey(value) ? url() + "/files/" + value : value;
        }
    }

    private static JSONObject find(String from, String key, String value) {
        if (value == null) {
            return null;
        }
        JSONArray items = collection(from);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null && value.equals(text(item, key))) {
                return item;
            }
        }
        return null;
    }

    /** Adds an id to a list field of the user (or takes it off), keeping each id once. */
    private static void link(JSONObject user, String field, String id, boolean add) {
        JSONArray ids = user.optJSONArray(field);
        JSONArray kept = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (!String.valueOf(ids.opt(i)).equals(id)) {
                kept.put(ids.opt(i));
            }
        }
        if (add && id != null) {
            kept.put(value(id));
        }
        put(user, field, kept);
    }

    private static boolean contains(JSONArray values, String value) {
        for (int i = 0; values != null && i < values.length(); i++) {
            if (String.valueOf(values.opt(i)).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static void remove(String from, String key, String value, JSONObject filter, Map<String, String> params, JSONObject me) {
        JSONArray items = collection(from);
        for (int i = items.length() - 1; i >= 0; i--) {
            JSONObject item = items.optJSONObject(i);
            if (item != null && value != null && value.equals(text(item, key)) && matches(item, filter, params, me)) {
                items.remove(i);
            }
        }
    }

    private static JSONObject me(Map<String, String> params) {
        String id = sessions.get(params.get("sid"));
        return id == null ? null : find("users", "id", id);
    }

    /** The sent field that the route's "param" names; "@me" is the signed-in user's id. */
    private static String param(Map<String, String> params, JSONObject route) {
        String name = route.optString("param", "id");
        JSONObject me = "@me".equals(name) ? me(params) : null;
        return me != null ? me.optString("id") : params.get(name);
    }

    /**
     * A seed template with its references filled in: "@me" is the signed-in user ("@me:x" its
     * field x, "@me:x.y" a field of that), "@name" a whole collection, "@param:x" the sent field
     * x, "@config" the client config, "@now" the time in seconds ("@now+60" a minute on) and
     * "@new_id" a new id.
     */
    private static Object resolve(Object template, Map<String, String> params, JSONObject me) {
        if (template instanceof String) {
            String s = (String) template;
            if ("@me".equals(s)) {
                return me == null ? JSONObject.NULL : me;
            }
            if (s.startsWith("@me:")) {
                return me == null ? "" : at(me, s.substring(4));
            }
            if ("@config".equals(s)) {
                return config;
            }
            if (s.startsWith("@now")) {
                return System.currentTimeMillis() / 1000 + parseInt(s.substring(4).replace("+", ""), 0);
            }
            if ("@new_id".equals(s)) {
                return nextId++;
            }
            if (s.startsWith("@param:")) {
                String v = params.get(s.substring(7));
                return v == null ? "" : v;
            }
            if (s.startsWith("@") && data.containsKey(s.substring(1))) {
                return data.get(s.substring(1));
            }
            return s;
        }
        if (template instanceof JSONObject) {
            JSONObject in = (JSONObject) template;
            JSONObject out = new JSONObject();
            for (Iterator<String> it = in.keys(); it.hasNext(); ) {
                String k = it.next();
                put(out, k, resolve(in.opt(k), params, me));
            }
            return out;
        }
        if (template instanceof JSONArray) {
            JSONArray in = (JSONArray) template;
            JSONArray out = new JSONArray();
            for (int i = 0; i < in.length(); i++) {
                out.put(resolve(in.opt(i), params, me));
            }
            return out;
        }
        return template == null ? new JSONObject() : template;
    }

    private static JSONObject ok() {
        JSONObject o = new JSONObject();
        put(o, "error", 0);
        put(o, "error_reason", "");
        return o;
    }

    private static JSONObject error(int code, String reason) {
        JSONObject o = new JSONObject();
        put(o, "error", code);
        put(o, "error_reason", reason);
        return o;
    }

    private static JSONObject merge(JSONObject into, JSONObject from) {
        if (from != null) {
            for (Iterator<String> it = from.keys(); it.hasNext(); ) {
                String k = it.next();
                if (!"error".equals(k)) {
                    put(into, k, from.opt(k));
                }
            }
        }
        return into;
    }

    private static Object value(String s) {
        if (s == null) {
            return JSONObject.NULL;
        }
        String t = s.trim();
        if ((t.startsWith("{") && t.endsWith("}")) || (t.startsWith("[") && t.endsWith("]"))) {
            try {
                return t.startsWith("{") ? new JSONObject(t) : new JSONArray(t);
            } catch (JSONException e) {
                return s;
            }
        }
        if (t.matches("-?\\d{1,9}")) {
            return Integer.parseInt(t);
        }
        if ("true".equals(t) || "false".equals(t)) {
            return Boolean.parseBoolean(t);
        }
        return s;
    }

    /** A field of the item; "a.b" is field b of its field a. */
    private static Object at(JSONObject item, String field) {
        Object v = item;
        for (String name : field.split("\\.")) {
            v = v instanceof JSONObject ? ((JSONObject) v).opt(name) : null;
        }
        return v;
    }

    /** A field of the item as text. */
    private static String text(JSONObject item, String field) {
        Object v = at(item, field);
        return v == null ? null : String.valueOf(v);
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static void put(JSONObject o, String k, Object v) {
        try {
            o.put(k, v);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new IllegalStateException("bad seed: " + e.getMessage(), e);
        }
    }

    private static void decode(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!k.isEmpty()) {
                into.put(k, v);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }
}
