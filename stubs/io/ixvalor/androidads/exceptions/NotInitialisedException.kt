// Stand-in for the AdaAds ad SDK (io.ixvalor.androidads): thrown when a slot is asked for before setup.
package io.ixvalor.androidads.exceptions

class NotInitialisedException(message: String = "AdaAds is not set up") : Exception(message)
