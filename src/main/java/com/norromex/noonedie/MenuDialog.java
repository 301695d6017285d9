/*
 * Builds the menu as a dialog that fills the screen. The constructor only stores its arguments.
 * onCreate, which the platform runs when the dialog is first created or shown, inflates
 * menu_dialog, stretches the window, and wires each button and the dismiss area to a listener
 * built with this dialog, so those listeners can reach its fields. Views such as titleView exist
 * only after onCreate has run.
 */
package com.norromex.noonedie;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * Full-screen menu dialog offering rank, restart, shop and continue.
 */
public class MenuDialog extends Dialog {
    /**
     * The button listeners read these through the dialog reference they are built with.
     */
    DialogInterface.OnClickListener restartListener;
    DialogInterface.OnClickListener shopListener;
    /**
     * Must not be null, because onCreate calls its getLevel for the best-score label.
     */
    GameModel scoreRecord;
    Context context;
    TextView titleView;

    /**
     * Either listener may be null; its button then only closes the dialog.
     */
    public MenuDialog(Context context, DialogInterface.OnClickListener shopListener, DialogInterface.OnClickListener restartListener, GameModel scoreRecord)
    {
        // Uses the default dialog theme; onCreate changes the window's look afterwards.
        super(context);
        this.context = context;
        this.shopListener = shopListener;
        this.restartListener = restartListener;
        this.scoreRecord = scoreRecord;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView, or the window rejects it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.menu_dialog);

        // A transparent background and MATCH_PARENT size let the layout cover the screen.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.getWindow().getAttributes().windowAnimations = R.style.dialog_slide_in_anim;

        titleView = (TextView) this.findViewById(R.id.dialog_title);

        Button rankButton = (Button) this.findViewById(R.id.current_rank);
        // Each listener gets this dialog rather than the activity, so what it does depends on the
        // dialog's stored fields.
        rankButton.setOnClickListener(new MenuRankClickListener(this));

        Button backButton = (Button) this.findViewById(R.id.dialog_back_button);
        backButton.setOnClickListener(new MenuRestartClickListener(this));

        Button shopButton = (Button) this.findViewById(R.id.dialog_shop_button);
        shopButton.setOnClickListener(new MenuShopClickListener(this));

        Button continueButton = (Button) this.findViewById(R.id.dialog_continue_button);
        continueButton.setOnClickListener(new MenuContinueClickListener(this));

        TextView bestView = (TextView) this.findViewById(R.id.best_rank);
        // The best-score label shows scoreRecord.getLevel().
        bestView.setText("个人最佳: " + scoreRecord.getLevel());

        // The menu_dismiss_view area gets its own DismissClickListener, also built with this
        // dialog.
        View dismissButton = findViewById(R.id.menu_dismiss_view);
        dismissButton.setOnClickListener(new DismissClickListener(this));
    }
}
