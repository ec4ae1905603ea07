// Plain stand-in for the AChartEngine chart library, written for this project,
// with only the members the app calls.
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** Chart-wide settings and the per-item renderers, in item order. */
public class DefaultRenderer {

	private final List<SimpleSeriesRenderer> seriesRenderers = new ArrayList<>();
	/**
	 * Pan, showLabels and labelsTextSize are stored but never read, unlike in AChartEngine's
	 * renderer.
	 */
	private boolean panEnabled = true;
	private int labelsColor = Color.BLACK;
	private boolean showLabels = true;
	private float labelsTextSize = 10;
	private float legendTextSize = 12;

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public int getSeriesRendererCount() {
		return seriesRenderers.size();
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int index) {
		return seriesRenderers.get(index);
	}

	public void setPanEnabled(boolean enabled) {
		this.panEnabled = enabled;
	}

	public void setLabelsColor(int color) {
		this.labelsColor = color;
	}

	public int getLabelsColor() {
		return labelsColor;
	}

	public void setShowLabels(boolean showLabels) {
		this.showLabels = showLabels;
	}

	public void setLabelsTextSize(float textSize) {
		this.labelsTextSize = textSize;
	}

	public void setLegendTextSize(float textSize) {
		this.legendTextSize = textSize;
	}

	public float getLegendTextSize() {
		return legendTextSize;
	}
}
