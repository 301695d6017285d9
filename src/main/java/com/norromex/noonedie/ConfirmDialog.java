/*
 * Full-screen, title-less confirmation dialog. The constructor only stores the message, the two
 * button captions and two click listeners. onCreate later inflates the alert_dialog layout and
 * copies those values into its views. Button clicks go to ConfirmPositiveListener and
 * ConfirmNegativeListener, each given this dialog, so they can reach the stored listeners and
 * fields.
 */
package com.norromex.noonedie;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class ConfirmDialog extends Dialog {
	String message;
	String positiveText;
	String negativeText;
	/**
	 * Kept for the per-button listener objects built in onCreate; the dialog itself never calls
	 * either listener.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	Button positiveButton;
	Button negativeButton;
	Context context;
	
	public ConfirmDialog(Context context,
			String message,
			String positiveText,
			DialogInterface.OnClickListener positiveListener,
			String negativeText,
			DialogInterface.OnClickListener negativeListener
	) {
		super(context);
		this.message = message;
		this.positiveText = positiveText;
		this.negativeText = negativeText;
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView, since Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(lp);
		
		setContentView(R.layout.alert_dialog);
		// A transparent window background plus a FILL_PARENT layout lets the inflated layout cover
		// the whole screen with its own visuals.
		getWindow().setBackgroundDrawable(
	            new ColorDrawable(Color.TRANSPARENT));
		getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
		
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		
        TextView tv = (TextView)findViewById(R.id.confirmMessage);
        tv.setText(message);
        
        positiveButton = (Button)findViewById(R.id.confirmPositiveButton);
        positiveButton.setText(positiveText);
        positiveButton.setOnClickListener(new ConfirmPositiveListener(this));
        
        negativeButton = (Button)findViewById(R.id.confirmNegativeButton);
        negativeButton.setText(negativeText);
        negativeButton.setOnClickListener(new ConfirmNegativeListener(this));
	}
}
