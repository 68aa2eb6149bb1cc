package jobs.part5;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;

import java.util.List;

import org.robolectric.RuntimeEnvironment;

import start.Host;
import stubs.server.StubServer;

/**
 * Signs in and goes into a live room as a person does. The app keeps the live state in statics,
 * so each room job runs in a test class of its own.
 */
final class LiveRooms {
    private LiveRooms() {
    }

    static Host signIn(String mobile) throws Exception {
        Host.signOut();
        Host host = new Host(System.out);
        host.signIn(mobile);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        return host;
    }

    /** Alice goes live in her room 20002 from the live tab. */
    static Host goLive() throws Exception {
        Host host = signIn("13800000001");
        host.step("tap 直播");
        host.step("wait 1000");
        host.step("tap start_live");
        host.step("wait 1000");
        host.step("tap ll_prepare_live");
        host.step("wait 4000");
        return host;
    }

    /** Carol watches Dave's room 20001 from the live tab. */
    static Host watch() throws Exception {
        Host host = signIn("13800000003");
        host.step("tap 直播");
        host.step("tap Shenzhen · 12人");
        return host;
    }

    /** Types a message in the room's chat input and sends it; the request it sent. */
    static StubServer.Request say(Host host, String text) throws Exception {
        host.step("tap item_inputbox_fake");
        host.step("type et_content " + text);
        host.step("tap tv_send");
        return Host.last("/api/rooms/load_barrage_messages");
    }

    static List<String> texts(Host host, Dialog dialog) {
        return host.texts(dialog.getWindow().getDecorView());
    }
}
