// Stand-in for the AdaAds ad SDK (io.ixvalor.androidads): a contextual category of a page.
package io.ixvalor.androidads.headerbidder.contextual

data class Category(val code: String)
