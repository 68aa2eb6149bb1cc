// Stand-in for the alpha video player's scale modes (the alpha player renderer is not rebuilt).
package app.player;

public enum ScaleType {
    ScaleToFill, ScaleAspectFitCenter, ScaleAspectFill, TopFill, BottomFill, LeftFill, RightFill, TopFit, BottomFit, LeftFit, RightFit
}
