package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONArray;
import org.json.JSONObject;

import app.websocket.EventBus2;
import stubs.server.StubServer;

/**
 * Does the host's part for the app under Robolectric: starts the launcher and each activity that
 * the app starts, finishes what the app finishes, and after each step lets the main looper and the
 * app's background work settle.
 */
public class Host {
    private final PrintStream out;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** What the app last asked of another app (a chooser, the camera), which `pick` answers. */
    public Intent asked;
    private int toastsBefore;
    private int toastsAtStep;
    /** The permission request that the system's prompt answered last. */
    private PermissionsRequest prompted;

    public Host(PrintStream out) {
        this.out = out;
    }

    /** Starts the server stand-in on a free port, once, and points the app at it. */
    public static void serve() throws Exception {
        if (System.getProperty("app.server.url") == null) {
            StubServer.start(0);
            System.setProperty("app.server.url", "http://127.0.0.1:" + StubServer.getPort());
        }
    }

    /**
     * Starts the launcher and, as a person does on a first start, accepts the privacy agreement
     * and closes the permission guide that follows it.
     */
    public Activity launch() {
        Activity launcher = open();
        for (int i = 0; i < 10 && find("Agree") == null; i++) {
            pass(100);
        }
        if (find("Agree") != null) {
            tap("Agree");
            settle();
            tap("tv_cancel");
            settle();
        }
        return launcher;
    }

    /** The last request that the server stand-in received on a path, or null. */
    public static StubServer.Request last(String path) {
        StubServer.Request found = null;
        for (StubServer.Request request : StubServer.requests()) {
            if (request.path.equals(path)) {
                found = request;
            }
        }
        return found;
    }

    /** The first item of the server stand-in's collection whose field holds the value, or null. */
    public static JSONObject stored(String collection, String field, Object value) {
        JSONArray items = StubServer.collection(collection);
        for (int i = 0; i < items.length(); i++) {
            if (String.valueOf(value).equals(items.optJSONObject(i).optString(field))) {
                return items.optJSONObject(i);
            }
        }
        return null;
    }

    /** Starts the launcher activity that the manifest names. */
    public Activity open() {
        // a fresh start: the app keeps no session between runs, but its statics live on between tests
        com.app.model.RuntimeData.getInstance().setSid("");
        com.app.model.RuntimeData.getInstance().setLoginStatus(false);
        freshPushChannel();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, PackageManager.MATCH_ALL);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        main.setComponent(new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
        return start(main);
    }

    /**
     * Starts the launcher and signs in by phone as a person does (LoginActivity, PhoneLoginActivity:
     * number, code, log in); the server stand-in signs in the seed user with that mobile, or makes
     * a new one. Returns the top activity, MainActivity for a seed user.
     */
    public Activity signIn(String mobile) throws Exception {
        launch();
        step("wait 3000");
        step("tap tv_phone_login");
        step("type et_phone " + mobile);
        step("tap tv_send_verifycode");
        step("type et_verifiycode 1234");
        step("tap tv_phone_login");
        step("wait 1000");
        return top();
    }

    /** From the home tab's list, the profile of the user with that name, as a person taps it. */
    public Activity profile(String name) throws Exception {
        step("tap 首页");
        step("tap " + name);
        return top();
    }

    /** The chat with that user, from the user's profile. */
    public Activity chat(String name) throws Exception {
        profile(name);
        step("tap 私信");
        return top();
    }

    /** The called user's device answers the call through the server, which pushes it to the caller. */
    public void answer(String callId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.url() + "/api/dialogs/get_agora_dialog_by_room").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("id=" + callId + "&action=accept").getBytes(StandardCharsets.UTF_8));
        c.getInputStream().close();
        step("wait 1500");
    }

    /**
     * A new process has no push link yet and no listeners of the pages of an earlier run: its
     * router listens on a new channel, and sign-in makes the call manager again.
     */
    private static void freshPushChannel() {
        try {
            java.lang.reflect.Field field = app.websocket.EventBus2.class.getDeclaredField("instance");
            field.setAccessible(true);
            app.websocket.EventBus2 old = (app.websocket.EventBus2) field.get(null);
            if (old != null) {
                old.stopClient();
                if (old.timer != null) {
                    old.timer.cancel();
                }
                field.set(null, null);
            }
            videocall.VideoCallManager.instance = null;
            com.app.model.RuntimeData.getInstance().getAppConfig().appFunctionRouter = new app.navigation.AppRouter();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs out the user of a test before: the app's statics outlive a test under Robolectric. */
    public static void signOut() {
        com.app.model.RuntimeData.getInstance().setSid("");
        com.app.model.RuntimeData.getInstance().setUser(null);
        com.app.model.RuntimeData.getInstance().setUserId("");
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            out.println("! no activity class " + intent.getComponent().getClassName());
            return top();
        }
        // as Android does: the old page pauses, the new one starts, then the old one stops
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1).pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        controller.setup();
        if (previous != null) {
            previous.stop();
        }
        settle();
        return top();
    }

    /** Runs the main looper and waits for background work until nothing is left to do. */
    public void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        // a round spent waiting on the server doesn't count, so a slow answer on a loaded
        // machine is waited for (up to a minute)
        for (int round = 0, waited = 0; round < 300 && quiet < 5; round++) {
            boolean waiting = requestsInFlight() && waited++ < 6000;
            boolean busy = !main.isIdle() || waiting;
            if (waiting) {
                round--;
            }
            main.idle();
            busy |= follow();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** True while a thread of the app waits on its server. */
    private static boolean requestsInFlight() {
        try {
            java.lang.reflect.Field pool = com.app.model.net.HTTPCaller.class.getDeclaredField("executor");
            pool.setAccessible(true);
            java.util.concurrent.ThreadPoolExecutor executor =
                    (java.util.concurrent.ThreadPoolExecutor) pool.get(com.app.model.net.HTTPCaller.Instance());
            if (!executor.getQueue().isEmpty()) {
                return true;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith("com.app.model.net.HTTPCaller")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts what the app started and closes what it finished; true when anything changed. */
    private boolean follow() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                out.println("! the app asked for " + next.getAction() + " " + next.getData());
                asked = next;
                continue;
            }
            start(next);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                controller.pause();
                if (i > 0) {
                    giveResult(stack.get(i - 1).get(), controller.get());
                }
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
                controller.stop().destroy();
                changed = true;
            }
        }
        return changed;
    }

    /** Hands what a finished activity set with setResult to the one that started it for a result. */
    private void giveResult(Activity caller, Activity finished) {
        int code = shadowOf(finished).getResultCode();
        Intent data = shadowOf(finished).getResultIntent();
        try {
            shadowOf(caller).receiveResult(finished.getIntent(), code, data);
        } catch (RuntimeException notForResult) {
            // started without a request code: nobody waits for its result
        }
    }

    public void step(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        toastsBefore = toastsAtStep;
        toastsAtStep = ShadowToast.shownToastCount();
        switch (words[0]) {
            case "tap":
                View list = words.length == 3 && words[2].matches("\\d+") ? find(words[1]) : null;
                if (list instanceof RecyclerView || list instanceof AbsListView || list instanceof ViewPager) {
                    View item = item(list, Integer.parseInt(words[2]));
                    touch(list, item.getLeft() - list.getScrollX() + item.getWidth() / 2f,
                            item.getTop() - list.getScrollY() + item.getHeight() / 2f, 100);
                } else {
                    tap(line.substring(4).trim());
                }
                break;
            case "hold":
                View held = pressable(shown(line.substring(5, line.lastIndexOf(' ')).trim()));
                touch(held, held.getWidth() / 2f, held.getHeight() / 2f,
                        Long.parseLong(line.substring(line.lastIndexOf(' ') + 1)));
                break;
            case "longtap":
                View pressed = shown(line.substring(8).trim());
                while (!pressed.isLongClickable() && pressed.getParent() instanceof View) {
                    pressed = (View) pressed.getParent();
                }
                pressed.performLongClick();
                break;
            case "link":
                // a tap on a link in the shown web page: its client is handed the link (the url, or one relative to the page)
                WebView page = (WebView) shownWhere(top().getWindow().getDecorView(), v -> v instanceof WebView);
                String href = URI.create(page.getUrl()).resolve(line.substring(5).trim()).toString();
                if (!shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, href)) {
                    page.loadUrl(href);
                }
                break;
            case "pick":
                pick(new File(line.substring(5).trim()));
                break;
            case "install":
                PackageInfo installed = new PackageInfo();
                installed.packageName = words[1];
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
                break;
            case "push":
                // as the server does for another user's action, once the app's push connection is up
                for (int i = 0; i < 100 && !EventBus2.getInstance().isConnected(); i++) {
                    pass(100);
                }
                String[] push = line.split("\\s+", 4);
                StubServer.push(push[1], push[2], new JSONObject(push[3]));
                break;
            case "store":
                StubServer.collection(words[1]).put(new JSONObject(words[2]));
                break;
            case "pull":
                // the pull reaches the nearest refresh layout around the list that takes it
                View refresh = find(words[1]);
                while (refresh != null && !(refresh instanceof RefreshLayout && ((RefreshLayout) refresh).autoRefresh())) {
                    refresh = refresh.getParent() instanceof View ? (View) refresh.getParent() : null;
                }
                if (refresh == null) {
                    throw new IllegalArgumentException("no list to refresh named " + words[1]);
                }
                break;
            case "scroll":
                scrollToEnd(find(words[1]));
                break;
            case "type":
                View field = find(words[1]);
                if (!(field instanceof EditText)) {
                    throw new IllegalArgumentException("no text field " + words[1]);
                }
                ((EditText) field).setText(words.length > 2 ? words[2] : "");
                break;
            case "back":
                Dialog dialog = topDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else if (top() != null) {
                    // the key itself, as a device sends it, so that a widget's onKeyDown runs
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "allow":
                // as a person allows the system's permission prompt, before the app asks or once it has asked
                List<String> allowed = new ArrayList<>();
                for (String permission : line.substring(6).trim().split("\\s+")) {
                    allowed.add("android.permission." + permission);
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission." + permission);
                }
                answerPrompt(allowed);
                break;
            case "answer":
                // the called user answers on their device: the call named, else the last one placed
                JSONArray calls = StubServer.collection("dialogs");
                answer(words.length > 1 ? words[1] : calls.getJSONObject(calls.length() - 1).getString("id"));
                break;
            case "wait":
                // in real time too, which the buttons' 500 ms guard counts
                passInRealTime(Long.parseLong(words[1]));
                break;
            case "open":
                start(intent(line.substring(5).trim()));
                break;
            case "screen":
                screen();
                break;
            case "views":
                Layouts shown = layouts();
                shown.print(out);
                for (String fault : shown.faults()) {
                    out.println("! " + fault);
                }
                break;
            case "touch":
                View touched = pressable(shown(line.substring(6).trim()));
                new Layouts(touched.getRootView()).touch(touched);
                break;
            case "shot":
                shot(words[1]);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
    }

    /**
     * The system's prompt answers the request for these permissions that the top activity made
     * and that is not answered yet, as the system hands it back (to the asking fragment through it).
     */
    private void answerPrompt(List<String> allowed) {
        PermissionsRequest request = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
        if (request == null || request == prompted || Collections.disjoint(allowed, Arrays.asList(request.requestedPermissions))) {
            return;
        }
        prompted = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = top().checkSelfPermission(request.requestedPermissions[i]);
        }
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Lets time pass, 100 ms a step, until the condition holds or 10 s are gone; true when it holds. */
    public boolean waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            step("wait 100");
        }
        return condition.getAsBoolean();
    }

    /** "pkg.Class key=value key:int=1 key:long=2 key:bool=true" as an explicit intent. */
    public Intent intent(String spec) {
        String[] parts = spec.split("\\s+");
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), parts[0]);
        for (int i = 1; i < parts.length; i++) {
            String key = parts[i].substring(0, parts[i].indexOf('='));
            String value = parts[i].substring(parts[i].indexOf('=') + 1);
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":long")) {
                intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    public Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (onTop(shown.get(i))) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** A shown dialog of the top activity: one of an activity underneath is hidden with it. */
    private boolean onTop(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return dialog.isShowing() && (!(context instanceof Activity) || context == top());
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (popup() != null) {
            roots.add(popup().getContentView());
        }
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    /** The shown view with that id name, or else the shown text view with that text. */
    public View find(String target) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(target, "id", RuntimeEnvironment.getApplication().getPackageName());
        for (View root : roots()) {
            // the shown one: a hidden tab may hold a view with the same id before it
            View view = id != 0 ? shownWhere(root, v -> v.getId() == id) : null;
            if (view != null) {
                return view;
            }
            view = shownWhere(root, v -> v instanceof TextView && target.equals(((TextView) v).getText().toString()));
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private View shownWhere(View view, Predicate<View> match) {
        if (!view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownWhere(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The n-th item (from 0) of a list or pager, brought into view. */
    private View item(View list, int n) {
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(n);
        } else if (list instanceof AbsListView) {
            ((AbsListView) list).setSelection(n);
        } else {
            ((ViewPager) list).setCurrentItem(n, false);
        }
        pass(100);
        if (list instanceof RecyclerView) {
            return ((RecyclerView) list).getLayoutManager().findViewByPosition(n);
        }
        if (list instanceof AbsListView) {
            return ((AbsListView) list).getChildAt(n - ((AbsListView) list).getFirstVisiblePosition());
        }
        ViewGroup pager = (ViewGroup) list;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new IllegalArgumentException("no item " + n);
    }

    /** A finger on the view at x, y (the view's own coordinates) for that long, then lifted. */
    private void touch(View view, float x, float y, long ms) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // in real time too, which the app's recorder counts
        passInRealTime(ms);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        pass(100);
    }

    /** Scrolls the list down to its end, a screen at a time, as a finger does. */
    private void scrollToEnd(View list) {
        for (int i = 0; i < 100 && list.canScrollVertically(1); i++) {
            if (list instanceof AbsListView) {
                ((AbsListView) list).scrollListBy(list.getHeight());
            } else {
                list.scrollBy(0, list.getHeight());
            }
        }
    }

    /**
     * Answers the app's request for a picture or video as the system's picker does, with the
     * file; the camera writes it where the app asked.
     */
    private void pick(File file) throws Exception {
        if (asked == null) {
            throw new IllegalStateException("the app asked for no picture");
        }
        Intent data = new Intent().setData(Uri.fromFile(file.getAbsoluteFile()));
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream shot = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                Files.copy(file.toPath(), shot);
            }
            data = null;
        }
        shadowOf(top()).receiveResult(asked, Activity.RESULT_OK, data);
        asked = null;
    }

    /** Lets the time pass, and at least as long in real time. */
    private void passInRealTime(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        pass(ms);
        Thread.sleep(Math.max(0, end - System.currentTimeMillis()));
    }

    /** Lets the time pass, 100 ms at a time, settling after each. */
    private void pass(long ms) {
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            settle();
        }
    }

    public void tap(String target) {
        pressable(shown(target)).performClick();
    }

    /** The view, or the nearest one around it that takes a press. */
    private View pressable(View view) {
        View clicked = view;
        while (!clicked.isClickable() && clicked.getParent() instanceof View) {
            clicked = (View) clicked.getParent();
        }
        return clicked.isClickable() ? clicked : view;
    }

    /** The view with that id name or text, waiting for it a while. */
    private View shown(String target) {
        View view = find(target);
        // as a person looks for it: what the app loads in the background may show a moment later
        for (int i = 0; view == null && i < 30; i++) {
            pass(100);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            view = find(target);
        }
        if (view == null) {
            throw new IllegalArgumentException("nothing shown named " + target);
        }
        return view;
    }

    /** Every shown text under the view, in order. */
    public List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown()) {
            collect(view, texts);
        }
        return texts;
    }

    private void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public void screen() {
        Activity activity = top();
        out.println("activity: " + (activity == null ? "none" : activity.getClass().getName()));
        if (activity != null) {
            out.println("  texts: " + String.join(" | ", texts(activity.getWindow().getDecorView())));
            View page = shownWhere(activity.getWindow().getDecorView(), v -> v instanceof WebView);
            if (page != null) {
                out.println("  page: " + ((WebView) page).getUrl());
            }
        }
        // a dialog shown twice is listed twice
        for (Dialog dialog : new java.util.LinkedHashSet<>(ShadowDialog.getShownDialogs())) {
            if (onTop(dialog) && dialog.getWindow() != null) {
                out.println("dialog: " + dialog.getClass().getName());
                out.println("  texts: " + String.join(" | ", texts(dialog.getWindow().getDecorView())));
            }
        }
        PopupWindow popup = popup();
        if (popup != null) {
            out.println("popup: " + popup.getClass().getName());
            out.println("  texts: " + String.join(" | ", texts(popup.getContentView())));
        }
        if (ShadowToast.shownToastCount() > toastsBefore) {
            Toast toast = ShadowToast.getLatestToast();
            List<String> texts = new ArrayList<>();
            if (toast.getView() != null) {
                collect(toast.getView(), texts);
            }
            out.println("toast: " + (texts.isEmpty() ? ShadowToast.getTextOfLatestToast() : String.join(" | ", texts)));
        }
    }

    /** The views of the top window: a popup, else the top dialog, else the activity. */
    public Layouts layouts() {
        return new Layouts(roots().get(0).getRootView());
    }

    /** The popup window that shows, or null. */
    public PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    public void shot(String file) throws Exception {
        Dialog dialog = topDialog();
        View root = dialog != null && dialog.getWindow() != null
                ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (popup() != null) {
            // the popup's window over the rest, where the window manager put it
            View window = popup().getContentView().getRootView();
            WindowManager.LayoutParams at = (WindowManager.LayoutParams) window.getLayoutParams();
            canvas.translate(at.x, at.y);
            window.draw(canvas);
        }
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        out.println("saved " + file + " (" + width + "x" + height + ")");
    }
}
