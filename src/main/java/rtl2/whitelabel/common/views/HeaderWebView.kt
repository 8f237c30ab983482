package rtl2.whitelabel.common.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.databinding.HeaderWebViewBinding
import app.resources.ColorIds
import app.resources.DrawableIds
import rtl2.whitelabel.core.config.ModuleTypesProvider
import rtl2.whitelabel.core.config.configinnerclasses.Module
import app.theme2.ViewTints
import app.util.getColor
import app.util.setPrecomputedText

/**
 * This class represents the view for WebView Header.
 */
class HeaderWebView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0 ): FrameLayout(
	context, attrs, defStyleAttr )
{
	private lateinit var binding : HeaderWebViewBinding

	/**
	 * Exposes a way to execute your preferred function/action on the click.
	 */
	private var leftIconAction : ( () -> Unit )? = null

	fun setLeftIconAction( action : ( () -> Unit )? ) {
		leftIconAction = action
	}

	/**
	 * Shows or hides the left icon, the header's way back.
	 */
	fun setBackButtonVisible( visible : Boolean ) {
		binding.leftIcon.visibility = if ( visible ) View.VISIBLE else View.GONE
	}

	/**
	 * Exposes a way to execute your preferred function/action on the menu options click.
	 */
	var optionsViewListener : ( () -> Unit )? = null

	/**
	 * Inflated with attachToParent = true, so the layout becomes a child of this FrameLayout.
	 */
	init {
		// Inflate.
		binding = HeaderWebViewBinding
			.inflate(
				LayoutInflater.from( context ),
				this,
				true )

		// Apply click listeners.
		binding.leftIcon
			.setOnClickListener(::onLeftIconClick)

		// Set Options View click listener.
		binding.optionsView
			.setOnClickListener(::onOptionsClick)
	}

	/**
	 * Allows the consumer to set their preferred effects on left icon click.
	 *
	 * Default: null.
	 */
	private fun onLeftIconClick( view : View ) {
		leftIconAction?.invoke()
	}

	/**
	 * Allows the consumer to set their preferred effects on right
	 * options view click.
	 *
	 * Default: null.
	 */
	private fun onOptionsClick( view : View ) {
		optionsViewListener?.invoke()
	}

	/**
	 * Sets the left icon and its tint for the given mode.
	 */
	fun applyModalState(
		isModal : Boolean
	) {
		// In modal mode the left icon keeps whatever drawable it already has; only the tint is
		// applied.
		if (isModal.not()) {
			binding
				.leftIcon
				.setImageResource( DrawableIds.headerLeftIcon )
		}

		// Apply colors.
		ViewTints.applyImageTint(
			binding.leftIcon,
			getColor( ColorIds.headerIconTint ) )
	}

	/**
	 * Sets the web view page [title] and [url] into the root view heirarchy.
	 */
	fun setPageInfo(
		title : String?,
		url : String?,
		displaySSLIcon : Boolean? = true
	) {
		// Set texts.
		binding.titleText
			.setPrecomputedText( title )

		binding.urlText
			.setPrecomputedText( url )

		/*
		Display the SSL icon at the beginning of the text when it is requested
		or when the given URL is secure.
		 */
		val sslIconResId = if ( displaySSLIcon == true || ( url?.startsWith("https") == true && displaySSLIcon != true ) ) {
			// With the default displaySSLIcon = true the icon is shown for any URL. With false or
			// null it is shown only when the URL starts with "https".
			ContextCompat.getDrawable(
				context, DrawableIds.sslIcon
			)
		}
		else {
			null
		}

		// Passing null removes an icon left by an earlier call.
		binding.urlText
			.setCompoundDrawablesWithIntrinsicBounds(
				sslIconResId,
				null,
				null,
				null )
	}

	/**
	 * Rebuilt on each attach so the current default tint is used.
	 */
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()

		// Apply a gradient from transparent to the default tint.
		val defaultTint = ViewTints.getDefaultTint()
		// Same color at alpha 0 on the left, fully opaque on the right, so the gradient fades in
		// without changing hue.
		val colours = intArrayOf(
			ColorUtils.setAlphaComponent( ViewTints.getDefaultTint(), 0 ),
			defaultTint )

		val gradient = GradientDrawable(
			GradientDrawable.Orientation.LEFT_RIGHT, colours )

		// gradientView and headerContainer are nullable bindings, so they may be absent from the
		// inflated layout; the null checks skip them.
		binding.gradientView?.background = gradient

		// Set Background color.
		binding.headerContainer
			?.let { ViewTints.applyDefaultBackground( it ) }
	}

	/**
	 * Sets appropriate icon resource drawable based on the product module type.
	 */
	fun setLeftIconDependsOnModule(module: Module){
		binding.leftIcon
			.setImageResource(
				ModuleTypesProvider.getIconResIdFor(module)
			)
	}
}
