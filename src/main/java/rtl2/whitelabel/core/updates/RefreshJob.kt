/*
 * A refresh task that can be started and stopped.
 */
package rtl2.whitelabel.core.updates

/**
 * Work that RefreshManager repeats while the app runs.
 */
interface RefreshJob {
    fun start()

    fun stop()
}
