// Stand-in for PictureSelector's selection settings (the library is used here under the project's own member names).
package com.luck.picture.lib.config;

import com.luck.picture.lib.style.PictureParameterStyle;

public class PictureSelectionConfig {
    /** Media type to choose: 0 all, 1 images, 2 videos, 3 audio. */
    public int kM4;
    public PictureParameterStyle IX7;
    /** The WeChat-like style, which takes its arrows from PJ89 and Nx90. */
    public boolean KA43;
    public int PJ89;
    public int Nx90;
}
