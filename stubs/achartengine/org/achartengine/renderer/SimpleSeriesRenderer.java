// Plain stand-in for the AChartEngine chart library, written for this project,
// with only the members the app calls.
package org.achartengine.renderer;

import android.graphics.Color;

/** The drawing colour of one series item. */
public class SimpleSeriesRenderer {

	private int color = Color.BLUE;

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
