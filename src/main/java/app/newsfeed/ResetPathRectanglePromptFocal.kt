package app.newsfeed

import android.graphics.Path

import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal

/**
 * RectanglePromptFocal whose path is reset every time it is requested,
 * so it always hands out an empty path.
 */
class ResetPathRectanglePromptFocal : RectanglePromptFocal() {
    override fun getPath(): Path {
        val path = super.getPath()
        // The path is emptied on every call, so callers never receive the outline that super
        // built.
        path.reset()
        return path
    }
}
