// Stand-in for the smart client core ad SDK: the VMAP playlist API, over one ad slot.
package tv.zenvotor.smartclientcore.vmap

import tv.zenvotor.smartclientcore.AdSlotAPI
import tv.zenvotor.smartclientcore.SCWebView
import tv.zenvotor.smartclientcore.vmap.interfaces.AdPlaylistAPIInterface

class AdPlaylistAPI(val webView: SCWebView, val adSlotAPI: AdSlotAPI) : AdPlaylistAPIInterface
