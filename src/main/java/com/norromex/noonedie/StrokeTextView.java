package com.norromex.noonedie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text is drawn with an outline of the stroke colour.
 */
public class StrokeTextView extends TextView {
	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStrokeColor(int color) {
		setShadowLayer(3, 0, 0, color);
	}
}
