/*
 * Holds a count and the TextView label for one list item.
 */
package com.norromex.noonedie;

import android.widget.TextView;

class ItemViewHolder {
    int count;
    TextView label;
}
