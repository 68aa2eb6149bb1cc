// Stand-in for the SVGA player's listener for taps on a named layer (SVGA animations are not rendered here).
package svgaentity;

public interface AnimKeyClickListener {
    void onKeyClick(String keyName);
}
