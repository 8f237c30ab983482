/*
 * Shares one theme stream across the app: a BehaviorSubject seeded with Cache.selectedTeamId when
 * the object is first used, so each subscriber gets the latest value on subscribing, and stream
 * errors are only logged.
 */
package app.style

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import rtl2.whitelabel.core.Cache
import rtl2.whitelabel.core.utils.loge
import rtl2.whitelabel.utils.ioMain

object ThemeManager {

    private val themeChangedSubject = BehaviorSubject.create<Int>().apply { onNext(Cache.selectedTeamId) }

    fun subscribe(onNext: Consumer<Int>): Disposable {
        return ioMain(themeChangedSubject)
            .subscribe(onNext) { logError(it) }
    }

    private fun logError(e: Throwable) {
        loge("Attaching to theme error: $e")
    }
}
