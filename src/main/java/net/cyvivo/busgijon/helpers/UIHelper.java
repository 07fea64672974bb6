package net.cyvivo.busgijon.helpers;

import android.app.AlertDialog;
import android.content.Context;

import net.cyvivo.busgijon.listeners.ListenerForDialogWithContext;

public class UIHelper {

	/**
	 * Shows a dialog on the screen with a single button to be closed
	 * 
	 * @param context	The Context to be shown for
	 * @param title	The dialog's title
	 * @param description	The message to be displayed 
	 * 
	 * @return The builder used to show the dialog
	 */
	public static AlertDialog.Builder showAlertDialog(Context context, String title, String description) {

		// TODO: localise string
		return showDialog(context, title, description,"Aceptar");
	}

	/**
	 * Shows a dialog on the screen with a single button to be closed
	 * 
	 * @param context	The Context to be shown for
	 * @param title	The dialog's title
	 * @param description	The message to be displayed
	 * @param button	The text to be shown in the button 
	 * @return The builder used to show the dialog
	 */
	public static AlertDialog.Builder showDialog(Context context, String title, String description, String button) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(description);
		builder.setNeutralButton(button, new ListenerForDialogWithContext(context));
		builder.show();

		return builder;
	}
}
