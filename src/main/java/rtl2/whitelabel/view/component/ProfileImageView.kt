/*
 * Shows a circular profile image loaded with Glide, with a placeholder drawable as fallback, and
 * can draw a ring around it. Whether a ring is possible is read once from the features config at
 * construction. setAvatar then sets the ring colour, and through avatarUrl and borderColor it
 * decides whether onDraw draws the ring. onMeasure records the inner width that onDraw uses to
 * place the ring.
 */
package rtl2.whitelabel.view.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.resources.Drawables
import app.util.dpToPx
import com.bumptech.glide.request.RequestOptions
import rtl2.whitelabel.core.getFeaturesConfig
import rtl2.whitelabel.core.user.data.UserModel
import rtl2.whitelabel.utils.GlideHelper

class ProfileImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Fixed at construction; the stroke style and width are only set up when this is true.
     */
    private val borderEnabled: Boolean
    private var avatarUrl: String? = null
    private var viewSize = 0
    private var borderColor: Int? = null


    init {
        val featureConfig = getFeaturesConfig()
        borderEnabled = featureConfig.isProfileImageBorderEnabled()
        if (borderEnabled) {
            with(strokePaint) {
                style = Paint.Style.STROKE
                color = Color.WHITE
                strokeWidth = dpToPx(1.5f)
            }
        }
    }

    private fun loadAvatar() {
        if (avatarUrl == null) return
        val url = avatarUrl
        GlideHelper.forView(this).asDrawable()
                .apply(RequestOptions.circleCropTransform())
                .load(url)
                .into(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!borderEnabled) {
            return
        }
        // The ring is drawn when there is a non-empty URL or an explicit border colour, so a
        // placeholder with no colour gets none.
        if (!hasAvatarUrl() && borderColor == null) {
            return
        }
        // Ring kept inside the view bounds
        val center = viewSize * 0.5f
        // Example: an inner width of 100 px and a 3 px stroke give a center of 50 and a radius of
        // 50 - 3 * 0.45 = 48.65.
        val borderSize = strokePaint.strokeWidth
        canvas.drawCircle(center, center, center - borderSize * 0.45f, strokePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        // The mode of each spec is ignored and its size is taken as the measured size.
        widthMeasureSpec = View.MeasureSpec.getSize(widthMeasureSpec)
        heightMeasureSpec = View.MeasureSpec.getSize(heightMeasureSpec)
        // Only the width is used, so onDraw centres the ring on both axes from this value.
        viewSize = widthMeasureSpec - paddingLeft - paddingRight
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    private fun hasAvatarUrl(): Boolean {
        return !TextUtils.isEmpty(avatarUrl)
    }

    fun setUserModel(userModel: UserModel?) {
        val avatar: String? = if (userModel != null && userModel.isRealUser && userModel.getUser() != null) {
            userModel.getUser()?.getAvatar()
        } else {
            null
        }
        setAvatar(avatar)
    }

    /**
     * Calling with one argument resets borderColor to null, so the ring goes back to white and
     * only shows with a non-empty URL.
     */
    fun setAvatar(avatarUrl: String?, borderColor: Int? = null) {
        this.avatarUrl = avatarUrl
        this.borderColor = borderColor
        strokePaint.color = borderColor ?: Color.WHITE
        if (hasAvatarUrl()) {
            loadAvatar()
        } else {
            GlideHelper.forView(this)
                    .load(Drawables.avatarPlaceholder)
                    .into(this)
        }
        // Makes onDraw run again with the new URL and colour state.
        invalidate()
    }

    public fun setAvatarUrl(url: String?) {
        setAvatar(url)
    }

}
