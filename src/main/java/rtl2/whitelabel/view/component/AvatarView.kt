/*
 * Shows a user avatar with a name label and an optional percentage ring, inflated from a
 * data-bound layout. setData stores an AvatarData and styles the image, name colour, background
 * and ring from it. showProgress and showGreyedOut later restyle the same views for a result. The
 * colour and drawable getters read the stored data's participating flag, so what showProgress
 * writes there changes what showGreyedOut picks. Each public method returns without effect while
 * the binding is null.
 */
package rtl2.whitelabel.view.component

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.AvatarBinding
import app.resources.Drawables
import app.resources.Layouts
import app.theme.DrawableStyle
import rtl2.whitelabel.utils.ImageLoader
import rtl2.whitelabel.utils.ViewUtils

open class AvatarView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Null until the init block inflates the layout; every public method checks it first.
     */
    protected var binding: AvatarBinding? = null
    private var avatarData: AvatarData? = null
    /**
     * Set by lockBackground; once true, setData no longer replaces the root background, though
     * showGreyedOut still does.
     */
    private var backgroundLocked = false

    private fun inflateBinding() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), Layouts.avatarView, this, true)
    }

    /**
     * With no data set, this getter and the three below take the non-participating branch.
     */
    private fun getBackgroundDrawable(): Drawable =
            if (avatarData != null && avatarData!!.participating) DrawableStyle().checkedIcon
            else DrawableStyle().leadingIcon

    private fun getBackgroundDrawableGrayedOut(): Drawable =
            if (avatarData != null && avatarData!!.participating) DrawableStyle().uncheckedIcon
            else DrawableStyle().trailingIcon

    private fun getTextColor(): Int =
            if (avatarData != null && avatarData!!.participating) DrawableStyle().iconPadding
            else DrawableStyle().iconWidth

    private fun getTextColorGrayedOut(): Int =
            if (avatarData != null && avatarData!!.participating) DrawableStyle().iconGravity
            else DrawableStyle().iconHeight

    /**
     * Subclasses can return false so that setData leaves the root background untouched.
     */
    protected open fun shouldApplyBackground(): Boolean {
        return true
    }

    fun lockBackground() {
        backgroundLocked = true
        // The flag is set before this check, so locking before inflation still stops later setData
        // calls from setting a background.
        val b = binding ?: return
        b.root?.setBackgroundResource(Drawables.avatarBackground)
    }

    /**
     * Shows the avatar in full colour when [isMaxResult] is set, greyed out otherwise.
     */
    fun showGreyedOut(isMaxResult: Boolean = false) {
        val b = binding ?: return
        b.root.background = if (isMaxResult) getBackgroundDrawable() else getBackgroundDrawableGrayedOut()
        val color = if (isMaxResult) getTextColor() else getTextColorGrayedOut()
        val cm = ColorMatrix()
        if (isMaxResult) cm.setSaturation(1f) else cm.setSaturation(0f)
        b.vBlueShade.visibility = if (isMaxResult) View.GONE else View.VISIBLE
        b.ivAvatar.colorFilter = ColorMatrixColorFilter(cm)
        b.tvName.setTextColor(color)
    }

    fun showProgress(percents: Float, isMaxResult: Boolean, userParticipated: Boolean) {
        val b = binding ?: return
        // Must run before showGreyedOut below so the getters pick the participating drawable and
        // colour; with no data this does nothing and the other branch is used.
        avatarData?.participating = true

        ViewUtils.setVisible(true, b.cpvPercent)
        b.cpvPercent.applyStyle(when (isMaxResult) {
            true -> CirclePercentView.PercentStyle.DOMINANT
            false -> CirclePercentView.PercentStyle.ACTIVE
        }, false)
        b.cpvPercent.setPercent(percents)
        if (!userParticipated) {
            // An alpha of 0.4 dims the ring when the user did not take part.
            b.cpvPercent.alpha = 0.4f
        } else {
            b.cpvPercent.alpha = 1f
        }
        showGreyedOut(isMaxResult)
    }

    fun setData(avatarData: AvatarData) {
        val b = binding ?: return
        this.avatarData = avatarData
        val cm = ColorMatrix()
        // The reverse of showGreyedOut: active true gives saturation 0, so an active avatar is
        // drawn grey and, below, gets the greyed-out background and text colour.
        if (!avatarData.active)
            cm.setSaturation(1f)
        else cm.setSaturation(0f)

        b.ivAvatar.colorFilter = ColorMatrixColorFilter(cm)

        b.tvName.text = avatarData.title
        ImageLoader.loadImageDefault(b.ivAvatar, avatarData.imageUrl)
        // The ring and the blue shade only show for ranked data; unranked data hides the shade as
        // well.
        ViewUtils.setVisible(avatarData.ranked, b.cpvPercent)
        if (avatarData.ranked) {
            b.vBlueShade.visibility = if (avatarData.active) View.VISIBLE else View.GONE
            b.cpvPercent.applyStyle(when (avatarData.active) {
                true -> CirclePercentView.PercentStyle.NOT_ACTIVE
                false -> CirclePercentView.PercentStyle.ACTIVE
            }, false)
            b.cpvPercent.setPercent(avatarData.percent.toFloat())
        } else {
            b.vBlueShade.visibility = View.GONE
        }
        if (!backgroundLocked && shouldApplyBackground()) {
            b.root.background = if (avatarData.active) getBackgroundDrawableGrayedOut() else getBackgroundDrawable()
        }
        val color: Int = if (avatarData.active) getTextColorGrayedOut() else getTextColor()
        b.tvName.setTextColor(color)
    }

    fun setMaxLines(lines : Int) {
        val b = binding ?: return
        b.tvName?.let {
            // Only rewrites when the count changes, and then also makes overflowing text end in an
            // ellipsis.
            if (it.maxLines != lines) {
                it.maxLines = lines
                it.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    /**
     * Setting min and max to the same value fixes the label at exactly that many lines, so 2 keeps
     * two lines of height even for a one-word name; ellipsize is not changed here.
     */
    fun setMinMaxLines(lines : Int) {
        val b = binding ?: return
        b.tvName?.let {
            it.setMinLines(lines)
            it.setMaxLines(lines)
        }
    }

    class AvatarData {
        var imageUrl: String? = null
        var title: String? = null
        var percent = 0
            private set
        var active = false // whether the avatar is disabled
        var ranked = false // whether the avatar has a percentage below
            private set
        var participating: Boolean = false
    }

    /**
     * Placed after the property declarations so binding's null initializer runs first; declared
     * earlier, that initializer would overwrite the inflated binding.
     */
    init {
        inflateBinding()
    }
}
