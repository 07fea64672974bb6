package net.cyvivo.busgijon.activities;

public interface ActivityWithDialog {

	/**
	 * Called when a dialog shown in the activity has been closed
	 */
	void onCloseDialog();
}
