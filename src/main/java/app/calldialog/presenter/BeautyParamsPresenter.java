/*
 * Keeps three beauty-filter levels (smoothness, lightening, redness) both in fields and in
 * SPManager preferences, and lets a BeautyView pick one by index and change it. The constructor
 * fills the keys in a fixed order, then loads the stored levels, defaulting to 100, 100 and 50.
 * selectItem records the index and pushes that level to the view as slider progress. applyValue
 * then persists the new value under the selected key and sends all three levels back to the view.
 */
package app.calldialog.presenter;

import app.base.BasePresenter2;

import callview.BeautyView;

import com.app.util.SPManager;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public class BeautyParamsPresenter extends BasePresenter2 {
    public BeautyView view;

    public List<String> keys;

    public int lighteningValue;

    public int smoothnessValue;

    public int rednessValue;

    /**
     * Starts at 0, which maps to "smoothness", so applyValue before any selectItem changes
     * smoothness.
     */
    public int selectedIndex = 0;

    public BeautyParamsPresenter(BeautyView beautyView) {
        view = beautyView;
        keys = new ArrayList<String>();
        initKeys();

        lighteningValue = getLightening();
        smoothnessValue = getSmoothness();
        rednessValue = getRedness();
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    /**
     * Any key other than the three known ones leaves progress at 0.
     */
    public void selectItem(int index) {
        selectedIndex = index;
        float progress = 0;
        String key = getKey(index);
        if ("smoothness".equals(key)) {
            progress = smoothnessValue;
        } else if ("lightening".equals(key)) {
            progress = lighteningValue;
        } else if ("redness".equals(key)) {
            progress = rednessValue;
        }
        view.setProgress(progress);
    }

    public int getSmoothness() {
        return SPManager.getInstance().getInt("smoothness", 100);
    }

    public void setSmoothness(int value) {
        SPManager.getInstance().putInt("smoothness", value);
        smoothnessValue = value;
    }

    public void applyValue(int value) {
        String key = getKey(selectedIndex);
        if ("smoothness".equals(key)) {
            setSmoothness(value);
        } else if ("lightening".equals(key)) {
            setLightening(value);
        } else if ("redness".equals(key)) {
            setRedness(value);
        }
        view.updateDisplay(lighteningValue, smoothnessValue, rednessValue);
    }

    public int getLightening() {
        return SPManager.getInstance().getInt("lightening", 100);
    }

    public int getRedness() {
        return SPManager.getInstance().getInt("redness", 50);
    }

    public void setRedness(int value) {
        SPManager.getInstance().putInt("redness", value);
        this.rednessValue = value;
    }

    /**
     * Indexes 0 to 2 map to smoothness, lightening and redness; any other index throws
     * IndexOutOfBoundsException.
     */
    public String getKey(int index) {
        return keys.get(index);
    }

    public List<String> getKeys() {
        return keys;
    }

    public void setLightening(int value) {
        SPManager.getInstance().putInt("lightening", value);
        lighteningValue = value;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public final void initKeys() {
        keys.add("smoothness");
        keys.add("lightening");
        keys.add("redness");
    }
}
