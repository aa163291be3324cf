/*
 * Fills a plain text list from the menu_items string array and passes each tapped position to the
 * host, which must be a MainActivity or the cast throws ClassCastException. The array's order
 * therefore decides which screen each entry opens.
 */
package com.zendetro.maker.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zendetro.maker.R;
import com.zendetro.maker.activity.MainActivity;

/**
 * Side menu; an entry's position is the index that MainActivity.switchFragment takes.
 */
public class MenuFragment extends ListFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.menu_items)));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		((MainActivity) getActivity()).switchFragment(position);
	}
}
