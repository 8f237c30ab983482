/*
 * A StringDef kept only in source: lint checks annotated String values against these two
 * constants, and nothing of the annotation exists at runtime.
 */
package rtl2.whitelabel.core.feed.data

import androidx.annotation.StringDef

/**
 * The direction of a reaction vote: "up" casts it, "down" withdraws it.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(DirectionType.UP, DirectionType.DOWN)
annotation class DirectionType {
    companion object {
        const val UP = "up"
        const val DOWN = "down"
    }
}
