// Stand-in for PictureSelector's screen style settings.
package com.luck.picture.lib.style;

public class PictureParameterStyle {
    /** Drawable of the folder arrow when the folder list is open, 0 for the default. */
    public int pictureTitleUpResId;
    /** Drawable of the folder arrow when the folder list is closed, 0 for the default. */
    public int pictureTitleDownResId;
}
