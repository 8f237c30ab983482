/*
 * Callback that lets the app handle a teaser click instead of the default intent.
 */
package io.ixvalor.androidads.adslots.autonative

interface AutonativeBrowser {
    fun clickedOnTeaser(url: String?, pureTargetUrl: String?, special: String?, articleId: String?)
}
