/*
 * Shows a help screen: a spinner in the hosting activity's toolbar lists launchers, and picking
 * one fills a help card with that entry's title, details, icon notes and large icon, then animates
 * them. onActivityCreated builds the SpinnerNavItem rows from parallel resource arrays and gives
 * them to TitleNavigationAdapter. The listener reads the same rows by position. The spinner's
 * visibility and the action bar's title display are changed during setup and restored in
 * onDestroyView and onStop, so those rely on the spinner and actionBar fields that setup assigns.
 */
package com.quaderex.jive.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quaderex.jive.R;
import com.quaderex.jive.ThemeApp;
import com.quaderex.jive.fragment.adapters.SpinnerNavItem;
import com.quaderex.jive.fragment.adapters.TitleNavigationAdapter;
import com.quaderex.jive.util.ApplyTheme;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;

public class HelpFrag extends Fragment{
	
	public static final String FRAG_TAG = "help";
	/**
	 * Set to the title of the last spinner row chosen; stays "Action" until the first selection
	 * arrives.
	 */
	private String selectedLauncher="Action";
	
	private ActionBar actionBar;
	
	/**
	 * Built once per onActivityCreated and shared with the selection listener, which indexes it by
	 * spinner position.
	 */
	private ArrayList<SpinnerNavItem> rowItems;
	
	private Spinner spinner;
	
	@Override
	public void onStart(){
		Log.i(FRAG_TAG, "onStart");
		super.onStart();
		// Sends an app-view hit whose screen name ("&cd") is the fragment tag, once per onStart,
		// so each return to this fragment is counted again.
		ThemeApp.getGaTracker().send(MapBuilder.createAppView().set("&cd", FRAG_TAG).build());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_help, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		Log.i(FRAG_TAG, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
		
		// The toolbar belongs to the activity, so its title view is found through getActivity()
		// and cleared, because the spinner takes the title's place.
		TextView tv1 = (TextView)getActivity().findViewById(R.id.toolbar_title);
		tv1.setText("");
		
		 ((ActionBarActivity)getActivity()).getSupportActionBar().setElevation(16.0F);
		 ((ActionBarActivity)getActivity()).getSupportActionBar().setTitle("");
		
		LinearLayout cardView1 = (LinearLayout)getActivity().findViewById(R.id.card1);
		LinearLayout cardView2 = (LinearLayout)getActivity().findViewById(R.id.card2);
		
		View cardLayout1 = getActivity().findViewById(R.id.card_back1);
		View cardLayout2 = getActivity().findViewById(R.id.card_back2);
		
		int theme = ApplyTheme.getTheme(getActivity());
    	if(theme==0){
			cardLayout1.setBackgroundColor(getActivity().getResources().getColor(
					R.color.transparent));
			cardLayout2.setBackgroundColor(getActivity().getResources().getColor(
					R.color.transparent));
		}else{
			cardLayout1.setBackgroundColor(getActivity().getResources().getColor(
					R.color.transparent));
			cardLayout2.setBackgroundColor(getActivity().getResources().getColor(
					R.color.transparent));
		}
    	
    	actionBar = (
    			(ActionBarActivity)getActivity()).getSupportActionBar();
    	
    	// Four string and typed arrays are read in parallel: row i takes element i of each, so
    	// every other array needs at least as many entries as the launchers titles.
    	String[] menutitles = getResources().getStringArray(R.array.launchers);
    	
    	String[] menudetails = getResources().getStringArray(R.array.launchersDetails_help);
    	
    	String[] menudetailsicons = getResources().getStringArray(R.array.launchersDetails_help_icons);
    	
    	TypedArray menuIcons = getResources().obtainTypedArray(R.array.launchersIcons_help);
    	
    	TypedArray menuIconsLarge = getResources().obtainTypedArray(R.array.launchersIcons_help_large);
    	
    	rowItems = new ArrayList<SpinnerNavItem>();
    	// For example, with five titles the loop makes five rows, and row 3 pairs title 3 with
    	// icon 3, large icon 3, details 3 and icon notes 3; a missing drawable reference yields -1
    	// as its resource id.
    	for (int i = 0; i < menutitles.length; i++) {
    		rowItems.add(new SpinnerNavItem( 
    				menutitles[i], 
    				menuIcons.getResourceId(i, -1), 
    				menuIconsLarge.getResourceId(i, -1), 
    				menudetails[i], 
    				menudetailsicons[i] ));
    	}
    	// The icon ids were already copied into the rows as ints, so both typed arrays can be
    	// recycled here; they must not be read after this.
    	menuIcons.recycle();
    	menuIconsLarge.recycle();

    	// The action bar's themed context makes the spinner rows inflate with the toolbar's
    	// styling rather than the content's.
    	TitleNavigationAdapter adapter = new TitleNavigationAdapter(actionBar.getThemedContext(), rowItems);
    	
    	spinner =(Spinner)getActivity().findViewById(R.id.spinner_nav);
    	
    	// The spinner lives in the shared toolbar, so it is shown only here and hidden again in
    	// onDestroyView.
    	spinner.setVisibility(View.VISIBLE);
    	
    	actionBar.setDisplayShowTitleEnabled(false);
    	
    	spinner.setAdapter(adapter);
    	
    	// Show the help card for the launcher picked in the toolbar spinner
    	spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> spinner, View view,
					int position, long itemId) {
				
				ImageView icon2= (ImageView)getActivity().findViewById(R.id.help_icon);
				TextView txtTitle= (TextView)getActivity().findViewById(R.id.help_title);
				TextView txtContent= (TextView)getActivity().findViewById(R.id.help_content);
				TextView txtIcon= (TextView)getActivity().findViewById(R.id.help_content_icon);
				
				// The adapter was built from rowItems, so the spinner position maps straight to
				// the same row.
				selectedLauncher = rowItems.get(position).getTitle();
				
				txtTitle.setText(rowItems.get(position).getTitle());
				txtContent.setText(rowItems.get(position).getDetails());
				txtIcon.setText(rowItems.get(position).getIcondetails());
				icon2.setImageResource(rowItems.get(position).getIconLarge());
				
				txtIcon.invalidate();
				txtContent.invalidate();
				txtTitle.invalidate();
				icon2.invalidate();
				
				// All four animations last 1000 ms and start together; the icon gets a different
				// technique from the three texts.
				YoYo.with(Techniques.DropOut).duration(1000).playOn(icon2);
				YoYo.with(Techniques.FadeIn).duration(1000).playOn(txtContent);
				YoYo.with(Techniques.FadeIn).duration(1000).playOn(txtIcon);
				YoYo.with(Techniques.FadeIn).duration(1000).playOn(txtTitle);
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
				// With nothing selected the card keeps whatever it last showed.
				return;
			}
		});
    	
    	
    	// Both cards animate in once, when the screen is set up, independent of the spinner
    	// selection.
    	YoYo.with(Techniques.BounceInUp).duration(1000).playOn(cardView1);
    	
    	YoYo.with(Techniques.BounceInUp).duration(1000).playOn(cardView2);
    	
	}
	
	@Override
	public void onDestroyView(){
		super.onDestroyView();
		// Hides the shared toolbar spinner so screens that replace this one do not show it.
		spinner.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onStop(){
		super.onStop();
		// Undoes the title hiding done during setup, so the next screen's action bar title is
		// displayed again.
		actionBar.setDisplayShowTitleEnabled(true);
	}


}
