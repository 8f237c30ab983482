/*
 * Renders one navigation slot as an icon and title for a bound settings object, tinted by
 * selection state and the configured theme. bind stores the item, sets colours and title, applies
 * its enabled flag as the selection, and wires the click. A click reports the item's priority to
 * the listener, then runs its completion action. While attached, the view listens to the feed
 * refresh stream and shows its background overlay whenever the bound module's data is not fresh.
 * Detaching disposes that subscription.
 */
package rtl2.whitelabel.view.component.navigation

import ads.playback.AdBreakSettings
import ads.playback.NavigationSelectionListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.OverlayBinding
import app.resources.ResIdsG
import app.resources.StringIds
import app.util.getAnalytics
import app.util.getColor
import app.util.log.AppLog
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypesProvider
import rtl2.whitelabel.core.config.configinnerclasses.Defaults
import rtl2.whitelabel.core.updates.FeedRefreshManager
import rtl2.whitelabel.utils.RxSchedulers

class NavigationItemView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    var naviItem: AdBreakSettings? = null
        private set
    private var subscription: Disposable? = null

    private var binding: OverlayBinding? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, ResIdsG.overlay, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In the layout editor preview, the view does not subscribe to the refresh stream.
        if (!isInEditMode) {
            // The emitted value is ignored. Each emission re-reads freshness for the currently
            // bound module id, so rebinding takes effect on the next emission. With no bound
            // module, nothing changes.
            val onFreshnessChanged: Consumer<Boolean?> = Consumer<Boolean?> { isFresh: Boolean? ->
                val id = naviItem?.module?.id ?: return@Consumer
                val dataFresh = FeedRefreshManager.getFreshnessModelForModuleId(id).isDataFresh()

                binding?.background?.visibility = if (dataFresh) View.GONE else View.VISIBLE

            }

            // A new subscription is made on each attach. The detach handler disposes it and clears
            // the reference, so re-attaching does not stack listeners.
            subscription = RxSchedulers.applyBehaviorSchedulers(FeedRefreshManager.feedRefreshBS)
                .subscribe(onFreshnessChanged, Consumer<Throwable> { t ->
                    AppLog.errorWithThrowable("Listening on refresh failed: ", t)
                })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (subscription != null) {
            subscription!!.dispose()
        }
        subscription = null
    }

    /**
     * binds a given [naviItem] to itemView object
     * @param naviItem the item to be bind
     * @param onItemSelected a callback to be called when item selected
     */
    fun bind(naviItem: AdBreakSettings, onItemSelected: NavigationSelectionListener) {
        this.naviItem = naviItem
        applyThemeColors()
        var title: String? = naviItem.module.title
        // A missing title falls back to a label resource looked up by module type.
        if (title == null) {
            val titleResId: Int = ModuleTypesProvider.getLabelResIdFor(naviItem.module.moduleType)
            title = getContext().getString(titleResId)
        }
        binding?.title?.text = title
        // The incoming enabled flag decides the initial highlight. setSelection writes the same
        // value back.
        setSelection(naviItem.enabled)
        binding?.root?.setOnClickListener { view: View? ->
            onItemSelected.selectPosition(naviItem.priority)
            val completionAction = naviItem.completionAction
            completionAction?.execute()
        }
    }

    private fun applyThemeColors() {

        (ConfigsRepository.config.value)?.let {
            // Dark theme uses one fixed tint for icon and title. Other themes use the colours from
            // getAnalytics. If the config has no value yet, no colours are changed.
            if (it.defaults?.theme == Defaults.ThemeTypes.DARK) {
                binding?.image?.setColorFilter(getColor(StringIds.darkThemeTint))
                binding?.title?.setTextColor(getColor(StringIds.darkThemeTint))
            } else {
                binding?.image?.setColorFilter(getAnalytics().iconColor())
                binding?.title?.setTextColor(getAnalytics().textColor())
            }
        }
    }

    /**
     * sets the item as selected or unselected one
     * @param isSelected true for selected item, false for unselected item
     */
    fun setSelection(isSelected: Boolean) {
        // The icon is looked up from the module before the enabled flag is updated. With no bound
        // item, the lookup receives null.
        val iconResId: Int = ModuleTypesProvider.getIconResIdFor(naviItem?.module)
        naviItem?.enabled = isSelected

        if (isSelected) {
            binding?.image?.setColorFilter(getAnalytics().selectedIconColor())
            binding?.title?.setTextColor(getAnalytics().selectedTextColor())
        } else {
            // An unselected slot returns to the theme colours, so dark theme tints override the
            // default colours there.
            applyThemeColors()
        }
        binding?.image?.setImageResource(iconResId)
    }
}
