package com.quaderex.jive.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import com.quaderex.jive.R;

/**
 * The list of launchers that the icons can be applied in, opened from the dashboard.
 */
public class LauncherFrag extends ListFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.launchers)));
	}
}
