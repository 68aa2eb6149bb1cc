/*
 * Receives an action name together with its response data.
 */
package app.upload;

import app.data.ResponseData;

public interface WeexCallback  {
    public void weexCallback(String action, ResponseData data);
}
