/*
 * Shows a swing-o-meter feed item as a countdown screen where the user nudges a vote left or right
 * by tapping one of two avatars. On view creation the fragment fills in the title, avatars and
 * image from its payload item. It then wires the clicks, subscribes to the presenter's result and
 * history LiveData, asks the presenter to load the stored history and binds the timer. History
 * updates set the user's marker and make stepping possible, while result updates redraw the
 * overall bar. The presenter is connected only while the fragment is resumed, and timer expiry
 * stops further input.
 */
package app.feed.swingometer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.ComplexItemBindingBase
import app.resources.CountdownFragment
import app.resources.LayoutIds
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.SwingOMeterResult
import rtl2.whitelabel.core.swingometer.db.SwingOMeterHistoryModel
import rtl2.whitelabel.utils.ImageLoader
import rtl2.whitelabel.view.component.AvatarView
import rtl2.whitelabel.view.component.TimerView
import listing.CountdownViewModel

class SwingOMeterFragment : CountdownFragment() {
    private var binding: ComplexItemBindingBase? = null
    private var historyModel: SwingOMeterHistoryModel? = null
    /**
     * Falls back to an empty FeedDataItem when no payload is found, so the id checks later on
     * simply skip starting the socket and loading the history.
     */
    private val item by lazy { getPayload(FeedDataItem::class.java) ?: FeedDataItem() }
    /**
     * The presenter is scoped to this fragment and also serves as the countdown controller.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(SwingOMeterPresenter::class.java) }
    /**
     * This flag is cleared on timer expiry and checked before each step, so taps made after expiry
     * do nothing.
     */
    private var inputAllowed = true

    private fun observeViewModel() {
        // Both observers cast the untyped values, so a value of any other type throws
        // ClassCastException.
        viewModel.resultLiveData?.observe(this, Observer<Any?> { result -> onResultChanged(result as SwingOMeterResult) })
        viewModel.historyLiveData?.observe(this, Observer<Any?> { model -> onHistoryChanged(model as SwingOMeterHistoryModel?) })
    }

    private fun onResultChanged(result: SwingOMeterResult) {
        // While a save is pending and submitting is not possible, the result is dropped entirely
        // rather than applied later.
        if (viewModel.pendingSave && !viewModel.canSubmit) return
        binding?.swingOMeter?.setOverallData(result.value)
        // Without a history model the overall bar is still updated, but the item's stored result
        // is left unchanged.
        if (historyModel == null) return
        item.swingOMeter?.data?.result = result //sync article item result and swing o meter result
    }

    private fun onHistoryChanged(model: SwingOMeterHistoryModel?) {
        this.historyModel = model
        // When the model or its value is null, the stored model is still replaced, but the user
        // marker keeps its last drawn value.
        val value = model?.value ?: return
        binding?.swingOMeter?.setUserData(value)
    }

    private fun loadSwingOMeterData() {
        val id = item.swingOMeter?.id ?: return
        viewModel.loadHistory(id)
    }

    private fun onStepClicked(leftClicked: Boolean) {
        if (!inputAllowed) return
        val model = historyModel ?: return
        // When the step method returns false, nothing is redrawn and no vote is submitted.
        val stepped = if (leftClicked) model.stepLeft() else model.stepRight()
        if (!stepped) return
        binding?.swingOMeter?.setUserData(model.value)
        // The same model that was just stepped is submitted, so the vote sent matches the value
        // that was drawn.
        viewModel.submitVote(item, historyModel)
    }

    private fun setInputEnabled(allowUserInput: Boolean) {
        this.inputAllowed = allowUserInput
        // onTimerExpired calls this with false, which makes both avatars unclickable and greys
        // them out.
        binding?.apply {
            avatarFirst?.isClickable = false
            avatarSecond?.isClickable = false
            avatarFirst?.showGreyedOut()
            avatarSecond?.showGreyedOut()
        }
    }

    private fun setupClickListeners() {
        binding?.apply {
            avatarFirst?.setOnClickListener { onStepClicked(true) }
            avatarSecond?.setOnClickListener { onStepClicked(false) }
        }
    }

    //region CountdownFragment
    override fun getExpiryTime() = item.swingOMeter?.openUntil?.date
    override fun getTimerView(): TimerView? = binding?.timerView
    override fun createTimerController(): CountdownViewModel = viewModel
    override fun onTimerExpired() { setInputEnabled(false) }
    //endregion

    //region lifecycle
    override fun onResume() {
        super.onResume()
        viewModel.connect()
    }

    override fun onPause() {
        // The presenter is disconnected before super.onPause, which mirrors connect running after
        // super.onResume.
        viewModel.disconnect()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lazy payload is read once into a local, which the rest of the setup uses.
        val item = item

        // When the item has no id, no socket is started.
        item.id?.toInt()?.let { viewModel.startSocket(it) }

        binding?.adsTv?.visibility = if (item.showAdTag()) View.VISIBLE else View.GONE

        val avatarDataFirst = AvatarView.AvatarData()
        val avatarDataSecond = AvatarView.AvatarData()
        // Only the first two options are used, and a missing option leaves that avatar's title and
        // image null.
        item.swingOMeter?.let {
            avatarDataFirst.title = it.data?.options?.firstOrNull()?.text
            avatarDataFirst.imageUrl = it.data?.options?.firstOrNull()?.image
            avatarDataSecond.title = it.data?.options?.getOrNull(1)?.text
            avatarDataSecond.imageUrl = it.data?.options?.getOrNull(1)?.image
        }

        binding?.apply {
            subtitleText.text = item.title
            avatarFirst.setMinMaxLines(2)
            avatarFirst.setData(avatarDataFirst)
            avatarFirst.lockBackground()
            avatarSecond.setMinMaxLines(2)
            avatarSecond.setData(avatarDataSecond)
            avatarSecond.lockBackground()
            ImageLoader.loadImageDefault(imageView, item.image)
        }
        // Clicks are wired before any history arrives, and onStepClicked ignores taps until
        // onHistoryChanged has stored a model.
        setupClickListeners()
        observeViewModel()
        loadSwingOMeterData()
        bindTimer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each binding access in onViewCreated depends on this field already being set here.
        this.binding = DataBindingUtil.inflate(inflater, LayoutIds.swingOMeterFragment, container, false)
        return binding?.root
    }
    //endregion


    companion object {
        /**
         * The item is stored in the arguments through buildArguments.
         */
        fun newInstance(payload: FeedDataItem) = SwingOMeterFragment().apply {
            arguments = buildArguments(payload)
        }
    }
}
