package rtl2.whitelabel.core.config.ads

import rtl2.whitelabel.core.featuresConfig

/**
 * Ad zones of this app are "<app name>/<zone>".
 */
internal fun baseZoneInit(): String = featuresConfig.appName
