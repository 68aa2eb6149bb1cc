package k.i.w.i.m.familyblack;

import exitnotify.ExitNotifyView;

public interface FamilyBlackView extends ExitNotifyView {
}
