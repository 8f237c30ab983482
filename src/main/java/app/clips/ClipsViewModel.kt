/*
 * Loads clips from ClipsRepository and exposes them, along with loading and refreshing flags, as
 * read-only LiveData for the fragment. Creating the view model sets loading to true and starts the
 * first load. refresh sets refreshing and loads again.
 */
package app.clips

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rtl2.whitelabel.BaseViewModel
import rtl2.whitelabel.core.clips.ClipsRepository
import rtl2.whitelabel.core.clips.data.Clip
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.utils.launchWithTryCatch
import app.util.log.AppLog
import app.util.log.reportFailure

class ClipsViewModel : BaseViewModel() {

    private val _clips = MutableLiveData<List<Clip>>()
    private val _loading = MutableLiveData<Boolean>()
    private val _refreshing = MutableLiveData<Boolean>()

    val clips: LiveData<List<Clip>> get() = _clips
    val loading: LiveData<Boolean> get() = _loading
    val refreshing: LiveData<Boolean> get() = _refreshing

    init {
        emitLD(_loading, true)
        loadClips()
    }

    private fun loadClips() = launchWithTryCatch {

        val response = ClipsRepository.getClips()

        // Both flags are cleared as soon as the request returns, whatever its result, so neither
        // indicator stays on after a failure.
        emitLD(_loading, false)
        emitLD(_refreshing, false)

        when (response) {
            is SuccessResponse -> {

                // A success without data or items leaves the previous list in place.
                response.data?.items?.let {

                    emitLD(_clips, it)

                }

            }

            else -> {
                AppLog.error("Loading clips failed: $response")

                withContext(Dispatchers.Main) {

                    reportFailure()

                }
            }
        }

    }

    fun refresh() {

        emitLD(_refreshing, true)

        loadClips()

    }

}
