/*
 * Singleton that moves item updates from FeedRepository.feedItemUpdateBS into view models and out
 * through the updates LiveData. subscribeToUpdates starts the stream for a view model. dispatch
 * picks a handler by the view model's type. The handler finds the item with the same id in that
 * model's current list and copies the changed fields into it with applyUpdate. Only when such an
 * item is found does it emit a SingleUseValue on updates.
 */
package chat.listeners

import app.feed3.FeedViewModel
import app.startpage.StartPageViewModel
import app.util.log.AppLog
import app.util.log.newLiveData
import rtl2.whitelabel.BaseViewModel
import rtl2.whitelabel.core.feed.FeedRepository
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.start.data.Teaser
import rtl2.whitelabel.core.utils.launchWithTryCatch
import rtl2.whitelabel.utils.SingleUseValue

object FeedItemUpdater {
    @get:JvmName("updatesLiveData")
    val updates = newLiveData<SingleUseValue<FeedDataItem>>()

    fun getUpdates() = updates

    /**
     * Registrables that are not BaseViewModel are ignored; the disposable goes to the view model,
     * which then owns ending the subscription.
     */
    fun subscribeToUpdates(registrable: Registrable) {
        if (registrable is BaseViewModel) {
            val disposable = FeedRepository.feedItemUpdateBS
                .subscribe({
                    // Null emissions are skipped.
                    it?.let {
                        dispatch(it, registrable)
                    }
                }, {
                    // Stream errors are only logged, and the throwable is not passed on.
                    AppLog.error("Error with updating news Item")
                })
            registrable.addDisposable(disposable)
        }
    }

    private fun dispatch(it: FeedDataItem, registrable: Registrable) {
        // View models of any other type receive nothing.
        when(registrable) {
            is StartPageViewModel -> updateFromPageViewModel(registrable, it)
            is FeedViewModel -> updateFromTeaserViewModel(registrable, it)
            is app.feed4.FeedViewModel -> updateFromResponseViewModel(registrable, it)
        }
    }

    /**
     * True only when the list holds a FeedDataItem with the update's id; only the first such item
     * is changed, and a null list gives false.
     */
    private fun updateItemInList(feedItems: List<Teaser>?, it: FeedDataItem): Boolean  = feedItems?.let { _ ->
        val itemToUpdate = feedItems.firstOrNull { item ->
            item is FeedDataItem && item.id == it.id
        } as? FeedDataItem
        itemToUpdate?.let { item -> applyUpdate(item, it) }
        itemToUpdate != null
    } ?: false

    private fun updateFromPageViewModel(registrable: StartPageViewModel, it: FeedDataItem) {
        registrable.launchWithTryCatch {
            // Each teaser section is searched, so an item present in two sections emits updates
            // twice.
            registrable.feedData.value?.forEach { feedTeaser ->
                if (updateItemInList(feedTeaser.items, it)) {
                    registrable.emitLD(updates, SingleUseValue(it))
                }
            }
        }
    }

    private fun updateFromTeaserViewModel(registrable: FeedViewModel, it: FeedDataItem) {
        registrable.launchWithTryCatch {
            val updated = updateItemInList(registrable.feedItems.value, it)
            if (updated) {
                registrable.emitLD(updates, SingleUseValue(it))
            }
        }
    }

    private fun updateFromResponseViewModel(registrable: app.feed4.FeedViewModel, it: FeedDataItem) {
        registrable.launchWithTryCatch {
            val updated = updateItemInList(registrable.feedItems.value?.data, it)
            if (updated) {
                registrable.emitLD(updates, SingleUseValue(it))
            }
        }
    }

    /**
     * The seven fields are overwritten even when the update's value is null, while a user response
     * action is only added when present; a null item is a no-op.
     */
    fun applyUpdate(item: FeedDataItem?, update: FeedDataItem) {
        item?.apply {
            reactionModel = update.reactionModel
            quiz = update.quiz
            poll = update.poll
            swiper = update.swiper
            swingOMeter = update.swingOMeter
            ranking = update.ranking
            topOrFlop = update.topOrFlop
            update.userResponseAction?.let {
                addUserResponseAction(it)
            }
        }
    }

}
