/*
 * Full-screen dialog that asks a player who made the leaderboard for a name. rank and isTop are
 * kept as fields so that the submit listener can send them along with the name. The give-up button
 * asks for confirmation before anything closes.
 */
package com.norromex.noonedie;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class NameInputDialog extends Dialog {
    Context context;
    int rank;
    boolean isTop;

    public NameInputDialog(Context ctx, int rank, boolean isTop) {
        super(ctx);
        
        context = ctx;
        this.rank = rank;
        this.isTop = isTop;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes(); 
        // Adds the full-screen flag to the existing flags instead of replacing them.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(params);
        
        setContentView(R.layout.name_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().getAttributes().windowAnimations = R.style.dialogSlideAnim;

        TextView msg = (TextView) findViewById(R.id.congradText);
        // isTop picks which of the two messages is shown.
        msg.setText(isTop ? "恭喜, 您上榜啦!" : "囧, 您上榜啦!");
        // These lookups follow setContentView. The same EditText is handed to the submit listener,
        // which reads it on each tap.
        EditText nameInput = (EditText) findViewById(R.id.nameInput);

        ((Button) findViewById(R.id.submitButton)).setOnClickListener(new NameSubmitListener(this, 
                nameInput));
        ((Button) findViewById(R.id.giveupButton)).setOnClickListener(new GiveUpClickListener(this));
    }
}
