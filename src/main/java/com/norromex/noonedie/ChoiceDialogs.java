/*
 * Builds and shows a list dialog anchored to the bottom of the screen. ChoiceListAdapter renders
 * the rows, and a tap goes through ChoiceItemListener to the caller's callback, which also closes
 * the dialog.
 */
package com.norromex.noonedie;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public final class ChoiceDialogs {
	
	public static Dialog showChoiceDialog(
			Context context, 
			String header,
			String[] items,
			String sign,
			ItemChosenCallback callback) {
		// Same as the full overload with no cancel listener, so a tap outside only closes the
		// dialog.
		return showChoiceDialog(context, header, items, sign, callback, null);
	}
	
	public static Dialog showChoiceDialog(
			Context context, 
			String header,
			String[] items,
			String sign,
			final ItemChosenCallback callback,
			DialogInterface.OnCancelListener cancelListener) {
		
		final String symbol = context.getString(R.string.currency_symbol);
		
		final Dialog dialog = new Dialog(context, R.style.BottomPopupStyle);
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.choice_dialog, null);
		// A minimum width far beyond any screen makes the content stretch to the full width the
		// dialog allows.
		view.setMinimumWidth(10000);
		
		final ListView listView = (ListView) view.findViewById(R.id.ListView);
		ListAdapter adapter = new ChoiceListAdapter(context, header, items, sign, symbol);
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		// The same header goes to both adapter and listener so that the row shift matches: with a
		// header, row 1 is item 0.
		listView.setOnItemClickListener(new ChoiceItemListener(header, callback, dialog, listView));

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.x = 0;
		params.y = -1000;
		params.gravity = Gravity.BOTTOM;
		dialog.onWindowAttributesChanged(params);
		dialog.setCanceledOnTouchOutside(true);
		// Tapping outside cancels the dialog, and the caller hears of it only when a listener was
		// given.
		if (cancelListener != null) {
			dialog.setOnCancelListener(cancelListener);
		}
		dialog.setContentView(view);
		dialog.show();
		
		// The dialog is already showing; the caller may keep the reference to dismiss it early.
		return dialog;
	}
}
