/*
 * Shows a swing-o-meter result as two avatars, each with a circular percentage, for the left and
 * right answers of a SwingOMeterDataSource. The generic setDataSource casts to that type, and the
 * typed overload resets the root tint and binds both sides through bindAnswer. applyLayoutOffset
 * tints the root from the settings when a swing offset is set.
 */
package rtl2.whitelabel.modules.news.swingometer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding.AvatarPercentBinding
import rtl2.whitelabel.core.interactive.DataSource
import rtl2.whitelabel.core.swingometer.SwingOMeterDataItem
import rtl2.whitelabel.core.swingometer.SwingOMeterDataSource
import rtl2.whitelabel.view.component.AvatarView
import rtl2.whitelabel.view.component.CirclePercentView
import app.theme.ViewStyle
import app.util.getSettings
import app.util.setBackgroundTint
import widget.ResultLayoutBase

class SwingOMeterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ResultLayoutBase(context, attrs, defStyleAttr) {

    private var binding: AvatarPercentBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = AvatarPercentBinding.inflate(inflater, this, true)
    }

    override fun applyLayoutOffset() {
        super.applyLayoutOffset()
        // The swing offset setting is applied only when it is non-null; otherwise the background tint
        // stays as it was.
        binding.root?.let { root ->
            getSettings().swingOffset?.let { root.setBackgroundTint(it) }
        }

    }

    override fun setDataSource(dataSource: DataSource?) {
        // A non-null source of any other type makes this cast throw ClassCastException, and null
        // binds nothing.
        setDataSource(dataSource as SwingOMeterDataSource?)
    }

    fun setDataSource(dataSource: SwingOMeterDataSource?) {
        dataSource?.apply {
            ViewStyle().apply {
                applyDefaultTint(binding.root)
            }

            // The left answer goes to the first avatar and percent, and the right answer to the
            // second.
            bindAnswer(binding.firstAvatar, binding.firstPercent, leftData)
            bindAnswer(binding.secondAvatar, binding.secondPercent, rightData)
        }
    }

    private fun bindAnswer(
        avatarView: AvatarView,
        cvPercent: CirclePercentView,
        answer: SwingOMeterDataItem
    ) {
        val avatarData = AvatarView.AvatarData()

        avatarData.title = answer.name
        avatarData.imageUrl = answer.imageUrl
        // Every avatar is shown as participating but not active, with its title held to two lines.
        avatarData.active = false
        avatarData.participating = true

        avatarView.setMinMaxLines(2)
        avatarView.setData(avatarData)

        cvPercent.setData(CirclePercentView.PercentStyle.ACTIVE)
        // percents is converted to Float as given, with no scaling, so 42 is passed as 42.0.
        cvPercent.setPercent(answer.percents.toFloat())

    }

}
