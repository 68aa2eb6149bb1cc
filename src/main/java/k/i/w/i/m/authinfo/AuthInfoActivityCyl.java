package k.i.w.i.m.authinfo;

import com.bravatro.assemble.activity.RealNameAuthenticationCylActivity;

/**
 * Uploading ID card photos: the real-name page, opened with the AuthInfoForm that says whether
 * the photos are picked or taken.
 */
public class AuthInfoActivityCyl extends RealNameAuthenticationCylActivity {
}
