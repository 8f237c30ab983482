package rtl2.whitelabel.common.recyclerv2

import android.content.Context
import android.content.res.Resources
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.NavigationStack
import app.navigation.ScreenName
import app.tracking2.TrackingScope
import rtl2.whitelabel.core.tracking.TrackParamsProvider

// Generic view holder containing a ViewBinding. The generated binding can be accessed through the binding member in sub-classes

abstract class BaseViewHolder(open val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The data last bound. Sub-classes may narrow its type by overriding the getter.
     */
    open val data: Any?
        get() = boundData

    private var boundData: Any? = null

    /**
     * Replaces the stored data without binding it.
     */
    protected fun setData(data: Any?) {
        boundData = data
    }

    /**
     * Data is stored before bindData, so subclasses can read data while binding.
     */
    fun bind(data: Any?) {
        setData(data)
        bindData(data!!)
    }

    /**
     * Bind data to the view holder on the adapter screen
     */
    abstract fun bindData(data: Any)

    /**
     * Update a part of the view holder data
     */
    open fun update(payload: Any) {}

    /**
     * Clear the object data so it's put back to a "neutral" state
     */
    open fun onClear() {}

    val context: Context get() = itemView.context

    val resources: Resources get() = context.resources

    /**
     * Applies the theme when the view is attached
     */
    @CallSuper
    open fun onViewAttachedToWindow() {
        changeTheme()
    }

    open fun onViewDetachedFromWindow() {}

    /**
     * Change the theme of the view holder here
     */
    @CallSuper
    protected open fun changeTheme() {}

    /**
     * Falls back to NEWS when no navigation type is current. Params are passed as a lambda, so
     * they are read whenever the tracker calls it.
     */
    fun trackItemSeeAction(trackingScope: TrackingScope) {
        trackingScope.trackContentView(
            NavigationEvent(
                ScreenName.MAIN,
                NavigationStack.currentType ?: PageType.NEWS,
                NavigationStack.currentModule
            )
        ) { getTrackingParams() }
    }

    /**
     * Tracking parameters of this item, none by default
     */
    open fun getTrackingParams(): TrackParamsProvider? {
        return null
    }

}
