package c.y.l.m.live.seelive;

import c.y.l.m.live.live.LiveBaseActivityCyl;

/**
 * Base of the audience's live page, the same as the anchor's: the screen stays on, and a touch
 * outside the focused input closes the keyboard.
 */
public abstract class SeeLiveActivityCyl extends LiveBaseActivityCyl {
}
