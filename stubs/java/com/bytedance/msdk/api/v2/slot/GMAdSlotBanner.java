// Stand-in for the ad SDK's banner request settings; the ad stand-in serves plain banners.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {
    public int bannerSize;
    public int width;
    public int height;

    public static class Builder {
        private final GMAdSlotBanner slot = new GMAdSlotBanner();

        public Builder setBannerSize(int bannerSize) {
            slot.bannerSize = bannerSize;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            return this;
        }

        public Builder setBidNotify(boolean notify) {
            return this;
        }

        public GMAdSlotBanner build() {
            return slot;
        }
    }
}
