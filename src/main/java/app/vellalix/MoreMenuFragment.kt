/*
 * Shows a vertical menu of modules supplied by a view model and routes taps on them either to
 * in-app deep links or to the general link opener. onCreateView creates the binding, onViewCreated
 * attaches the adapter, starts loading and then observes the module list. Each non-null emission
 * rebuilds the whole item list in the single adapter. All menu items share one click listener, and
 * both click paths send a MoreMenuClickEvent before navigating.
 */
package app.vellalix

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MoreMenuBinding
import app.feed.items2.MoreMenuClickEvent
import app.feed.persons.BaseAdFragment
import app.navigation.NavigationEvent
import app.resources.ResIdsJ
import valnebex.ValneBexImages
import rtl2.whitelabel.core.Cache
import app.tracking.TrackingSync
import app.ui.menu.BaseMenuItem
import app.ui.menu.ModuleImageMenuItem
import app.ui.menu.ModuleTitleMenuItem
import app.util.getCurrentTheme
import app.util.isNotNullOrEmpty
import app.util.log.AppUtils
import app.webview.LinkOpener
import rtl2.whitelabel.common.recyclerv2.HeaderItemDelegate
import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.common.recyclerv2.PairItemDelegate
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.config.DeepLinkModule
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.utils.ImageLoader

class MoreMenuFragment : BaseAdFragment() {

    companion object {
        /**
         * The module is stored as the fragment's arguments through buildArguments, so it is kept
         * across fragment recreation.
         */
        fun newInstance(payload: Module) = MoreMenuFragment().apply { arguments = buildArguments(payload) }
    }

    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MoreMenuBinding
    /**
     * One adapter per fragment instance; its contents are replaced on every module emission rather
     * than the adapter being recreated.
     */
    private val adapter = ItemAdapter()

    /**
     * Scoped to this fragment and created on first access, which happens in onViewCreated.
     */
    private val viewModel by lazy { ViewModelProvider(this)[VellaLixViewModel::class.java] }

    /**
     * Every menu item receives this same listener.
     */
    private val clickListener: (Module) -> Unit = { clickedDataItem ->
        val url = clickedDataItem.url
        // app:// links are opened as in-app deep links, everything else goes through the link opener
        if (url != null && url.startsWith("app://")) {
            openModuleDeepLink(clickedDataItem)
        } else {
            // openedFullscreen is true here and false on the deep-link path; the raw URL, possibly
            // null, is the tracking name.
            TrackingSync.track(MoreMenuClickEvent(openedFullscreen = true, trackingName = clickedDataItem.url))
            LinkOpener.openUrl(clickedDataItem.url) { navEvent ->
                navEvent.payload = clickedDataItem
                navigate(navEvent)
            }
        }
    }

    private fun observeModules() {
        // Bound to the view lifecycle, so a recreated view does not add a second live observer.
        viewModel.getModules().observe(viewLifecycleOwner) { modules ->
            modules?.let {
                // The list is three fixed rows followed by one row per module, so three modules
                // give six items.
                val list = mutableListOf<RecyclerItem>().apply {
                    add(PairItemDelegate(20))
                    add(HeaderItemDelegate(getString(ResIdsJ.more_menu_header, getString(ResIdsJ.more_menu_title))))
                    add(PairItemDelegate(20))

                    it.forEach { module ->
                        val item: BaseMenuItem = if (!TextUtils.isEmpty(module.title)) {
                            ModuleTitleMenuItem(module, clickListener)
                        } else {
                            ModuleImageMenuItem(module, clickListener)
                        }

                        add(item)
                    }
                }

                // Clearing first makes each emission replace the list instead of appending to it.
                adapter.clear()
                adapter.insertItems(list)
            }
        }
    }

    override fun onContentReady() {
        super.onContentReady()
        ImageLoader.loadBackgroundResource(
            binding.background,
            getCurrentTheme().backgroundImage()
        )
    }

    /**
     * Returns null whenever theme switching is enabled.
     */
    override fun getScreenId(): String? = if (Cache.isThemeSwitchingEnabled) null else "Mehr"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment attaches the returned root itself.
        binding = MoreMenuBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This targets the root view, while onContentReady loads the theme image into
        // binding.background.
        ImageLoader.loadBackgroundResource(view, ValneBexImages().backgroundResource())

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        viewModel.loadModules()
        observeModules()
    }

    /**
     * Prefers the module's own tracking name; a null or empty value falls back to the event's
     * screen name.
     */
    private fun resolveTrackingName(clickedDataItem: Module?, navigationEvent: NavigationEvent): String? {
        val trackingName = clickedDataItem?.trackingName
        return if (trackingName.isNotNullOrEmpty()) trackingName else navigationEvent.screenName
    }

    private fun openModuleDeepLink(clickedDataItem: Module) {
        // A link that yields no navigation event shows a generic error, and nothing is tracked.
        DeepLinkModule.createDeepLinkNavEvent(clickedDataItem)?.let { navEvent ->
            TrackingSync.track(
                MoreMenuClickEvent(
                    openedFullscreen = false,
                    trackingName = resolveTrackingName(clickedDataItem, navEvent)
                )
            )
            navigate(navEvent)
        } ?: AppUtils.showUnknownError()
    }
}
