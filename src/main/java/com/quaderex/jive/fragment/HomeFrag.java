/*
 * Builds the dashboard screen: sets the toolbar title, colors two cards by the app theme, assigns
 * three icons and wires one card and three text buttons. On every start a runnable is posted with
 * a 100 ms delay that makes the logo, cards and icons visible and animates them. The handler and
 * runnable are kept in fields so onStop and onDestroy can cancel a post that has not run yet. The
 * card click swaps in LauncherFrag; each button logs an analytics event and opens a web address,
 * showing a toast when no app can open it.
 */
package com.quaderex.jive.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.quaderex.jive.R;
import com.quaderex.jive.ThemeApp;
import com.quaderex.jive.util.ApplyTheme;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.analytics.tracking.android.MapBuilder;

import in.pelvenor.customtype.TextView;

public class HomeFrag extends Fragment{
	
	public static final String FRAG_TAG = "home";
	
	/**
	 * Assigned in onStart and read only to cancel the pending post; both stay null until the first
	 * start, which is why the cancel paths check handler for null.
	 */
	Runnable mRunnable;
	Handler handler;
	
	@Override
	public void onStart(){
		super.onStart();
		ThemeApp.getGaTracker().send(MapBuilder.createAppView().set("&cd", FRAG_TAG).build());
		

		// Reveal and animate the dashboard cards shortly after start
		handler = new Handler();
		// Assigning mRunnable inside the call stores the exact instance that removeCallbacks must
		// match later; each start makes a new Handler and runnable, replacing the previous pair.
		handler.postDelayed(mRunnable = new Runnable() {
		       @Override
		       public void run() {
		    	// Runs on the looper of the thread that called onStart and finds views through the
		    	// activity; onStop removes the post, so it does not run once the fragment has
		    	// stopped.
		    	TextView logo_fade = (TextView)getActivity().findViewById(R.id.logo_fade);
		   		
		   		RelativeLayout relativeLayout = (RelativeLayout)getActivity().findViewById(R.id.card1_back);
		   		
		   		LinearLayout linearLayout = (LinearLayout)getActivity().findViewById(R.id.card2);
		   		LinearLayout linearLayout2 = (LinearLayout)getActivity().findViewById(R.id.card3);
		   		
		   		ImageView icon1 =(ImageView)getActivity().findViewById(R.id.icon1);
		   		ImageView icon2 =(ImageView)getActivity().findViewById(R.id.icon2);
		   		ImageView icon3 =(ImageView)getActivity().findViewById(R.id.icon3);
		   		
		   		
				// All seven views are made visible before any animation is started on them.
				logo_fade.setVisibility(View.VISIBLE);
				relativeLayout.setVisibility(View.VISIBLE);
				linearLayout.setVisibility(View.VISIBLE);
				linearLayout2.setVisibility(View.VISIBLE);
				icon1.setVisibility(View.VISIBLE);
				icon2.setVisibility(View.VISIBLE);
				icon3.setVisibility(View.VISIBLE);
				
				YoYo.with(Techniques.FadeIn).duration(2000).playOn(logo_fade);
			   	YoYo.with(Techniques.FadeIn).duration(1500).playOn(relativeLayout);
			   	
			   	// Delays of 500, 600 and 700 ms with a 1500 ms duration make the icons rise one
			   	// after another; the last ends about 100 + 700 + 1500 = 2300 ms after onStart
			   	// posted the runnable.
			   	YoYo.with(Techniques.BounceInUp).duration(1500).delay(500).playOn(icon1);
			   	YoYo.with(Techniques.BounceInUp).duration(1500).delay(600).playOn(icon2);
			   	YoYo.with(Techniques.BounceInUp).duration(1500).delay(700).playOn(icon3);
			   	
			   	YoYo.with(Techniques.BounceInUp).duration(1500).playOn(linearLayout);
			   	YoYo.with(Techniques.BounceInUp).duration(2000).playOn(linearLayout2);
		       }
		   }, 100);
		
	}
	
	@Override
	public void onDestroy(){
	     super.onDestroy();
	     // handler is null if onStart never ran, so the guard avoids removing callbacks from
	     // nothing.
	     if( handler != null){
	    	 handler.removeCallbacks(mRunnable);   
	     }
	}
	
	@Override
	public void onStop(){
		super.onStop();
		if( handler != null){
			handler.removeCallbacks(mRunnable);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		
		TextView tv1 = (TextView)getActivity().findViewById(R.id.toolbar_title);
	    tv1.setText("DASHBOARD");
	   
	    
    	((ActionBarActivity)getActivity()).getSupportActionBar().setElevation(0.0F);
    	((ActionBarActivity)getActivity()).getSupportActionBar().setTitle("");
    	
    	// Theme value 0 gives both cards the light card background; any other value gives the dark
    	// one.
    	View cardLayout1 = getActivity().findViewById(R.id.card1_back);
    	View cardLayout2 = getActivity().findViewById(R.id.card2_back);
    	
    	int theme = ApplyTheme.getTheme(getActivity());
    	if(theme==0){
			cardLayout1.setBackgroundColor(getResources().getColor(
					R.color.cardview_light_background));
			cardLayout2.setBackgroundColor(getResources().getColor(
					R.color.cardview_light_background));
		}else{
			cardLayout1.setBackgroundColor(getResources().getColor(
					R.color.cardview_dark_background));
			cardLayout2.setBackgroundColor(getResources().getColor(
					R.color.cardview_dark_background));
		}
		
		ScrollView view = (ScrollView)getActivity().findViewById(
				R.id.scrollView1);
		
		ImageView icon1 =(ImageView)getActivity().findViewById(R.id.icon1);
   		ImageView icon2 =(ImageView)getActivity().findViewById(R.id.icon2);
   		ImageView icon3 =(ImageView)getActivity().findViewById(R.id.icon3);
   		
   		// Icons are assigned here, while their reveal and animation happen later in the posted
   		// runnable.
   		icon1.setImageResource(R.drawable.connectbot);
   		icon2.setImageResource(R.drawable.focus_gallery);
   		icon3.setImageResource(R.drawable.dev_tools);
		
		RelativeLayout card2 = (RelativeLayout)getActivity().findViewById(
				R.id.card2_back);
		// The click replaces whatever is in content_frame with a new LauncherFrag tagged
		// "launcher"; the transaction is not added to the back stack, so Back does not return to
		// this dashboard.
		card2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clickedView) {
				Fragment frag = new LauncherFrag();
				getFragmentManager()
				.beginTransaction()
				.replace(R.id.content_frame, frag, "launcher").commit();
			}
		});
		
		TextView tv3 = (TextView)getActivity().findViewById(R.id.button3);
		tv3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View clickedView) {
				ThemeApp.getGaTracker().send(MapBuilder.createEvent("ui_action",
						"button_press", "view_screens", null).build());
				// An ACTION_VIEW intent opens the address in whatever app handles it;
				// startActivity throws ActivityNotFoundException when none does, which is caught
				// and shown as a short toast.
				Intent intent = new Intent(Intent.ACTION_VIEW)
				.setData(Uri.parse("https://downloads.example/JiveThree.wltheme.zip"));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getActivity(),
							"Cannot Find Play Store to open", Toast.LENGTH_SHORT)
							.show();
				}
				
			}
		});
		
		TextView button5 = (TextView)getActivity().findViewById(R.id.button5);
		button5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View clickedView) {
				// The event label here is "zooper", which tells this button's presses apart in the
				// analytics reports.
				ThemeApp.getGaTracker().send(MapBuilder.createEvent("ui_action",
						"button_press", "zooper", null).build());
				Intent intent = new Intent(Intent.ACTION_VIEW)
				.setData(Uri.parse("https://downloads.example/Jive%20Skins.apk"));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getActivity(),
							"Cannot Find Play Store to open", Toast.LENGTH_SHORT)
							.show();
				}
				
			}
		});
		
		TextView button4 = (TextView)getActivity().findViewById(R.id.button4);
		button4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View clickedView) {
				ThemeApp.getGaTracker().send(MapBuilder.createEvent("ui_action",
						"button_press", "view_screens", null).build());
				// This button opens a store listing page and sends the same "view_screens" event
				// label as button3.
				Intent intent = new Intent(Intent.ACTION_VIEW)
				.setData(Uri.parse("https://play.google.com/store/apps/details?id=net.nurik.roman.muzei"));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getActivity(),
							"Cannot Find Play Store to open", Toast.LENGTH_SHORT)
							.show();
				}
				
			}
		});
		
	}


}
