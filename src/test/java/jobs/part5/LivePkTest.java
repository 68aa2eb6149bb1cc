package jobs.part5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import c.y.l.m.live.dialog.InviteAgainDialog;
import c.y.l.m.live.dialog.pk_invite.LiveInviteConfirmDialogCyl;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

/** PK between two anchors: an invite from another anchor is accepted, then another round is asked for. */
@RunWith(RobolectricTestRunner.class)
public class LivePkTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void theAnchorAcceptsAPkInviteAndIsAskedForAnotherRound() throws Exception {
        Host host = LiveRooms.goLive();
        StubServer.push("10001", "live_fight", new JSONObject("{\"invite\":true,\"fight_id\":7001,\"title\":\"Dave invites you to PK\",\"other_user_id\":10004}"));
        host.waitFor(() -> host.topDialog() instanceof LiveInviteConfirmDialogCyl);
        assertTrue(host.topDialog() instanceof LiveInviteConfirmDialogCyl);
        host.step("tap tv_accept");
        assertEquals("7001", Host.last("/api/rooms/submit_fight_invite").params.get("fightId"));
        StubServer.push("10001", "live_fight", new JSONObject("{\"pkBegin\":true,\"fight_id\":7001,\"other_user_id\":10004,\"seconds\":300}"));
        StubServer.push("10001", "live_fight", new JSONObject("{\"onceMore\":true,\"fight_id\":7001,\"content\":\"Dave wants another round\",\"other_user_id\":10004}"));
        host.waitFor(() -> host.topDialog() instanceof InviteAgainDialog);
        assertTrue(host.topDialog() instanceof InviteAgainDialog);
        assertTrue(LiveRooms.texts(host, host.topDialog()).contains("Dave wants another round"));
    }
}
