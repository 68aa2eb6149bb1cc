package com.bravatro.assemble.activity.au;

import com.bravatro.assemble.R;
import com.bravatro.assemble.activity.PerfectInformationCylActivity;

/**
 * Profile completion after the first login (review build); back is swallowed so the profile gets
 * filled in.
 */
public class PerfectInformationCylActivityAuth extends PerfectInformationCylActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_information_cyl_auth;
    }
}
