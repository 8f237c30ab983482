/*
 * Gives HeaderOffsetListener the header's views to move, resize or hide; any getter may return
 * null there.
 */
package app.feed3;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

public interface HeaderViews {
    View getActionView();

    AppCompatTextView getCaptionView();

    ImageView getAvatarView();

    ImageView getHeroImage();

    AppCompatTextView getSubtitleView();

    AppCompatTextView getTitleView();

    View getFooterView();

}
