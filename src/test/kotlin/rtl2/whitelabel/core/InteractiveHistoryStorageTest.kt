/*
 * Checks that a poll answer and a swing-o-meter value each go into their Room database and come
 * back unchanged. The poll test goes through PollRepository's suspend calls inside runBlocking.
 * The swing-o-meter test goes straight to the DAO and runs each call on the IO scheduler, blocking
 * until it ends. Both tests set CoreController.context before touching storage.
 */
package rtl2.whitelabel.core

import android.app.Application
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rtl2.whitelabel.core.poll.PollRepository
import rtl2.whitelabel.core.poll.db.PollHistoryModel
import rtl2.whitelabel.core.swingometer.db.SwingOMeterHistoryDB
import rtl2.whitelabel.core.swingometer.db.SwingOMeterHistoryModel

/**
 * The user's answers to polls and swing-o-meters are kept in the app's Room databases, built by
 * the app's own factories.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InteractiveHistoryStorageTest {

    @Test
    fun pollAnswerIsStoredAndReadBack() = runBlocking {
        // Set before any repository call, so the database the repository opens has the test's
        // application as its context.
        CoreController.context = RuntimeEnvironment.getApplication()

        // The null read before the insert shows id 7 starts absent, so the later read can only
        // return the row inserted here.
        assertNull(PollRepository.getHistoryModel(7))
        PollRepository.insertHistoryModel(PollHistoryModel().apply {
            pollId = 7
            pollUserResponse = 3
        })

        // The model is written with pollId and pollUserResponse but read back as actionId and
        // userResponseActionId, so these asserts also check how the one set of fields maps onto
        // the other.
        val stored = PollRepository.getHistoryModel(7)
        assertEquals(7, stored?.actionId)
        assertEquals(3, stored?.userResponseActionId)
    }

    @Test
    fun swingOMeterValueIsStoredAndReadBack() {
        CoreController.context = RuntimeEnvironment.getApplication()
        val dao = SwingOMeterHistoryDB.INSTANCE.swingOMeterHistoryDao()

        // Room refuses queries on the main thread, so the calls run on the IO scheduler.
        Completable.fromAction {
            dao.insert(SwingOMeterHistoryModel().apply {
                swingOMeterId = 11
                value = 0.45f
            })
        }.subscribeOn(Schedulers.io()).blockingAwait()
        // The query returns a list: the asserts below demand exactly one row with id 11, and
        // first() would throw on an empty list.
        val stored = dao.getHistoryModelBySwingOMeterIdIfFound(11)
            .subscribeOn(Schedulers.io())
            .blockingGet()
        assertEquals(listOf(11), stored.map { it.swingOMeterId })
        // A float comparison with a 0.0001 tolerance, so 0.45f read back from storage need not
        // match bit for bit.
        assertEquals(0.45f, stored.first().value, 0.0001f)
    }
}
