/*
 * Keeps the app config in a BehaviorSubject that callers observe. startLoading launches a
 * coroutine on the IO dispatcher that calls loadConfig through the interval helper with a
 * five-minute period, and stopLoading cancels it. A fetched config is saved and emitted; when the
 * fetch fails, ConfigPersistHandler's stored config is emitted instead. The module look-ups read
 * the subject's current value, so they return null until something has been emitted.
 */
package rtl2.whitelabel.core.config

import android.content.Intent
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rtl2.whitelabel.core.CoreController
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.config.net.ConfigService
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.utils.interval
import rtl2.whitelabel.core.utils.logd
import rtl2.whitelabel.core.utils.loge

/**
 * Holds the app config. While loading is started, the config is fetched now and then every few
 * minutes; a fetched config is saved and emitted. When the fetch fails, the saved config (or the
 * one bundled in the assets) is emitted instead.
 */
object ConfigsRepository : IModule {

    /**
     * Five minutes in milliseconds, that is 300000, passed to interval as the period.
     */
    private val CONFIG_REFRESH_INTERVAL = TimeUnit.MINUTES.toMillis(5)

    /**
     * The latest config; has no value until the first load ends.
     */
    @get:JvmName("getConfigSubject")
    val config: BehaviorSubject<ConfigModel> = BehaviorSubject.create()

    /**
     * This only compiles because the property getter is renamed to getConfigSubject; otherwise
     * both would become getConfig on the JVM and clash. The same holds for getConsent.
     */
    fun getConfig(): BehaviorSubject<ConfigModel> = config

    @get:JvmName("getConsentValue")
    val consent: Consent?
        get() = config.value?.consent

    fun getConsent(): Consent? = consent

    /**
     * Set while the app runs on a maintenance config, so it starts afresh once that ends.
     */
    private var restartApp = false

    fun getRestartApp(): Boolean = restartApp

    private var loadingJob: Job? = null

    /**
     * Starts loading anew: a running load loop is replaced, so the config is fetched at once.
     */
    @Synchronized
    fun startLoading() {
        // Cancelling first leaves at most one loop running, and @Synchronized stops two callers
        // from both launching one.
        loadingJob?.cancel()
        loadingJob = GlobalScope.launch(Dispatchers.IO) {
            interval(CONFIG_REFRESH_INTERVAL, this) {
                loadConfig()
            }
        }
    }

    @Synchronized
    fun stopLoading() {
        loadingJob?.cancel()
        loadingJob = null
    }

    private suspend fun loadConfig() {
        val response = ConfigService.getConfig()
        // Any response that is not a success, or a success without data, takes the fallback
        // branch.
        val loaded = (response as? SuccessResponse)?.data
        if (loaded != null) {
            logd("CONFIG MODEL-> loaded config")
            PreferencesManager.setConfig(loaded)
            emit(loaded)
        } else {
            loge("CONFIG MODEL-> loading config failed: $response")
            // When nothing is stored either, nothing is emitted and the subject keeps its previous
            // value, or stays empty before the first success.
            ConfigPersistHandler.persistedConfig?.let { emit(it) }
        }
    }

    private fun emit(configModel: ConfigModel) {
        // restartApp is set only here and cleared only in consumeRestartApp. A later normal config
        // does not reset it, so the restart stays pending until it is consumed.
        if (configModel.isMaintenanceMode()) restartApp = true
        // This emits on the loader's IO thread; observers that need the main thread must switch to
        // it themselves.
        config.onNext(configModel)
    }

    /**
     * Restarts the app from activityClass, in a new task, and clears the pending restart.
     */
    fun consumeRestartApp(activityClass: Class<*>) {
        restartApp = false
        val context = CoreController.context
        // NEW_TASK is required to start an activity from the application context, and CLEAR_TASK
        // drops the existing back stack, so the app starts afresh.
        context.startActivity(
            Intent(context, activityClass)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    override fun getFirstModuleInNavTab(): Module? = config.value?.getFirstModuleInNavTab()

    override fun getModuleByType(moduleType: ModuleTypes?): Module? = config.value?.getModuleByType(moduleType)

    override fun getModuleById(id: String?): Module? = config.value?.getModuleById(id)

    /**
     * Returns false when there is no config or no modules. naviLeft is nullable, so only an
     * explicit true counts; the same holds for naviRight below.
     */
    fun canShowLeftDrawer(): Boolean = config.value?.modules?.any { it.naviLeft == true } ?: false

    fun canShowRightDrawer(): Boolean = config.value?.modules?.any { it.naviRight == true } ?: false
}
