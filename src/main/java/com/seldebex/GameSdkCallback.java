/*
 * Callback that reports whether a show succeeded, with a message.
 */
package com.seldebex;

public interface GameSdkCallback {

	public void OnShow(boolean showStatus, String msg);

}
