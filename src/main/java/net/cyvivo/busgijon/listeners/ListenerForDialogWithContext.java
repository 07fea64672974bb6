/*
 * Dialog click listener that calls onCloseDialog on its context for any button, but only when a
 * context was given and it is an ActivityWithDialog; otherwise clicks do nothing.
 */
package net.cyvivo.busgijon.listeners;

import android.content.Context;
import android.content.DialogInterface;

import net.cyvivo.busgijon.activities.ActivityWithDialog;

public class ListenerForDialogWithContext implements DialogInterface.OnClickListener {
	private Context context;

	public ListenerForDialogWithContext() {
		super();
	}
	
	public ListenerForDialogWithContext(Context context) {
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(context!=null && context instanceof ActivityWithDialog) {
			((ActivityWithDialog) context).onCloseDialog();
		}
		
	}

}
