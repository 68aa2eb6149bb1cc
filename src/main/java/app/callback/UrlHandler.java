package app.callback;

/**
 * Answer to a routed url, a chosen item or a confirm dialog. An answer overrides one boolean
 * form (is the value taken?) and one void form (the result). handle() asks every boolean form,
 * so an owner that calls handle() reaches whichever one the answer overrides.
 */
public abstract class UrlHandler {

    public boolean handle(Object object) {
        return onUrl(object) || handleUrl(object) || intercept(object) || onItemSelected(object) || onConfirm(object);
    }

    public boolean onUrl(Object object) {
        return false;
    }

    public boolean handleUrl(Object object) {
        return false;
    }

    public boolean intercept(Object object) {
        return false;
    }

    public boolean onItemSelected(Object object) {
        return false;
    }

    public boolean onConfirm(Object object) {
        return false;
    }

    public void onHandled(Object object) {
    }

    public void onReturn(Object object) {
        onHandled(object);
    }

    public void onUrlDone(Object object) {
        onHandled(object);
    }

    public void onResult(Object object) {
        onHandled(object);
    }

    public void onItemChanged(Object object) {
        onHandled(object);
    }

    public void onCancel(Object object) {
    }

    /**
     * The popup or page that held this answer was closed.
     */
    public void setCallback(Object object) {
        onReturn(object);
    }

    public void clearView(Object object) {
        onReturn(object);
    }
}
