/*
 * Removes HTML line-break tags and turns HTML strings into styled text.
 */
package app.util

import rtl2.whitelabel.utils.HtmlUtils

/**
 * Matching is exact, so only these four spellings are removed: "a<br>b<Br>c<br/>" becomes
 * "ab<Br>c<br/>". A null receiver stays null.
 */
fun String?.stripBreaks() =
  this?.replace("<br>", "", ignoreCase = false)
    ?.replace("</br>", "", ignoreCase = false)
    ?.replace("<BR>", "", ignoreCase = false)
    ?.replace("</BR>", "", ignoreCase = false)

fun String?.getHtmlText(removeNewLines: Boolean = true): CharSequence {
  return HtmlUtils.fromHtmlTrimmed(
    this
      ?.let {
        when {
          removeNewLines -> it.stripBreaks()
          else -> it
        }
      },
    removeNewLines
  )
}

fun stripBreakTags(html: String?) = html.stripBreaks()
