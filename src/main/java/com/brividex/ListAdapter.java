/*
 * Adapts a list of strings for list and row views. A row is inflated from the downlistrow layout
 * only when no recycled row is passed in, and only its title text is rewritten for the position.
 */
package com.brividex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each string of the list in a row of layout downlistrow.
 */
public class ListAdapter extends BaseAdapter {

	Activity activity;
	ArrayList<String> data;

	public ListAdapter(Activity activity, ArrayList<String> data) {
		this.activity = activity;
		this.data = data;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so an id names a row only while the list keeps its
		// order.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = activity.getLayoutInflater().inflate(R.layout.downlistrow,
					parent, false);
		}
		TextView text = (TextView) row.findViewById(R.id.title);
		text.setText(data.get(position));
		return row;
	}
}
