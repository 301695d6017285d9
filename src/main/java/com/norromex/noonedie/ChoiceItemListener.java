/*
 * Maps a tapped list row to a zero-based item index for the callback, then closes the dialog and
 * hands focus back to the list.
 */
package com.norromex.noonedie;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class ChoiceItemListener implements AdapterView.OnItemClickListener {

    final String header;
    final ItemChosenCallback callback;
    final Dialog dialog;
    final ListView listView;
    ChoiceItemListener(String header,
                       ItemChosenCallback callback,
                       Dialog dialog,
                       ListView listView) {
        this.header = header;
        this.callback = callback;
        this.dialog = dialog;
        this.listView = listView;
    }

    /**
     * Dismisses after the callback. Tapping the header row itself chooses nothing.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // With a header row present, positions are shifted by one.
        if (header != null && !header.equals("") && position - 1 >= 0) {
            // Example: with a header set, a tap on row 3 reports item 2. Row 0 matches neither
            // branch, so the dialog stays open.
            callback.onItemChosen(position - 1);
            dialog.dismiss();
            listView.requestFocus();
        } else if (header == null || header.equals("")) {
            // Without a header, rows and items match one to one.
            callback.onItemChosen(position);
            dialog.dismiss();
            listView.requestFocus();
        }
    }
}
