/*
 * Hosts the MEDIA_PLAYER page in the shared fragment container, with team-change checks and
 * tracking turned off. Key events go through normal activity dispatch first and reach the
 * PlayerView only when nothing handled them. Key-down events are offered to the
 * VideoPlayerFragment as volume keys before the default handling.
 */
package rtl2.whitelabel.media;

import app.navigation.PageType;
import app.playnext.VideoPlayerFragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ui.PlayerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import rtl2.whitelabel.BaseActivity;

public class MediaPlayerActivity extends BaseActivity{
	private long startTimeMillis;

	@Override
	protected void setupViews() {
		fragmentContainerId= ResourceIds.fragmentContainer;
	}

	@Override
	protected void setupData() {
		supportedFragments.add(PageType.MEDIA_PLAYER);
	}

	@Override
	protected boolean shouldCheckTeamChange() {return false;}

	@Override
	public void onBackPressed() {
		// Back presses within the first second after creation are ignored
		long diff= SystemClock.elapsedRealtime()-startTimeMillis;
		// The bound is inclusive: created at 5000 ms and back pressed at 5800 ms gives 800 and is
		// dropped; exactly 1000 is also dropped; at 6100 ms it gives 1100 and passes through.
		if(diff<=1000) return;
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activityMediaPlayer);
		startTimeMillis= SystemClock.elapsedRealtime();
	}

	@Override
	protected boolean isTrackingEnabled() {
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		PlayerView playerView= findViewById(ResourceIds.playerView);
		return super.dispatchKeyEvent(event) ||
				(playerView!=null && playerView.dispatchKeyEvent(event));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The fragment must have been added with its canonical class name as its tag; otherwise
		// this finds nothing and every key goes straight to super.
		Fragment fragment= getSupportFragmentManager().findFragmentByTag(
				VideoPlayerFragment.class.getCanonicalName());
		if(fragment!=null && ((VideoPlayerFragment)fragment).handleVolumeKey(keyCode)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
