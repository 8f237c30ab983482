/*
 * Shows a subscription settings row in a recycler list and lets the user cancel or restore a
 * purchase. The adapter inflates SubscriptionBinding and builds one SubscriptionViewHolder per
 * binding, passing the FragmentActivity through so that the cancel link can reach
 * SubscriptionManager. bindSubscription first puts every view back to a base state and then
 * switches on the subscription status to show the matching message and links. showLoading does the
 * reverse after a restore tap: it hides the content, shows the loading bar and sets isLoading on
 * the bound data.
 */
package app.subscription

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import rtl2.whitelabel.R
import app.databinding.SubscriptionBinding
import app.subscription2.SubscriptionManager
import app.subscription2.SubscriptionStatus
import app.util.ViewUtils
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import subscription.SubscriptionSettingsData

/**
 * The activity is used only to hand to each view holder; module becomes this item's data.
 */
class SubscriptionAdapter(module: SubscriptionSettingsData, private val activity: FragmentActivity) :
    RecyclerItem(module) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): SubscriptionBinding {
        return SubscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        // The cast relies on inflateViewBinding producing a SubscriptionBinding; any other binding
        // type would throw ClassCastException.
        return createViewHolder(binding as SubscriptionBinding)
    }

    fun createViewHolder(binding: SubscriptionBinding): BaseViewHolder {
        return SubscriptionViewHolder(binding, activity)
    }

    class SubscriptionViewHolder(binding: SubscriptionBinding, private val activity: FragmentActivity) :
        BaseViewHolder(binding) {

        /**
         * OR-ing the underline flag into the existing paint flags keeps any flags already set. The
         * taps are wired once per holder here rather than on every bind.
         */
        init {
            val holder = this
            binding.subscriptionCancelLink.paintFlags =
                binding.subscriptionCancelLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.subscriptionCancelLink.setOnClickListener { v: View ->
                onCancelClick(
                    holder,
                    v
                )
            }
            binding.subscriptionRestoreLink.paintFlags =
                binding.subscriptionRestoreLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.subscriptionRestoreLink.setOnClickListener { v: View ->
                onRestoreClick(
                    holder,
                    v
                )
            }
        }

        /**
         * Opening subscription management changes nothing in this row itself.
         */
        private fun onCancelClick(holder: SubscriptionViewHolder, v: View) {
            SubscriptionManager.openSubscriptionManagement(holder.activity)
        }

        /**
         * The row switches to its loading state before the restore starts, so feedback shows at
         * once. Among the code shown, only bindSubscription hides the loading bar again.
         */
        private fun onRestoreClick(holder: SubscriptionViewHolder, v: View) {
            holder.showLoading()
            SubscriptionManager.restorePurchases2()
        }

        private fun showLoading() {
            // data may be null, so the flag is set only when an item is bound; the views are
            // hidden either way.
            val module = data as SubscriptionSettingsData?
            if (module != null) {
                module.isLoading = true
            }
            (binding as SubscriptionBinding).let {
                ViewUtils.hide(it.titleTv)
                ViewUtils.hide(it.subscriptionStatusMessage)
                ViewUtils.hide(it.startTrialButton)
                ViewUtils.hide(it.subscriptionInfoTextView)
                ViewUtils.hide(it.subscriptionCancelLink)
                ViewUtils.hide(it.subscriptionRestoreLink)
                ViewUtils.show(it.loadingBar)
            }
        }

        override fun bindData(item: Any) {
            bindSubscription(item as SubscriptionSettingsData)
        }

        /**
         * Every view is first reset: title and status message shown, loading bar, trial button,
         * info text and cancel link hidden, restore link shown. Holders are reused, so they may
         * still show a previous item or the loading state.
         */
        fun bindSubscription(data: SubscriptionSettingsData) {
            (binding as SubscriptionBinding).let { binding ->
                ViewUtils.show(binding.titleTv)
                ViewUtils.show(binding.subscriptionStatusMessage)
                ViewUtils.hide(binding.loadingBar)
                binding.titleTv.text = data.title
                ViewUtils.hide(binding.startTrialButton)
                ViewUtils.show(binding.subscriptionRestoreLink)
                ViewUtils.hide(binding.subscriptionInfoTextView)
                ViewUtils.hide(binding.subscriptionCancelLink)
                // Each status only shows extra views or sets text on top of that base. For
                // example, ActiveSubscriptionTrial with a date shows the cancel link with the
                // trial cancel label and fills the trial-active message with the date formatted as
                // dd.MM.yyy. In the dated cases, a null date leaves the status message text as it
                // was.
                when (data.subscriptionInfo.status) {
                    SubscriptionStatus.CancelledSubscriptionTrial -> {
                        ViewUtils.show(binding.subscriptionInfoTextView)
                        val date = data.subscriptionInfo.date
                        if (date != null) {
                            binding.subscriptionStatusMessage.setText(
                                context.getString(
                                    R.string.subscription_status_trial_cancelled,
                                    DateFormatter.formatDate(date)
                                ))
                        }
                    }
                    SubscriptionStatus.CancelledSubscription -> {
                        ViewUtils.show(binding.subscriptionInfoTextView)
                        val date = data.subscriptionInfo.date
                        if (date != null) {
                            binding.subscriptionStatusMessage.setText(
                                context.getString(
                                    R.string.subscription_status_cancelled,
                                    DateFormatter.formatDate(date)
                                )
                            )
                        }
                    }
                    // IsNotActive, IsNotActiveAfterTrial and Unknown all show the same inactive
                    // message and no cancel link.
                    SubscriptionStatus.IsNotActive -> {
                        ViewUtils.show(binding.subscriptionInfoTextView)
                        binding.subscriptionStatusMessage.setText(R.string.subscription_status_inactive)
                    }
                    SubscriptionStatus.IsNotActiveAfterTrial -> {
                        ViewUtils.show(binding.subscriptionInfoTextView)
                        binding.subscriptionStatusMessage.setText(R.string.subscription_status_inactive)
                    }
                    SubscriptionStatus.ActiveSubscriptionTrial -> {
                        ViewUtils.show(binding.subscriptionCancelLink)
                        ViewUtils.show(binding.subscriptionInfoTextView)
                        binding.subscriptionCancelLink.setText(R.string.subscription_cancel_trial)

                        val date = data.subscriptionInfo.date
                        if (date != null) {
                            binding.subscriptionStatusMessage.setText(
                                context.getString(R.string.subscription_status_trial_active,
                                DateFormatter.formatDate(date)
                            ))
                        }
                    }
                    SubscriptionStatus.ActiveSubscription -> {
                        ViewUtils.show(binding.subscriptionInfoTextView)
                        ViewUtils.show(binding.subscriptionCancelLink)
                        binding.subscriptionCancelLink.setText(R.string.subscription_cancel)
                        val date = data.subscriptionInfo.date
                        if (date != null) {
                            binding.subscriptionStatusMessage.setText(
                                context.getString(R.string.subscription_status_active,
                                    DateFormatter.formatDate(date)
                                )
                            )
                        }
                    }
                    SubscriptionStatus.Unknown -> {
                        ViewUtils.show(binding.subscriptionInfoTextView)
                        binding.subscriptionStatusMessage.setText(R.string.subscription_status_inactive)
                    }
                }
                // This check runs after the status branch and overrides it, hiding the info text
                // and status message whatever the status. The title, the restore link and any
                // cancel link stay visible.
                if (!data.experimentsEnabled) {
                    ViewUtils.hide(binding.startTrialButton)
                    ViewUtils.hide(binding.subscriptionInfoTextView)
                    ViewUtils.hide(binding.subscriptionStatusMessage)
                }
            }
        }
    }
}
