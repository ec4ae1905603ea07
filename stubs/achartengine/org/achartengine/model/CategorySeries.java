// Plain stand-in for the AChartEngine chart library, written for this project,
// with only the members the app calls.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** A titled list of (category, value) pairs. */
public class CategorySeries {

	/**
	 * Unlike AChartEngine, no getTitle exposes it.
	 */
	private final String title;
	private final List<String> categories = new ArrayList<>();
	private final List<Double> values = new ArrayList<>();

	public CategorySeries(String title) {
		this.title = title;
	}

	public void add(String category, double value) {
		categories.add(category);
		values.add(value);
	}

	public int getItemCount() {
		return categories.size();
	}

	public String getCategory(int index) {
		return categories.get(index);
	}

	public double getValue(int index) {
		return values.get(index);
	}
}
