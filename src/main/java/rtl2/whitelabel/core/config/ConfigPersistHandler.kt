/*
 * Supplies the configuration, preferring the copy held by PreferencesManager. Otherwise it parses
 * the bundled configs/appconfig.json asset with Gson.
 */
package rtl2.whitelabel.core.config

import java.io.InputStream
import java.io.InputStreamReader
import rtl2.whitelabel.core.gson
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.utils.applicationContext
import rtl2.whitelabel.core.utils.loge
import rtl2.whitelabel.core.utils.logd

internal object ConfigPersistHandler {

    /**
     * Each read repeats the lookup, and when nothing is stored it parses the asset again, since no
     * result is cached here.
     */
    internal val persistedConfig: ConfigModel?
        get() {
            val persistedModel = PreferencesManager.config ?: loadDefaultConfigsFromFile()

            logd("CONFIG MODEL-> persist config")
            return persistedModel
        }


    /**
     * Returns null when opening or parsing the asset fails, and the error is logged. Any opened
     * stream is closed in every case.
     */
    private fun loadDefaultConfigsFromFile(): ConfigModel? {
        var configModel: ConfigModel? = null
        var assetStream: InputStream? = null
        try {
            assetStream = applicationContext.assets.open("configs/appconfig.json")
            configModel = gson.fromJson(InputStreamReader(assetStream),
                ConfigModel::class.java)
        } catch (e: Throwable) {
            loge("Load config from assets failed", e)
        } finally {
            try {
                assetStream?.close()
            } catch (e: Throwable) {
                loge("Exception thrown: ", e)
            }

        }
        return configModel
    }

}
