/*
 * Click handler for the give-up confirmation: its click dismisses the name input dialog held by
 * the parent listener.
 */
package com.norromex.noonedie;

import android.content.DialogInterface;

class CancelConfirmListener implements DialogInterface.OnClickListener {
    GiveUpClickListener parent;
    
    CancelConfirmListener(GiveUpClickListener aparent) {
        parent = aparent;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        parent.dialog.dismiss();
    }
}
