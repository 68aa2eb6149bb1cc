/*
 * Passes confirm-dialog callbacks on: cancel and dismiss go to DialogCallbackHelper with this
 * listener and the dialog type, while confirm calls YuanFenCylTabFragment.invokeFinishRefresh with
 * the held fragment, the type and the entered content.
 */
package yuanfen.topmenu;

import c.y.l.m.yuanfen.YuanFenCylTabFragment;

import com.app.dialog.ConfirmDialog;
import com.app.dialog.DialogCallbackHelper;

public final class YuanFenCylFragmentListener implements ConfirmDialog.ConfirmDialogListener {

    public final YuanFenCylTabFragment fragment;

    public YuanFenCylFragmentListener(final YuanFenCylTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(String type) {
        DialogCallbackHelper.onCancel(this, type);
    }

    @Override
    public final void onConfirm(String type, String content) {
        YuanFenCylTabFragment.invokeFinishRefresh(fragment, type, content);
    }

    @Override
    public void onDismiss(String type) {
        DialogCallbackHelper.onDismiss(this, type);
    }

}
