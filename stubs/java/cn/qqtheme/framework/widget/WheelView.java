// Stand-in for the AndroidPicker library's wheel; only its divider settings are used by the pickers here.
package cn.qqtheme.framework.widget;

public class WheelView {

    public static class DividerConfig {
        public float thick = 1f;
        public int color = 0xFF999999;
        public float ratio;

        public DividerConfig setThick(float thick) {
            this.thick = thick;
            return this;
        }

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }
    }
}
