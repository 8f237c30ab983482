/*
 * Splash screen that shows a campaign image or a default image while configuration loads, then
 * either hands off to navigation or shows the maintenance dialog. onViewCreated picks the image
 * and calls loadConfigs2. setupViews observes configLiveData, which drives showNextScreen, and
 * navigationLiveData, which opens an error dialog whose OK button closes the activity. App-mode
 * changes from the shared main view model re-post the current config, so the next-screen decision
 * runs again under the new mode. Full-screen mode is applied on view creation and on resume, and
 * cleared when the view is destroyed.
 */
package app.splash

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.ImageItemBinding
import app.dialogs.DialogHelper
import app.navigation.ScreenFactory
import app.resources.BaseFragment
import app.resources.ResIds
import app.util.userRepository
import com.bumptech.glide.request.RequestOptions
import org.joda.time.DateTime
import rtl.whitelabel.ads.ui.items.RVItemsFactoryStoreAds
import rtl2.whitelabel.AppController
import rtl2.whitelabel.BaseActivity
import rtl2.whitelabel.core.config.AppModeChangeEvent
import rtl2.whitelabel.core.config.ConfigModel
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.featuresConfig
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.utils.DateUtils2
import rtl2.whitelabel.utils.FileUtils
import rtl2.whitelabel.utils.ImageLoader
import rtl2.whitelabel.utils.ViewUtils
import java.io.File

class SplashFragment : BaseFragment() {
    /**
     * Created lazily on first use and scoped to this fragment through ViewModelProvider.
     */
    private val viewModel : SplashViewModel by lazy {
        ViewModelProvider(this).get(SplashViewModel::class.java)
    }

    /**
     * Assigned in onCreateView; showCampaignImage and onViewCreated read it, so they may run only
     * after the view is inflated.
     */
    private lateinit var binding: ImageItemBinding

    private fun showNextScreen(config: ConfigModel) {
        val appController = AppController.getInstance()
        // Only NORMAL mode moves on. Any other mode shows the maintenance dialog, and a return to
        // NORMAL dismisses that dialog before navigating.
        if (AppController.AppMode.NORMAL == appController.getAppMode()) {
            DialogHelper.dismissMaintenanceDialog(childFragmentManager)

            // Navigation needs a BaseActivity; without one, this config is dropped.
            val activity = activity as? BaseActivity ?: return
            ScreenFactory.getInstance().createScreen().startNavigation(activity, config)
        } else {
            DialogHelper.showMaintenanceDialog(config, childFragmentManager)
        }
    }

    /**
     * Returns true only when a campaign image was actually loaded, which tells onViewCreated to
     * skip the default splash image.
     */
    private fun showCampaignImage(): Boolean {
        if (featuresConfig.isValneBexEnabled()) {
            val pm = PreferencesManager

            val campaignModel = pm.campaign
            if (campaignModel != null) {
                val now = DateTime.now()

                val asStartDate = campaignModel.startDate
                val asEndDate = campaignModel.endDate

                //if campaign is for some reason expired - remove it from SharedPreferences and delete its image
                if (asEndDate != null && asStartDate != null) {
                    val startDate = DateUtils2.parseIsoDate(asStartDate)
                    val endDate = DateUtils2.parseIsoDate(asEndDate)

                    // Both ends of the window are exclusive. A campaign starting exactly now is
                    // not shown yet. One ending exactly now is neither shown nor cleared, and a
                    // future campaign is kept untouched.
                    if (startDate.isBefore(now) && endDate.isAfter(now)) {
                        val imageFile = File(campaignModel.imagePathPort)
                        // A campaign inside its window whose image file is missing falls through
                        // to false, so the default image is used.
                        if(imageFile.exists()) {
                            ImageLoader.loadImage(binding.imageView, imageFile, null, RequestOptions.centerCropTransform())
                            return true
                        }
                    } else if(endDate.isBefore(now)) {
                        pm.clearCampaign()
                        // Removes the whole campaigns_dir, not only this campaign's image.
                        FileUtils.deleteRecursively(AppController.getInstance().getDir("campaigns_dir", Context.MODE_PRIVATE))
                    }
                }
            }
        }
        return false
    }

    private fun preloadAds() {
        if (!featuresConfig.areAdsDisabled()) {
            val context = context
            // Preloading is skipped while the fragment has no context.
            context?.let { RVItemsFactoryStoreAds.preloadAds(it) }
        }
    }

    private fun onConfigChanged(config: ConfigModel?) {
        if (config != null) {
            showNextScreen(config)
        }
    }

    /**
     * The event value is never read, so every emission opens the dialog.
     */
    private fun showErrorDialog(event: Boolean?) {
        val builder = AlertDialog.Builder(requireContext())
        with (builder) {
            setTitle(getString(ResIds.errorDialogTitle))
            setMessage(getString(ResIds.errorDialogMessage))
            setPositiveButton(getString(android.R.string.ok)) {
                dialog: DialogInterface?, which: Int -> onErrorDialogOk(dialog, which)
            }
            create().show()
        }
    }

    private fun onErrorDialogOk(dialog: DialogInterface?, which: Int) {
        // Finishing the activity is the dialog's only exit.
        activity?.finish()
    }

    companion object {
        fun create() = SplashFragment()
    }

    private fun onAppModeChanged(event: AppModeChangeEvent) {
        if (event.oldAppMode != event.newAppMode) {
            // Re-posting the current config triggers onConfigChanged, so showNextScreen checks the
            // new mode again. Events whose mode did not change are ignored.
            viewModel.configLiveData.postValue(ConfigsRepository.getConfig().value)
        }
    }

    override fun hasCustomBackBehavior() : Boolean {
        // Back handling is taken over whenever the app is not in NORMAL mode, which is when the
        // maintenance dialog is shown.
        return AppController.getInstance().getAppMode() != AppController.AppMode.NORMAL
    }

    override fun setupViews() {
        // Both observers use the fragment as lifecycle owner rather than the view lifecycle.
        viewModel.configLiveData.observe(this) { onConfigChanged(it) }
        viewModel.navigationLiveData.observe(this) { showErrorDialog(it) }
    }

    override fun onViewLifecycleReady(viewLifecycleOwner: LifecycleOwner) {
        mainViewModel.appModeEvents.observe(this, Observer { onAppModeChanged(it) })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ViewUtils.setFullScreen(activity)

        binding = ImageItemBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ViewUtils.clearFullScreen(activity)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on resume so that coming back to the splash restores full screen after
        // onDestroyView cleared it.
        ViewUtils.setFullScreen(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both branches call loadConfigs2. The branch only decides whether the default image
        // chosen from the user's splash images is set, and a null choice leaves the image view as
        // inflated.
        if (!showCampaignImage()) {
            viewModel.chooseSplashImage(userRepository.splashImages)?.let {
                binding.imageView.setImageResource(it.resourceId)
            }
            viewModel.loadConfigs2()
        } else {
            viewModel.loadConfigs2()
        }
        //preload ads
        preloadAds()
    }
}
