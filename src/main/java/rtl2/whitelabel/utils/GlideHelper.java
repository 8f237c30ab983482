/*
 * Wraps Glide.with for a context, a view or a fragment and casts the result to
 * ImageRequestManager, so callers get the app's manager type for chained loads.
 */
package rtl2.whitelabel.utils;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/** Entry points for the app's Glide request managers */
public abstract class GlideHelper {
	
	public static ImageRequestManager forContext(Context ctx) {
		// The cast throws ClassCastException unless Glide hands out ImageRequestManager instances.
		return (ImageRequestManager) Glide.with(ctx);
	}
	
	public static ImageRequestManager forView(View view) {
		return (ImageRequestManager) Glide.with(view);
	}
	
	public static ImageRequestManager forFragment(Fragment frag) {
		return (ImageRequestManager) Glide.with(frag);
	}
	
}
