// Plain stand-in for the AChartEngine chart library, written for this project,
// with only the members the app calls.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

/** Draws a pie chart with one slice per series value and a legend below it. */
public class GraphicalView extends View {

	private static final int DEFAULT_SIZE = 300;
	private static final int PADDING = 8;

	private final CategorySeries series;
	private final DefaultRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	GraphicalView(Context context, CategorySeries series, DefaultRenderer renderer) {
		super(context);
		this.series = series;
		this.renderer = renderer;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(pick(widthMeasureSpec), pick(heightMeasureSpec));
	}

	/** Fills the space given; with no limit, falls back to a default size. */
	private static int pick(int measureSpec) {
		if (MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED) {
			return DEFAULT_SIZE;
		}
		return MeasureSpec.getSize(measureSpec);
	}

	/**
	 * Unlike AChartEngine's pie chart, this draws no slice labels, so only the legend texts reach
	 * drawText.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = series.getItemCount();
		float textSize = renderer.getLegendTextSize();
		float rowHeight = textSize + PADDING;
		float legendHeight = count * rowHeight + PADDING;

		// Pie: centred in the space above the legend.
		float diameter = Math.min(getWidth(), getHeight() - legendHeight) - 2 * PADDING;
		double total = 0;
		for (int i = 0; i < count; i++) {
			total += Math.max(0, series.getValue(i));
		}
		if (diameter > 0 && total > 0) {
			float left = (getWidth() - diameter) / 2;
			oval.set(left, PADDING, left + diameter, PADDING + diameter);
			paint.setStyle(Paint.Style.FILL);
			float start = -90;
			for (int i = 0; i < count; i++) {
				float sweep = (float) (360 * Math.max(0, series.getValue(i)) / total);
				paint.setColor(colorAt(i));
				canvas.drawArc(oval, start, sweep, true, paint);
				start += sweep;
			}
		}

		// Legend: a colour square and the category label for each item.
		float y = Math.max(diameter, 0) + 2 * PADDING;
		paint.setTextSize(textSize);
		for (int i = 0; i < count; i++) {
			paint.setColor(colorAt(i));
			canvas.drawRect(PADDING, y, PADDING + textSize, y + textSize, paint);
			paint.setColor(renderer.getLabelsColor());
			canvas.drawText(series.getCategory(i), 2 * PADDING + textSize, y + textSize - paint.descent(), paint);
			y += rowHeight;
		}
	}

	private int colorAt(int i) {
		if (i < renderer.getSeriesRendererCount()) {
			return renderer.getSeriesRendererAt(i).getColor();
		}
		return Color.GRAY;
	}
}
