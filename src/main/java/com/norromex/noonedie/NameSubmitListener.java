/*
 * Submits the typed name with the dialog's rank, its isTop flag and the current level, then closes
 * the dialog.
 */
package com.norromex.noonedie;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class NameSubmitListener implements View.OnClickListener {
    final NameInputDialog dialog;
    final EditText nameInput;
    
    NameSubmitListener(NameInputDialog adialog, EditText anameInput) {
        dialog = adialog;
        nameInput = anameInput;
    }
    
    @Override
    public void onClick(View view) {
        String input = nameInput.getText().toString();
        // Only a zero-length name is refused, with a toast, and the dialog stays open; a name of
        // spaces alone passes.
        if (input.length() == 0) {
            Toast.makeText(dialog.context, "大名不能为空哦", Toast.LENGTH_SHORT).show();
        } else {
            RankHelper.updateName(input, dialog.rank, dialog.isTop, GameManager.getInstance().getLevel());
            dialog.dismiss();
        }
    }
}
