// Stand-in for the SVGA player's loaded animation (SVGA is not rendered here): it holds nothing, so clearing it releases nothing.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    /** Releases what the entity holds. */
    public void clear() {
    }
}
