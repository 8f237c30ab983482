/*
 * Shows one voting option as an avatar and a name; a tap asks the bound callback whether to hide
 * the view.
 */
package app.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import app.databinding.VotingOptionBinding
import app.util.dpToPx

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import rtl2.whitelabel.core.voting.data.VotingOption

class VotingOptionView(
	context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

	private val binding = VotingOptionBinding.inflate(LayoutInflater.from(context), this, true)

	private var onHideListener: ((VotingOption) -> Boolean)? = null

	var votingOption: VotingOption? = null

	init {
		this.setOnClickListener(::handleClick)
	}

	/**
	 * Does nothing until bind has set both a listener and an option; the view turns GONE only when
	 * the listener returns true.
	 */
	private fun handleClick(view: View) {
		val listener = onHideListener ?: return

		if (listener.invoke(votingOption ?: return))
			visibility = GONE
	}

	fun bind(votingOption: VotingOption, onHide: ((VotingOption) -> Boolean)?) {
		this.votingOption = votingOption
		this.onHideListener = onHide

		// The avatar is loaded with its corners rounded by 1 dp converted to pixels.
		Glide.with(this)
			.load(votingOption.getAvatarImage())
			.transform(RoundedCorners(dpToPx(1).toInt()))
			.into(binding.avatar)

		binding.name.text = votingOption.name
	}
}
