/*
 * Holds a fixed set of dialog settings: title, message, three optional buttons, a layout id and
 * flags, read by the caller once a config is built through the nested Builder. Each chained
 * Builder setter stores one field and returns the same Builder, so calls can come in any order,
 * and a repeated setter keeps its last value. build() passes the Builder to the private
 * constructor, whose property initializers read every value once through the Builder's getters.
 */
package app.dialogs

/**
 * The constructor is private, so Builder.build() is the only way to get an instance, and values
 * set on the Builder after build() do not reach an existing config.
 */
class DialogConfig private constructor(builder: Builder) {

    private val title: String? = builder.getTitle()
    private val message: String? = builder.getMessage()
    private val cancelable: Boolean = builder.isCancelable()
    private val checkable: Boolean = builder.isCheckable()
    private val primaryButton: IdLabelPair? = builder.getPrimaryButton()
    private val secondaryButton: IdLabelPair? = builder.getSecondaryButton()
    private val tertiaryButton: IdLabelPair? = builder.getTertiaryButton()
    private val layoutId: Int = builder.getLayoutId()
    private val persistent: Boolean = builder.isPersistent()

    /**
     * hasPrimaryButton and hasSecondaryButton only test for null, so a button with a blank label
     * still counts.
     */
    fun hasSecondaryButton(): Boolean {
        return secondaryButton != null
    }

    fun hasPrimaryButton(): Boolean {
        return primaryButton != null
    }

    companion object {
    }

    class Builder {

        private var title: String? = null
        private var message: String? = null
        private var cancelable: Boolean = false
        private var checkable: Boolean = false
        private var primaryButton: IdLabelPair? = null
        private var secondaryButton: IdLabelPair? = null
        private var tertiaryButton: IdLabelPair? = null
        private var persistent: Boolean = false
        /**
         * Without setLayoutId the config reports -1. All flags default to false, and title,
         * message and buttons default to null.
         */
        private var layoutId: Int = -1

        fun setSecondaryButton(value: IdLabelPair): Builder { secondaryButton = value; return this }

        fun isCancelable(): Boolean {
            return cancelable
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun getLayoutId(): Int {
            return layoutId
        }

        fun setLayoutId(layoutId: Int): Builder {
            this.layoutId = layoutId
            return this
        }

        fun isCheckable(): Boolean {
            return checkable
        }

        fun isPersistent(): Boolean {
            return persistent
        }

        fun setPersistent(persistent: Boolean): Builder {
            this.persistent = persistent
            return this
        }

        fun setMessage(value: String): Builder { message = value; return this }

        fun setPrimaryButton(value: IdLabelPair): Builder { primaryButton = value; return this }

        fun setTitle(value: String): Builder { title = value; return this }

        fun build(): DialogConfig {
            return DialogConfig(this)
        }

        fun getTitle(): String? {
            return title
        }

        fun getMessage(): String? {
            return message
        }

        fun getPrimaryButton(): IdLabelPair? {
            return primaryButton
        }

        fun getSecondaryButton(): IdLabelPair? {
            return secondaryButton
        }

        fun getTertiaryButton(): IdLabelPair? {
            return tertiaryButton
        }
    }

    fun getSecondaryButton(): IdLabelPair? = this.secondaryButton

    fun getLayoutId(): Int = this.layoutId

    fun getTertiaryButton(): IdLabelPair? = this.tertiaryButton

    fun getMessage(): String? = this.message

    fun getPrimaryButton(): IdLabelPair? = this.primaryButton

    fun getTitle(): String? = this.title

    fun isCancelable(): Boolean {
        return this.cancelable
    }

    /**
     * Reports the inverse of the persistent flag, independent of isCancelable(); a config built
     * without setPersistent(true) is dismissible.
     */
    fun isDismissible(): Boolean {
        return !persistent
    }
}
