/*
 * Stand-in for SupportBlurDialogFragment of the blur dialog library
 * (fr.tvbarthel.lib.blurdialogfragment), which the registry does not serve: a DialogFragment
 * that dims what lies behind its dialog instead of blurring it. Subclasses answer the two hooks
 * of the library; the stand-in draws no blur, so it reads neither.
 */
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public class SupportBlurDialogFragment extends DialogFragment {

    /**
     * A fixed dim; the library blurs instead, with a radius and a down-scale factor that
     * subclasses may override.
     */
    private static final float DIM_AMOUNT = 0.6f;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(DIM_AMOUNT);
        }
    }

    /** Whether the action bar is blurred too. */
    protected boolean isActionBarBlurred() {
        return false;
    }

    /** Whether the blur is computed with RenderScript. */
    protected boolean isRenderScriptEnable() {
        return false;
    }
}
