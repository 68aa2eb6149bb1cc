// Stand-in for the AndroidPicker library's address picker: province, city and county wheels, the pick reported on submit.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker extends WheelPicker {
    private final List<Province> provinces = new ArrayList<>();
    private OnAddressPickListener onAddressPickListener;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    public AddressPicker(Activity activity, List<Province> provinces) {
        super(activity);
        if (provinces != null) {
            this.provinces.addAll(provinces);
        }
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    private static <T> T at(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static String[] names(List<?> list) {
        if (list == null) {
            return new String[0];
        }
        String[] values = new String[list.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(list.get(i));
        }
        return values;
    }

    private Province province() {
        return at(provinces, provinceWheel.getValue());
    }

    private City city() {
        Province province = province();
        return province == null ? null : at(province.getCities(), cityWheel.getValue());
    }

    private void updateCities() {
        Province province = province();
        setValues(cityWheel, names(province == null ? null : province.getCities()), 0);
        updateCounties();
    }

    private void updateCounties() {
        City city = city();
        setValues(countyWheel, names(city == null ? null : city.getCounties()), 0);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        provinceWheel = newWheel(names(provinces), 0);
        cityWheel = newWheel(new String[0], 0);
        countyWheel = newWheel(new String[0], 0);
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateCities());
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateCounties());
        updateCities();
        row.addView(provinceWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(cityWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(countyWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener == null) {
            return;
        }
        City city = city();
        County county = city == null ? null : at(city.getCounties(), countyWheel.getValue());
        onAddressPickListener.onAddressPicked(province(), city, county);
    }
}
