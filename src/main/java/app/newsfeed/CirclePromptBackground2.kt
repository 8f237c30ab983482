/*
 * Draws a tap target prompt background as a circle joined to a full-width band that runs from the
 * canvas top down to the circle's center. prepare computes the final center and radius from the
 * focal and text bounds. update then grows the circle out of the focal center toward that target,
 * and draw paints the current state. setColour must run before update, because update scales the
 * alpha it stores; contains tests only the circle.
 */
package app.newsfeed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF

import kotlin.math.abs
import kotlin.math.pow

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptBackground
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptText
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptUtils

class CirclePromptBackground2 : PromptBackground(){
    private var radius = 0f
    private var targetRadius = 0f
    private val paint: Paint
    private var center = PointF()
    private var targetCenter = PointF()
    private var alpha = 0
    override fun contains(x: Float, y: Float): Boolean {
        return PromptUtils.isPointInCircle(x, y, center, radius)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(center.x, center.y, radius, paint)
        // With zero corner radii, drawRoundRect paints a plain rectangle.
        canvas.drawRoundRect(RectF(0f, 0f, canvas.width.toFloat(), center.y), 0f, 0f, paint)
    }

    override fun prepare(
        promptOptions: PromptOptions<*>,
        isAnimating: Boolean,
        clipToBounds: Rect
    ) {
        val promptText: PromptText = promptOptions.promptText
        val focalBounds: RectF = promptOptions.promptFocal.bounds
        val focalCenterX = focalBounds.centerX().toFloat()
        val focalCenterY = focalBounds.centerY().toFloat()
        val focalPadding = promptOptions.focalPadding.toFloat()
        val textBounds: RectF = promptText.bounds
        val textPadding = promptOptions.textPadding.toFloat()
        val clipBounds = RectF(clipToBounds)
        val density: Float = promptOptions.resourceFinder.resources.displayMetrics.density
        val baloonInset = 88f * density
        // Shrinks the clip area on every side by a density-scaled inset; the test below chooses
        // between a circle fitted through the text and one centered on the focal.
        clipBounds.inset(baloonInset, baloonInset)
        if (focalCenterX > clipBounds.left && focalCenterX < clipBounds.right || focalCenterY > clipBounds.top && focalCenterY < clipBounds.bottom) {
            val pivotOffset = 100f / textBounds.width() * (focalCenterX - textBounds.left + textBounds.width() / 2)
            val angle = 90 * (pivotOffset / 100)
            // Mirrors the angle around 180 depending on whether the text sits above or below the
            // focal.
            val edgeAngle =
                if (textBounds.top < focalBounds.top) 180 - angle else 180 + angle
            val edgePoint = promptOptions.promptFocal.calculateAngleEdgePoint(edgeAngle, focalPadding)
            val x = edgePoint.x
            val y = edgePoint.y
            val a = textBounds.left.toFloat() - textPadding
            val b =
                (if (textBounds.top < focalBounds.top) textBounds.top else textBounds.bottom).toFloat()
            val cy = textBounds.right.toFloat() + textPadding
            val cx: Float
            // The right-hand point is the text's padded right edge, unless the focal reaches
            // further right; in that case it is the focal's padded right edge.
            if (focalBounds.right > cy) {
                cx = focalBounds.right.toFloat() + focalPadding
            } else {
                cx = cy
            }
            // Circle through the focal edge point and both outer text corners
            val n = a.toDouble().pow(2.0) + b.toDouble().pow(2.0)
            // Setting the squared distances from the center to the three points equal gives two
            // linear equations, with f and e as right-hand sides and d, i, k, l as coefficients; j
            // is the inverse determinant for Cramer's rule.
            val f = (x.toDouble().pow(2.0) + y.toDouble().pow(2.0) - n) / 2.0
            val e = (n - cx.toDouble().pow(2.0) - b.toDouble().pow(2.0)) / 2.0
            val d = x - a
            val l = b - b
            val k = a - cx
            val i = y - b
            val j = 1.0 / (d * l - k * i)
            targetCenter.set(
                ((l * f - i * e) * j).toFloat(),
                ((e * d - f * k) * j).toFloat()
            )
            val radiusWidth: Float = a - targetCenter.x
            val radiusHeight: Float = b - targetCenter.y
            targetRadius = Math.sqrt(radiusWidth.toDouble().pow(2.0) + radiusHeight.toDouble().pow(2.0)).toFloat()
        } else {
            // The fallback circle is centered on the focal. Its radius is the hypotenuse of the
            // horizontal reach to the farther text edge plus padding and the vertical reach past
            // the text; e.g. text from 20 to 220 with focal x 100 gives a width of 120 plus
            // padding.
            targetCenter.set(focalCenterX, focalCenterY)
            val offsetWidth =
                abs(textBounds.right - focalCenterX).coerceAtLeast(abs(textBounds.left - focalCenterX)) + textPadding
            val offsetHeight = focalBounds.height() / 2 + focalPadding + textBounds.height()
            targetRadius = Math.sqrt(offsetWidth.toDouble().pow(2.0) + offsetHeight.toDouble().pow(2.0)).toFloat()
        }
        center.set(targetCenter.x, targetCenter.y)
    }

    override fun setColour(colour: Int) {
        paint.color = colour
        alpha = Color.alpha(colour)
        paint.alpha = alpha
    }

    override fun update(promptOptions: PromptOptions<*>, animationValue: Float, alphaValue: Float) {
        val focalBounds: RectF = promptOptions.promptFocal.bounds
        val focalCenterX = focalBounds.centerX().toFloat()
        val focalCenterY = focalBounds.centerY().toFloat()
        // Linear interpolation: animationValue 0.5, focal center (100,100) and target (200,300)
        // give center (150,200) and half of targetRadius; a stored alpha of 200 with alphaValue
        // 0.5 gives 100.
        radius = targetRadius * animationValue
        paint.alpha = (alpha.toFloat() * alphaValue).toInt()
        center.set(
            focalCenterX + (targetCenter.x - focalCenterX) * animationValue,
            focalCenterY + (targetCenter.y - focalCenterY) * animationValue
        )
    }

    init {
        paint = Paint()
        paint.isAntiAlias = true
    }
}
