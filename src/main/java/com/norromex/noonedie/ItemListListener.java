/*
 * Maps a chosen item index to an Action from the list given at construction and performs it.
 */
package com.norromex.noonedie;

import java.util.List;

class ItemListListener implements ItemChosenCallback {
    final MainActivity activity;
    final List<Action> items;

    ItemListListener(MainActivity activity, List<Action> items)
    {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemChosen(int i) {
        // Only indices below the list size reach get; larger ones do nothing.
        if(i < items.size())
        {
            Action item = items.get(i);
            item.perform();
        }
    }
}
