/*
 * Builds the app's predefined dialog configurations, one DialogConfig per method, each from a
 * fresh DialogConfig.Builder chain. Every label, title and message except the caller-supplied ones
 * is looked up as a resource string through getFormattedString, which goes through the
 * AppController instance, so the controller must be available before any create method runs. Each
 * button is an IdLabelPair whose numeric id travels with the config to whatever shows it, and
 * several methods share a label while differing only in that id. Nothing is cached: each call
 * reads the strings again and returns a new config.
 */
package app.dialogs

import rtl2.whitelabel.AppController
import app.resources.LayoutIds
import app.resources.StringIds

object DialogFactory {

    @JvmField
    val instance = this

    /**
     * Spreads the varargs into the controller's getString, so format arguments such as the couples
     * or candidates text are passed on together with the resource id.
     */
    private fun getFormattedString(stringResId: Int, vararg args: Any): String {
        return AppController.getController().getString(stringResId, *args)
    }

    /**
     * The two-button baseline: primary id 2 and secondary id 1 with the shared dialog button
     * labels, not cancelable; retry and settings reuse these labels with other primary ids.
     */
    fun createDefaultDialog(): DialogConfig {
        return DialogConfig.Builder()
                .setCancelable(false)
                .setPrimaryButton(IdLabelPair(2, getFormattedString(StringIds.dialogPrimaryButton)))
                .setSecondaryButton(IdLabelPair(1, getFormattedString(StringIds.dialogSecondaryButton)))
                .setTitle(getFormattedString(StringIds.defaultDialogTitle))
                .setMessage(getFormattedString(StringIds.defaultDialogMessage))
                .build()
    }

    /**
     * One of three cancelable presets, together with createDismissableDialog and
     * createOptionalDialog; every other method here passes false.
     */
    fun createCheckedDialog(): DialogConfig {
        return DialogConfig.Builder()
                .setCancelable(true)
                .setSecondaryButton(IdLabelPair(1, getFormattedString(StringIds.checkedDialogSecondaryButton)))
                .setPrimaryButton(IdLabelPair(3, getFormattedString(StringIds.checkedDialogPrimaryButton)))
                .setTitle(getFormattedString(StringIds.checkedDialogTitle))
                .setMessage(getFormattedString(StringIds.checkedDialogMessage))
                .build()
    }

    /**
     * Sets no secondary button, so hasSecondaryButton() on the result is false, as it is for the
     * other single-button presets.
     */
    fun createSingleButtonDialog(): DialogConfig {
        return DialogConfig.Builder()
                .setCancelable(false)
                .setPrimaryButton(IdLabelPair(0, getFormattedString(StringIds.singleButtonDialogButton)))
                .setTitle(getFormattedString(StringIds.singleButtonDialogTitle))
                .setMessage(getFormattedString(StringIds.singleButtonDialogMessage))
                .build()
    }

    /**
     * Cancelable like createCheckedDialog, with its own primary id and labels.
     */
    fun createDismissableDialog(): DialogConfig {
        return DialogConfig.Builder()
                .setCancelable(true)
                .setPrimaryButton(IdLabelPair(9, getFormattedString(StringIds.dismissableDialogPrimaryButton)))
                .setSecondaryButton(IdLabelPair(1, getFormattedString(StringIds.dismissableDialogSecondaryButton)))
                .setTitle(getFormattedString(StringIds.dismissableDialogTitle))
                .setMessage(getFormattedString(StringIds.dismissableDialogMessage))
                .build()
    }

    fun createItemDialog(): DialogConfig {
        return DialogConfig.Builder()
                .setCancelable(false)
                .setPrimaryButton(IdLabelPair(6, getFormattedString(StringIds.itemDialogButton)))
                .setTitle(getFormattedString(StringIds.itemDialogTitle))
                .setMessage(getFormattedString(StringIds.itemDialogMessage))
                .build()
    }

    /**
     * Cancelable yet single-button, and shares primary id 0 with the single-button and persistent
     * presets.
     */
    fun createOptionalDialog(): DialogConfig {
        return DialogConfig.Builder()
                .setCancelable(true)
                .setPrimaryButton(IdLabelPair(0, getFormattedString(StringIds.optionalDialogButton)))
                .setTitle(getFormattedString(StringIds.optionalDialogTitle))
                .setMessage(getFormattedString(StringIds.optionalDialogMessage))
                .build()
    }

    /**
     * The only fixed preset with setPersistent(true), which makes isDismissible() false; it also
     * sets no title, so getTitle() returns null.
     */
    fun createPersistentDialog(): DialogConfig {
        return DialogConfig.Builder()
                .setCancelable(false)
                .setPrimaryButton(IdLabelPair(0, getFormattedString(StringIds.persistentDialogButton)))
                .setPersistent(true)
                .setMessage(getFormattedString(StringIds.persistentDialogMessage))
                .build()
    }

    /**
     * The input, notice and info dialogs share the untitled button label and differ only in button
     * id and message; the title is set explicitly rather than left null.
     */
    fun createInputDialog(): DialogConfig {
        return DialogConfig.Builder()
                .setCancelable(false)
                .setPrimaryButton(IdLabelPair(20, getFormattedString(StringIds.untitledDialogButton)))
                .setTitle("")
                .setMessage(getFormattedString(StringIds.inputDialogMessage))
                .build()
    }

	/**
	 * couplesString is formatted into the message resource; the buttons and title are the same
	 * ones createCandidatesDialog uses.
	 */
	fun createCouplesDialog(couplesString: String): DialogConfig {
		return DialogConfig.Builder()
				.setCancelable(false)
				.setSecondaryButton(IdLabelPair(5, getFormattedString(StringIds.couplesDialogSecondaryButton)))
				.setPrimaryButton(IdLabelPair(4, getFormattedString(StringIds.couplesDialogPrimaryButton)))
				.setTitle(getFormattedString(StringIds.couplesDialogTitle))
				.setMessage(getFormattedString(StringIds.couplesDialogMessage, couplesString))
				.build()
	}

	/**
	 * Keeps the default dialog's button labels and secondary id; only the primary id, title and
	 * message differ, as in createSettingsDialog.
	 */
	fun createRetryDialog(): DialogConfig {
		return DialogConfig.Builder()
				.setCancelable(false)
				.setPrimaryButton(IdLabelPair(141, getFormattedString(StringIds.dialogPrimaryButton)))
				.setSecondaryButton(IdLabelPair(1, getFormattedString(StringIds.dialogSecondaryButton)))
				.setTitle(getFormattedString(StringIds.retryDialogTitle))
				.setMessage(getFormattedString(StringIds.retryDialogMessage))
				.build()
	}

	fun createSettingsDialog(): DialogConfig {
		return DialogConfig.Builder()
				.setCancelable(false)
				.setPrimaryButton(IdLabelPair(14, getFormattedString(StringIds.dialogPrimaryButton)))
				.setSecondaryButton(IdLabelPair(1, getFormattedString(StringIds.dialogSecondaryButton)))
				.setTitle(getFormattedString(StringIds.settingsDialogTitle))
				.setMessage(getFormattedString(StringIds.settingsDialogMessage))
				.build()
	}

	fun createNoticeDialog(): DialogConfig {
		return DialogConfig.Builder()
				.setCancelable(false)
				.setPrimaryButton(IdLabelPair(17, getFormattedString(StringIds.untitledDialogButton)))
				.setTitle("")
				.setMessage(getFormattedString(StringIds.noticeDialogMessage))
				.build()
	}

	fun createInfoDialog(): DialogConfig {
		return DialogConfig.Builder()
				.setCancelable(false)
				.setPrimaryButton(IdLabelPair(21, getFormattedString(StringIds.untitledDialogButton)))
				.setTitle("")
				.setMessage(getFormattedString(StringIds.infoDialogMessage))
				.build()
	}

	/**
	 * The rating and feedback presets both load the rating layout and share buttons and title, but
	 * differ in primary id (71 here, 7 there) and in message.
	 */
	fun createRatingDialog(): DialogConfig {
		return DialogConfig.Builder()
				.setCancelable(false)
				.setLayoutId(LayoutIds.ratingDialogLayout)
				.setSecondaryButton(IdLabelPair(8, getFormattedString(StringIds.ratingDialogSecondaryButton)))
				.setPrimaryButton(IdLabelPair(71, getFormattedString(StringIds.ratingDialogPrimaryButton)))
				.setTitle(getFormattedString(StringIds.ratingDialogTitle))
				.setMessage(getFormattedString(StringIds.ratingDialogMessage))
				.build()
	}

	fun createFeedbackDialog(): DialogConfig {
		return DialogConfig.Builder()
				.setCancelable(false)
				.setLayoutId(LayoutIds.ratingDialogLayout)
				.setSecondaryButton(IdLabelPair(8, getFormattedString(StringIds.ratingDialogSecondaryButton)))
				.setPrimaryButton(IdLabelPair(7, getFormattedString(StringIds.ratingDialogPrimaryButton)))
				.setTitle(getFormattedString(StringIds.ratingDialogTitle))
				.setMessage(getFormattedString(StringIds.feedbackDialogMessage))
				.build()
	}

	fun createCandidatesDialog(candidates: String, isPersonalized: Boolean): DialogConfig {
		// Picks one of two message resources by the flag, for example isPersonalized = true
		// selects the personalized text; either way candidates is formatted into it.
		val messageResId: Int = if (isPersonalized) StringIds.candidatesDialogPersonalizedMessage else StringIds.candidatesDialogMessage
		return DialogConfig.Builder()
				.setCancelable(false)
				.setSecondaryButton(IdLabelPair(5, getFormattedString(StringIds.couplesDialogSecondaryButton)))
				.setPrimaryButton(IdLabelPair(4, getFormattedString(StringIds.couplesDialogPrimaryButton)))
				.setTitle(getFormattedString(StringIds.couplesDialogTitle))
				.setMessage(getFormattedString(messageResId, candidates))
				.build()
	}

	/**
	 * A url, when present, becomes the message as is, and a null url falls back to a default
	 * message resource; the titled layout and its own button pair are used.
	 */
	fun createTitledDialog(title: String, url: String?): DialogConfig {
		// A blank title such as "   " makes the config persistent and so not dismissible, while
		// any title with a visible character leaves it dismissible.
		val persistent = title.isBlank()
		return DialogConfig.Builder()
				.setCancelable(false)
				.setLayoutId(LayoutIds.titledDialogLayout)
				.setSecondaryButton(IdLabelPair(19, getFormattedString(StringIds.titledDialogSecondaryButton)))
				.setPrimaryButton(IdLabelPair(18, getFormattedString(StringIds.titledDialogPrimaryButton)))
				.setTitle(title)
				.setPersistent(persistent)
				.setMessage(url ?: getFormattedString(StringIds.titledDialogDefaultMessage))
				.build()
	}

	/**
	 * Shares primary id 6 with createItemDialog; only label, title and message differ.
	 */
	fun createShareDialog(): DialogConfig {
		return DialogConfig.Builder()
				.setCancelable(false)
				.setPrimaryButton(IdLabelPair(6, getFormattedString(StringIds.shareDialogButton)))
				.setTitle(getFormattedString(StringIds.shareDialogTitle))
				.setMessage(getFormattedString(StringIds.shareDialogMessage))
				.build()
	}

	/**
	 * The report, login and password dialogs all use primary id 12 with their own label, title and
	 * message, while createDeleteDialog uses 13.
	 */
	fun createReportDialog(): DialogConfig {
		return DialogConfig.Builder()
				.setCancelable(false)
				.setPrimaryButton(IdLabelPair(12, getFormattedString(StringIds.reportDialogButton)))
				.setTitle(getFormattedString(StringIds.reportDialogTitle))
				.setMessage(getFormattedString(StringIds.reportDialogMessage))
				.build()
	}

	fun createDeleteDialog(): DialogConfig {
		return DialogConfig.Builder()
				.setCancelable(false)
				.setPrimaryButton(IdLabelPair(13, getFormattedString(StringIds.deleteDialogButton)))
				.setTitle(getFormattedString(StringIds.deleteDialogTitle))
				.setMessage(getFormattedString(StringIds.deleteDialogMessage))
				.build()
	}

	fun createLoginDialog(): DialogConfig {
		return DialogConfig.Builder()
				.setCancelable(false)
				.setPrimaryButton(IdLabelPair(12, getFormattedString(StringIds.loginDialogButton)))
				.setTitle(getFormattedString(StringIds.loginDialogTitle))
				.setMessage(getFormattedString(StringIds.loginDialogMessage))
				.build()
	}

	fun createPasswordDialog(): DialogConfig {
		return DialogConfig.Builder()
				.setCancelable(false)
				.setPrimaryButton(IdLabelPair(12, getFormattedString(StringIds.passwordDialogButton)))
				.setTitle(getFormattedString(StringIds.passwordDialogTitle))
				.setMessage(getFormattedString(StringIds.passwordDialogMessage))
				.build()
	}
}
