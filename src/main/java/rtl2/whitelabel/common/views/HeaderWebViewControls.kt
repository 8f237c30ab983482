/*
 * Provides three image buttons for a web view header. Each button forwards share, refresh or back
 * to an optional HeaderController and then toggles the options container. The binding is inflated
 * and attached in init, so listeners and setters can rely on it. The container and progress views
 * are nullable and are skipped when absent. Tints are applied on attach only when theme switching
 * is enabled.
 */
package rtl2.whitelabel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.action.HeaderController
import app.databinding.ProgressImageBinding
import app.theme2.ViewTints
import app.util.ViewUtils
import rtl2.whitelabel.core.Cache

class HeaderWebViewControls @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0 ): FrameLayout(
	context, attrs, defStyleAttr )
{
	private lateinit var binding : ProgressImageBinding

	/**
	 * Locally reference an instance of the header controller.
	 */
	var headerController : HeaderController ? = null

	init {
		// Inflate.
		binding = ProgressImageBinding
			.inflate(
				LayoutInflater.from( context ),
				this,
				true )

		// Apply click listeners.
		binding.leftImage
			.setOnClickListener(::onFirstButtonClick)

		binding.centerImage
			.setOnClickListener(::onSecondButtonClick)

		binding.rightImage
			.setOnClickListener(::onThirdButtonClick)
	}

	private fun onFirstButtonClick( view : View ) {
		// When headerController is null nothing is forwarded, but the container still toggles.
		this.headerController?.onShare()
		this.toggleVisibility()
	}

	private fun onSecondButtonClick( view : View ) {
		this.headerController?.onRefresh()
		this.toggleVisibility()
	}

	private fun onThirdButtonClick( view : View ) {
		this.headerController?.onBack()
		this.toggleVisibility()
	}

	/**
	 * Hides the options layout.
	 */
	fun hideLayout() {
		binding.container
			?.let {
				ViewUtils.hide( it )
			}
	}

	/**
	 * Sets progress value into the root view heirarchy.
	 */
	fun setProgress( progress : Int, loading : Boolean ) {
		binding.progress?.let {
			// The value is written only while loading; otherwise the bar is hidden and keeps its
			// last value.
			if ( loading ) {
				ViewUtils.show(
					it )

				it.setProgress(
					progress )
			}
			else {
				ViewUtils.hide(
					it )
			}
		}
	}

	/**
	 * Switches the options layout between visible and hidden.
	 */
	fun toggleVisibility() {
		binding.container
			?.let {
				// INVISIBLE and GONE both count as hidden, so calls alternate between show and
				// hide.
				when ( it.visibility ) {
					VISIBLE -> {
						ViewUtils.hide(
							it )
					}

					else -> {
						ViewUtils.show(
							it )
					}
				}
			}
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()

		// Runs on every attach, so a reattached view gets its tints again.
		if ( Cache.isThemeSwitchingEnabled ) {
			ViewTints.applyDefaultImageTint( binding.centerImage )

			ViewTints.applyDefaultImageTint( binding.leftImage )

			ViewTints.applyDefaultImageTint( binding.rightImage )
		}
	}
}
