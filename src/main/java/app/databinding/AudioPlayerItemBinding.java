/*
 * Plain view binding for the audio player row. bind looks up five child views by id and fails
 * fast, naming the first one missing; inflate creates the layout and hands its root to bind. No
 * data binding is involved, so the views are set only by the code that holds this object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rtl2.whitelabel.R;

/**
 * View binding for the podcast player bar: play/pause, title with progress, and the cover.
 */
public final class AudioPlayerItemBinding implements ViewBinding {

    /**
     * Root of the row, exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView playPause;
    @NonNull
    public final LinearLayout details;
    @NonNull
    public final TextView title;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final ImageView image;

    private AudioPlayerItemBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView playPause,
                                   @NonNull LinearLayout details, @NonNull TextView title,
                                   @NonNull ProgressBar progress, @NonNull ImageView image) {
        this.rootLayout = rootLayout;
        this.playPause = playPause;
        this.details = details;
        this.title = title;
        this.progress = progress;
        this.image = image;
    }

    @NonNull
    public static AudioPlayerItemBinding bind(@NonNull View rootLayout) {
        // id always holds the id being looked up, so the exception below names the view that was
        // missing.
        int id = R.id.audioPlayerPlayPause;
        missingId:
        {
            ImageView playPause = ViewBindings.findChildViewById(rootLayout, id);
            if (playPause == null) {
                // Leaves the labeled block and falls through to the error.
                break missingId;
            }

            id = R.id.audioPlayerDetails;
            LinearLayout details = ViewBindings.findChildViewById(rootLayout, id);
            if (details == null) {
                break missingId;
            }

            id = R.id.audioPlayerTitle;
            TextView title = ViewBindings.findChildViewById(rootLayout, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.audioPlayerProgress;
            ProgressBar progress = ViewBindings.findChildViewById(rootLayout, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.audioPlayerImage;
            ImageView image = ViewBindings.findChildViewById(rootLayout, id);
            if (image == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, or it throws
            // ClassCastException.
            return new AudioPlayerItemBinding((LinearLayout) rootLayout, playPause, details, title,
                    progress, image);
        }
        // For example, if only the title is absent, id is audioPlayerTitle and its resource name
        // goes into the message.
        String missingId = rootLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AudioPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        // Inflated unattached, so bind receives the row itself. With attachToRoot true, root must
        // not be null.
        View rootLayout = inflater.inflate(R.layout.rv_item_audio_player, root, false);
        if (attachToRoot) {
            // The layout params were taken from root during inflation; the row is then attached by
            // hand.
            root.addView(rootLayout);
        }
        return bind(rootLayout);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
