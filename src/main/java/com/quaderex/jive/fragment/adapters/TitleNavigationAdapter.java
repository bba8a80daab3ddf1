/*
 * Binds a list of SpinnerNavItem entries to a spinner. Each row, closed or dropped down, is
 * inflated from one layout and filled with the item's small icon and title. The list is kept by
 * reference, not copied.
 */
package com.quaderex.jive.fragment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaderex.jive.R;

import java.util.ArrayList;

/**
 * Adapter of the toolbar spinner: each row is a launcher's small icon and its name.
 */
public class TitleNavigationAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<SpinnerNavItem> spinnerNavItem;

	public TitleNavigationAdapter(Context context, ArrayList<SpinnerNavItem> spinnerNavItem) {
		this.context = context;
		this.spinnerNavItem = spinnerNavItem;
	}

	@Override
	public int getCount() {
		return spinnerNavItem.size();
	}

	@Override
	public Object getItem(int index) {
		return spinnerNavItem.get(index);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay tied to items only while the list is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the spinner offers one; either way icon and title are both
		// rebound, since a recycled row still shows its previous item.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_title_navigation, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.imgIcon)).setImageResource(spinnerNavItem.get(position).getIcon());
		((TextView) convertView.findViewById(R.id.txtTitle)).setText(spinnerNavItem.get(position).getTitle());
		return convertView;
	}

	/**
	 * The open list uses the same row as the closed spinner.
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent);
	}
}
