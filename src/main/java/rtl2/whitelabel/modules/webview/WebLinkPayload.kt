package rtl2.whitelabel.modules.webview

import rtl2.whitelabel.core.BasePayload

/**
 * Payload of a web view screen opened for a plain link rather than a module.
 */
class WebLinkPayload(val linkURL: String?) : BasePayload()
