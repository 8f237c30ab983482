/*
 * Provides a base view model that is its own coroutine scope, running on the IO dispatcher under
 * one Job, and that collects RxJava disposables. onCleared cancels the job and disposes the
 * collection, so work started through either one stops with the view model. Helpers send LiveData
 * values either posted or set directly, and show error toasts on the main thread. Logout tracks an
 * event, logs the user out and then resets the auth state.
 */
package rtl2.whitelabel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.feed.items2.AnalyticsEvent
import app.tracking.TrackingSync
import app.util.log.AppUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import rtl2.whitelabel.core.sso.AuthStateManager
import rtl2.whitelabel.core.user.UserRepository
import rtl2.whitelabel.core.utils.launchWithTryCatch
import rtl2.whitelabel.utils.ConnectivityLiveData
import kotlin.coroutines.CoroutineContext
import net.openid.appauth.AuthState

open class BaseViewModel : ViewModel(), CoroutineScope {
    private val job = Job()
    private var disposables = CompositeDisposable()

    /**
     * With isAsync true, postValue can be called from any thread and delivers the value later on
     * the main thread. With false, the value is set at once, which LiveData allows only on the
     * main thread.
     */
    fun <T> emitLD(liveData: MutableLiveData<T>, item: T, isAsync: Boolean = true) {
        if (isAsync)
            liveData.postValue(item)
        else if (!isAsync)
            liveData.value = item
    }

    fun <T> emit(liveData: MutableLiveData<T>, item: T) = emitLD(liveData, item)

    /**
     * The member extension compiles to the same JVM signature as emitLD(liveData, item, isAsync),
     * so the JvmName keeps the two apart.
     */
    @JvmName("emitTo")
    fun <T> MutableLiveData<T>.emitLD(item: T, isAsync: Boolean = true) = emitLD(this, item, isAsync)

    /**
     * Coroutines launched here run on IO as children of job, so job.cancel in onCleared cancels
     * all of them.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    protected val appContext: Context
        get() = AppController.getContext()

    protected fun getContext(): Context = appContext

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    val helper: ConnectivityLiveData by lazy {
        ConnectivityLiveData()
    }

    override fun onCleared() {
        job.cancel()
        disposables.dispose()
        super.onCleared()
    }

    /**
     * The steps run in order inside this scope: the event is tracked, then the user is logged out,
     * then the auth state is reset.
     */
    fun logoutAsync() = launchWithTryCatch {
        TrackingSync.instance.track(AnalyticsEvent())
        UserRepository.logoutUser(false)
        refreshAuthState()
    }

    protected suspend fun showError(message: String? = null) = withContext(Dispatchers.Main) {
        if (message == null) {
            AppUtils.showErrorToast()
        } else {
            AppUtils.showToast(message)
        }
    }

    // Resets the auth state, keeping only the service configuration and client registration
    suspend fun refreshAuthState() = withContext(Dispatchers.Main) {
        val current = AuthStateManager.getInstance().getCurrent()
        // With no service configuration an empty AuthState is used; otherwise only the
        // configuration is carried over, and tokens are not.
        val state = if (current.authorizationServiceConfiguration == null) {
            AuthState()
        } else {
            AuthState(current.authorizationServiceConfiguration!!)
        }
        // The client registration is copied into the new state when one exists.
        if (current.lastRegistrationResponse != null) {
            state.update(current.lastRegistrationResponse)
        }
        AuthStateManager.getInstance().replace(state)
    }
}

/**
 * The same as BaseViewModel.emitLD, for a LiveData outside a view model or as an extension.
 */
fun <T> MutableLiveData<T>.emitLD(item: T, isAsync: Boolean = true) {
    // Follows the same rule as the member version: posted when async, set directly otherwise.
    if (isAsync)
        postValue(item)
    else
        value = item
}

/**
 * Hands the error to the observers of liveData; safe from any thread.
 */
fun <T> emitError(liveData: MutableLiveData<T>, error: T) = liveData.postValue(error)

/**
 * Shows the generic error toast, on the main thread.
 */
suspend fun handleError() = withContext(Dispatchers.Main) {
    AppUtils.showErrorToast()
}
