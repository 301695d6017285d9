/*
 * Opens a confirmation dialog when the give-up button is tapped. The dialog gets a
 * CancelConfirmListener, which dismisses the name input dialog, with the first label, and null
 * with the second.
 */
package com.norromex.noonedie;

import android.view.View;

class GiveUpClickListener implements View.OnClickListener {
    final NameInputDialog dialog;
    
    GiveUpClickListener(NameInputDialog adialog) {
        dialog = adialog;
    }
    
    @Override
    public void onClick(View view) {
        CancelConfirmListener cancelListener = new CancelConfirmListener(this);
        ConfirmDialog confirmDialog = new ConfirmDialog(dialog.context, "确定要放弃上榜机会吗？", "确定", 
                cancelListener, "取消", null);
        confirmDialog.show();
    }
}
