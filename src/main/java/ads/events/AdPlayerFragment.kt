/*
 * Plays an ad for the configured ad type and leaves the screen when it ends. onViewCreated looks
 * up the tracker in AdTrackerRegistry, then posts checkAdTracker. That method subscribes to the
 * type's play-state subject before a StoreAdTracker is told to play. An AD_NOT_AVAILABLE or
 * END_PLAYING event marks the fragment finished and triggers a back press. Back handling emits
 * false on the ad-state subject only when playback had not finished, and the subscription is
 * disposed in onDestroyView.
 */
package ads.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.resources.BaseFragment
import app.config.AdType
import io.reactivex.disposables.Disposable
import app.util.log.errorTagged
import app.util.log.errorWithThrowable
import rtl.whitelabel.ads.StoreAdTracker
import rtl2.whitelabel.R
import rtl2.whitelabel.ads.trackers.AbstractAdTracker
import rtl2.whitelabel.core.featuresConfig
import app.databinding.ProgressBarBinding
import rtl2.whitelabel.utils.RxSchedulers
import rtl2.whitelabel.utils.ViewUtils

class AdPlayerFragment : BaseFragment() {

    private var adTracker: AbstractAdTracker? = null
    private lateinit var binding: ProgressBarBinding
    /**
     * Replaced on each subscribe and disposed in onDestroyView, so no listener outlives the view.
     */
    private var adSubscription: Disposable? = null
    /**
     * Set by a finishing play event; hasCustomBackBehavior reads it to tell a finished ad from one
     * left early.
     */
    private var finished: Boolean = false

    companion object {

        fun newInstance(): AdPlayerFragment = AdPlayerFragment()

    }

    private fun getAdsConfig(): AdType {
        return featuresConfig.getAdType()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ads, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxSchedulers.disposeAll(adSubscription)
    }

    override fun onResume() {
        super.onResume()
        ViewUtils.prepareActivity(activity)
    }

    private fun checkAdTracker() {
        val isStore = adTracker is StoreAdTracker
        // Subscribing before playAd means events emitted while playback starts reach the listener.
        subscribeToPlayState()
        if (isStore) (adTracker as StoreAdTracker).playAd(requireContext())
    }

    private fun subscribeToPlayState() {
        // Drops any earlier subscription, so repeated calls keep a single listener.
        RxSchedulers.disposeAll(adSubscription)
        val playStateSubject = AdTrackerRegistry.getPlayStateSubject(getAdsConfig())
        errorTagged("GOOGLE ADS playStateSubject available $playStateSubject")
        if (playStateSubject != null) {
            adSubscription = playStateSubject.subscribe({ adevent ->
                if (adevent == AdEvent2.AD_NOT_AVAILABLE  || adevent == AdEvent2.END_PLAYING) {
                    if(adevent == AdEvent2.AD_NOT_AVAILABLE){
                        Toast.makeText(context, getString(R.string.TOAST_ad_not_available), Toast.LENGTH_SHORT).show()
                    }
                    finished = true
                    errorTagged("GOOGLE ADS FINISHED PLAYING triggering back press $activity")
                    activity?.onBackPressed()
                }
            }, { throwable ->
                errorWithThrowable("Listen of adPlayState failed: ", throwable!!)
            })
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adTracker = AdTrackerRegistry.getTracker(getAdsConfig()) as? AbstractAdTracker
        if (adTracker == null) {
            activity?.finish()
        }
        // Posted so checkAdTracker runs after the view is attached, not inside onViewCreated.
        binding.root.post {
            checkAdTracker()
        }
    }


    override fun hasCustomBackBehavior(): Boolean {
        if (!finished) {
            // No value is emitted when the ad already finished.
            AdTrackerRegistry.getAdStateSubject(getAdsConfig())?.onNext(false)
        }
        fragmentManager?.popBackStackImmediate()
        return super.hasCustomBackBehavior()
    }
}
