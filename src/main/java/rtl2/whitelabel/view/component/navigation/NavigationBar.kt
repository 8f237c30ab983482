/*
 * Hosts a bar of four fixed item slots, a voting view, a pulse animation and a background view
 * behind the vote. setItems binds up to four settings objects to the slots, giving each its slot
 * index as priority. When more than four items arrive, it puts a synthetic "more" item in the last
 * slot. Selection lives in selectedPosition and selectedId. Item clicks call back into
 * selectPosition, which clears the id. setPositionDependsOnFragmentType selects by module id and
 * then stores that id, so the next setItems keeps that module enabled.
 */
package rtl2.whitelabel.view.component.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import ads.playback.AdBreakSettings
import ads.playback.NavigationSelectionListener
import ads.playback.TimeoutListener
import ads.playback.VoteViewData
import app.resources.ResIdsG
import app.resources.ResourceIds
import app.resources.ResultStrings
import com.airbnb.lottie.LottieAnimationView
import kotlin.math.min
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.utils.SelfDestructingAction

class NavigationBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr), NavigationSelectionListener {

    private var navItemViews: List<NavigationItemView>? = null
    private var voteView: VotingTextWithArcView? = null
    /**
     * Starts at 0, so the first slot is enabled on the first setItems unless an id match says
     * otherwise.
     */
    private var selectedPosition: Int = 0
    /**
     * Remembered module id. setItems also enables the item whose module id matches it, even when
     * the position differs.
     */
    private var selectedId: String? = null
    private var pulseAnimation: LottieAnimationView? = null
    private var voteBackground: View? = null

    init {
        View.inflate(context, ResIdsG.navigationBar, this)
        val itemViews = ArrayList<NavigationItemView>()
        // The add order fixes the slot indices 0 to 3 that setItems and selectPosition rely on.
        // `!!` throws if the inflated layout lacks any slot.
        itemViews.add(findViewById<NavigationItemView>(ResourceIds.itemView1)!!)
        itemViews.add(findViewById<NavigationItemView>(ResourceIds.itemView2)!!)
        itemViews.add(findViewById<NavigationItemView>(ResourceIds.itemView3)!!)
        itemViews.add(findViewById<NavigationItemView>(ResourceIds.itemView4)!!)
        navItemViews = itemViews
        voteView = findViewById(ResourceIds.voteView)
        pulseAnimation = findViewById(ResourceIds.layoutAnimation)
        voteBackground = findViewById(ResourceIds.backgroundView)
    }

    override fun selectPosition(pos: Int) {
        // Picking the current position again does nothing, so it neither redraws the slots nor
        // clears selectedId.
        if (selectedPosition != pos) {
            selectedPosition = pos
            selectedId = null
            navItemViews?.forEachIndexed { index, view ->
                view.setSelection(index == pos)
            }
        }
    }

    /**
     * rebind items
     */
    fun rebindItems() {
        navItemViews?.forEach { itemView ->
            val naviItem = itemView.naviItem
            if (naviItem != null) {
                itemView.bind(naviItem, this)
            }
        }
        voteView?.applyGradientColor()
    }

    fun stopVoting() {
        voteView?.setVotingVisibleAndActive(false)
    }

    fun setItems(items: List<AdBreakSettings>?, lifecycle: Lifecycle) {
        if (items == null || items.isEmpty()) {
            return
        }

        // with more than four items the last slot is reserved for the "more" entry
        val itemsCount = min(items.size, if (items!!.size > 4) 3 else 4)

        for (index in 0 until itemsCount) {
            val item = items[index]
            // Priority becomes the slot index. An item's click handler passes it back to
            // selectPosition.
            item.priority = index
            item.enabled = selectedPosition == index || (selectedId == item.module?.id)
            navItemViews?.let {
                it.get(index)?.bind(item, this)
            }
        }

        if (itemsCount < items.size && items.size > 4) {
            val item = AdBreakSettings()
            val module = Module()
            module.moduleType = ModuleTypes.MORE
            item.module = module
            module.title = resources.getString(ResultStrings.navigationMore)
            // The item view runs this action on click, after reporting the slot position.
            item.completionAction = SelfDestructingAction(null, lifecycle)
            navItemViews?.get(3)?.bind(item, this)
        }
    }

    fun showVoteView(voteViewData: VoteViewData) {
        voteView?.setVotingState(voteViewData, object : TimeoutListener {
            override fun timeout() {
                // When the vote times out, the pulse animation is stopped and hidden.
                setPulsing(false)
            }
        })
    }

    fun setPulsing(pulsing: Boolean) {
        if (pulseAnimation == null) {
            return
        }
        if (pulsing) {
            pulseAnimation!!.visibility = View.VISIBLE
            pulseAnimation!!.playAnimation()
        } else {
            pulseAnimation!!.cancelAnimation()
            // INVISIBLE rather than GONE keeps the animation's space in the layout.
            pulseAnimation!!.visibility = View.INVISIBLE
        }
    }

    fun setBgColor(color: Int) {
        navItemViews?.forEach { itemView ->
            itemView.setBackgroundColor(color)
        }
        voteBackground?.setBackgroundColor(color)
    }

    /**
     * Selects the item whose module id matches the given [payload] and remembers that id
     */
    fun setPositionDependsOnFragmentType(payload: Module?) {
        if (payload == null) return

        navItemViews?.let { views ->
            val index = views.indexOfFirst {
                it.naviItem?.module?.id == payload.id
            }
            selectPosition(index)
        }
        // This must run after selectPosition, which resets selectedId to null whenever the
        // position changes.
        selectedId = payload.id
    }

    /**
     * sets VoteView onClickListener
     * @param voteClickListener the listener
     */
    fun setVoteViewAction(voteClickListener: (() -> Unit)?) {
        // A click listener is installed even for a null callback, in which case the click does
        // nothing.
        voteView?.setOnClickListener {
            voteClickListener?.invoke()
        }
    }

}
