package jobs.part10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import stubs.server.StubServer;

/** Reporting a user from the menu of the user's page. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void reportUserWithReason() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.profile("Alice");
        host.step("tap iv_more");
        host.step("tap Report");
        assertEquals("ReportCylActivity", host.top().getClass().getSimpleName());
        host.step("tap 广告");
        host.step("type et_explain spam links");
        host.step("tap sb_meanwhile_pull_black");
        host.step("tap tv_report");
        host.step("wait 500");
        StubServer.Request sent = null;
        for (StubServer.Request r : StubServer.requests()) {
            if (r.path.equals("/api/users/submit_base_by_params")) {
                sent = r;
            }
        }
        assertEquals("10001", sent.params.get("user_id"));
        JSONObject complain = StubServer.collection("complains").getJSONObject(0);
        assertEquals("1", complain.optString("complain_type"));
        assertEquals("spam links", complain.optString("content"));
        assertEquals("0", complain.optString("black"));
    }

    @Test
    public void aReportWithoutPicturesIsNotToldTheUploadFailed() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000003");
        host.profile("Dave");
        host.step("tap iv_more");
        host.step("tap Report");
        host.step("tap 广告");
        host.step("tap tv_report");
        host.step("wait 500");
        assertEquals("10004", Host.last("/api/users/submit_base_by_params").params.get("user_id"));
        assertFalse(ShadowToast.showedToast("Upload failed"));
    }
}
