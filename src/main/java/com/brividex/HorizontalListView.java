package com.brividex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Shows one adapter view per item, left to right, and scrolls sideways when they don't fit.
 */
public class HorizontalListView extends HorizontalScrollView {

	private LinearLayout row;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row);
	}

	public void setAdapter(android.widget.ListAdapter adapter) {
		// Clears first, so a second call replaces the rows rather than appending to them.
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passes null, so every item's view is built fresh.
			row.addView(adapter.getView(i, null, row));
		}
	}
}
