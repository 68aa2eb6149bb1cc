// Stand-in for PictureSelector's selection settings.
package com.luck.picture.lib.config;

import com.luck.picture.lib.style.PictureParameterStyle;

public class PictureSelectionConfig {
    /** Media type to choose: 0 all, 1 images, 2 videos, 3 audio. */
    public int chooseMode;
    public PictureParameterStyle style;
    /** The WeChat-like style, which takes the bundled arrow icons and leaves upResId and downResId aside. */
    public boolean isWeChatStyle;
    public int upResId;
    public int downResId;
}
