package com.quaderex.jive.fragment.adapters;

/**
 * One launcher in the help spinner: its name, small and large icons, and help texts.
 */
public class SpinnerNavItem {

	private final String title;
	private final int icon;
	private final int iconLarge;
	private final String details;
	private final String icondetails;

	public SpinnerNavItem(String title, int icon, int iconLarge, String details, String icondetails) {
		this.title = title;
		this.icon = icon;
		this.iconLarge = iconLarge;
		this.details = details;
		this.icondetails = icondetails;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public int getIconLarge() {
		return iconLarge;
	}

	public String getDetails() {
		return details;
	}

	public String getIcondetails() {
		return icondetails;
	}
}
