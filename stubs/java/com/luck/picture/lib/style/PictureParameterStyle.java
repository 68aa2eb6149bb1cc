// Stand-in for PictureSelector's screen style settings (the library is used here under the project's own member names).
package com.luck.picture.lib.style;

public class PictureParameterStyle {
    /** Drawable of the folder arrow when the folder list is open, 0 for the default. */
    public int xZ34;
    /** Drawable of the folder arrow when the folder list is closed, 0 for the default. */
    public int PM35;
}
