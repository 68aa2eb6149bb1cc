package com.app.util;

import android.app.Activity;

import java.util.List;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * The hometown picker of the profile: provinces, their cities and counties.
 */
public class KiwiAddressPicker extends AddressPicker {

    public KiwiAddressPicker(Activity activity, List<Province> provinces) {
        super(activity, provinces);
    }
}
