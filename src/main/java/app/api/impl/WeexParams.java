package app.api.impl;

import app.data.ResponseData;

/**
 * The result of an app:// function, handed to its WeexCallback.
 */
public class WeexParams extends ResponseData {
}
