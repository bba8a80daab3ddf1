package in.pelvenor.customtype;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The TextView that the app's layouts use for its titles and link buttons.
 */
public class TextView extends android.widget.TextView {

	public TextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
