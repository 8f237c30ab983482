// Stand-in for the mobile ads SDK (com.google.android.gms.ads): an ad manager banner view. There is no ad server
// here, so every load answers "no fill" to the listener, on the main thread, unless a test's own call
// (setFilledForTest) lets loads answer "loaded".
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerAdView extends FrameLayout {
    private String adUnitId;
    private AdSize[] adSizes = new AdSize[0];
    private AdListener adListener;
    private static volatile boolean filledForTest;

    /** A test's own call: later loads answer "loaded" (true) or "no fill" (false). */
    public static void setFilledForTest(boolean filled) {
        filledForTest = filled;
    }

    public AdManagerAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request, ad unit and sizes are ignored here. Only filledForTest picks the answer, and it
     * is read when the posted task runs, not when loadAd is called.
     */
    public void loadAd(AdManagerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null && filledForTest) {
                adListener.onAdLoaded();
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }
}
