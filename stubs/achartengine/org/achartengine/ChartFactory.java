// Plain stand-in for the AChartEngine chart library, written for this project,
// with only the members the app calls.
package org.achartengine;

import android.content.Context;
import android.content.Intent;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class ChartFactory {

	private ChartFactory() {
	}

	/** A view that draws the series as a pie with a legend of its categories. */
	public static GraphicalView getPieChartView(Context context, CategorySeries series, DefaultRenderer renderer) {
		return new GraphicalView(context, series, renderer);
	}

	/** A plain intent; it carries no chart data. */
	public static Intent getPieChartIntent(Context context, CategorySeries series, DefaultRenderer renderer, String title) {
		// AChartEngine's intent instead opens its chart activity.
		return new Intent();
	}
}
