package rtl2.whitelabel.common.recyclerv2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.ProgressViewBinding
import app.util.ViewUtils

/**
 * Adapter delegate for lazy load UI.
 */
class LazyLoadItemDelegate(

	/**
	 * The listener asked to load more data.
	 */
	private val loader : LazyLoadListener?

) : RecyclerItem(
	data = 0
) {
	/**
	 * Indicates whether the adapter is loading more data.
	 */
	private var loading : Boolean = false

	/**
	 * Indicates that there is more data to load.
	 */
	private var hasMore : Boolean = false

	/**
	 * Set after a failed load so that the next bind does not request data again.
	 */
	private var reloadPending : Boolean = false

	/**
	 * Identifies the view holder type.
	 */
	override fun getViewHolderId() : String = "LazyLoadRVItem"

	fun getLoader() : LazyLoadListener? {
		return this.loader
	}

	fun isHasMore() : Boolean {
		return this.hasMore
	}

	fun isLoading() : Boolean {
		return this.loading
	}

	inner class LazyLoadViewHolder(
		binding: ProgressViewBinding
	) : BaseViewHolder(
		binding
	) {
		/**
		 * Requests more data when needed and shows or hides the progress bar.
		 */
		fun updateLoadingState( modelData : Int ) {
			// Requests more only when the previous failure has been acknowledged, no request is
			// active and the consumer reported more data.
			val isReloadVolunteer = !this@LazyLoadItemDelegate.reloadPending && !loading
				&& this@LazyLoadItemDelegate.hasMore

			if (isReloadVolunteer) {
				// Set before calling the listener so a bind during onLoadMore does not start a
				// second request.
				loading = true
				this@LazyLoadItemDelegate.loader?.onLoadMore()
			}
			// Cleared on every bind, so a failure suppresses exactly one automatic request: the
			// bind it triggers. The bind after that requests again.
			this@LazyLoadItemDelegate.reloadPending = false

			// Layout the progress bar.
			if (this@LazyLoadItemDelegate.loading)
				ViewUtils.show( ( binding as ProgressViewBinding ).progress )
			else
				ViewUtils.hide( ( binding as ProgressViewBinding ).progress )
		}

		/**
		 * The bound model is the Int 0 passed to the constructor; its value is not used.
		 */
		override fun bindData( modelData : Any ) {
			updateLoadingState( modelData as Int )
		}
	}

	override fun inflateViewBinding(
		inflater : LayoutInflater,
		parentViewGroup : ViewGroup
	) : ProgressViewBinding {
		val binding = ProgressViewBinding.inflate(
			LayoutInflater.from(parentViewGroup.context), parentViewGroup, false
		)
		return binding
	}

	override fun getViewHolder(
		binding : ViewBinding
	) : BaseViewHolder {
		return createViewHolder(binding as ProgressViewBinding)
	}

	fun createViewHolder(
		binding : ProgressViewBinding
	) : BaseViewHolder {
		return LazyLoadViewHolder(binding)
	}

	/**
	 * To be used by consumer to manually update whether there is more data to load.
	 */
	fun setHasMore( value : Boolean ) {
		this.hasMore = value
	}

	/**
	 * To be used by consumer to manually update whether there is an active request.
	 */
	fun setLoading( value : Boolean ) {
		this.loading = value
	}

	/**
	 * A callback. Must be invoked by the implementer.
	 *
	 * @param success
	 * ``true`` if the current attempt to load data succeeded.
	 *
	 * @param adapter The relevant adapter. The implementer is responsible to ensure
	 * the adapter that has been configured with this delegate is passed.
	 */
	fun onLoadFinished(
		success : Boolean,
		adapter: ItemAdapter
	) {
		// On failure the item is rebound so the progress bar is hidden instead of left spinning.
		// An item that is not in the adapter (-1) is not touched.
		if ( !success ) {
			val index = adapter.indexOfItem(this)
			if ( index != -1 ) {
				this.reloadPending = true
				adapter.notifyItemChanged( index )
			}
		}
		// Runs after notifyItemChanged, but RecyclerView binds on a later layout pass, so that
		// bind sees loading false and hides the progress bar.
		this.loading = false
	}
}
