/*
 * Keeps one AuthState per process in memory and backs it with a private SharedPreferences store.
 * Every change goes through replace, so the cached object and the stored JSON stay in step.
 * Callers must call getInstance(context) before the no-argument getInstance, then read the state
 * through getCurrent, which loads from preferences once and caches the result. The update methods
 * apply AppAuth responses to that shared cached object and persist it. The token methods ask
 * AppAuth for fresh tokens, save the result, and in forceNewToken also rebuild the stored user
 * record from the token's claims.
 */
package rtl2.whitelabel.core.sso

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.annotation.AnyThread
import com.auth0.android.jwt.JWT
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.RegistrationResponse
import net.openid.appauth.TokenResponse
import net.openid.appauth.browser.AnyBrowserMatcher
import org.json.JSONException
import rtl2.whitelabel.core.CoreController
import rtl2.whitelabel.core.user.UserRepository
import rtl2.whitelabel.core.user.data.UserModel

/**
 * Manages reading, writing, and updating the [AuthState] from the
 * [android.content.SharedPreferences].
 */
class AuthStateManager private constructor(context: Context) {
    /**
     * Holds two entries: the serialized AuthState under KEY_STATE and the last authorization
     * request under KEY_LAST_AUTH_REQUEST.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
    /**
     * Guards every read and write of prefs in this class, so a commit never interleaves with a
     * read; it is always released in a finally block.
     */
    private val prefsLock: ReentrantLock = ReentrantLock()
    /**
     * Empty until getCurrent first loads it. After that it changes only through compareAndSet in
     * getCurrent or set in replace.
     */
    private val currentAuthState: AtomicReference<AuthState> = AtomicReference()

    private val appContext: Context = context.applicationContext

    val configuration: Configuration = Configuration.getInstance()

    /**
     * Built during construction, so appContext and configuration must be initialized above this
     * line; moving it higher would pass an unset value.
     */
    private val internalAuthorizationService: AuthorizationService = createAuthorizationService()

    @AnyThread
    private fun readState(): AuthState {
        prefsLock.lock()
        try {
            // With no stored entry, the result is a new empty AuthState rather than null.
            val currentState = prefs.getString(KEY_STATE, null) ?: return AuthState()
            try {
                return AuthState.jsonDeserialize(currentState)
            } catch (ex: JSONException) {
                // Corrupt JSON yields an empty state, but the bad string stays in prefs until
                // writeState next overwrites it.
                Log.w(TAG, "Failed to deserialize stored auth state - discarding")
                return AuthState()
            }
        } finally {
            prefsLock.unlock()
        }
    }

    /**
     * Converts an ISO-8601 date string into a quoted German date string,
     * or "null" if it is missing or can't be parsed.
     */
    @SuppressLint("SimpleDateFormat")
    private fun String?.toGermanDate(): String {
        if (this.isNullOrBlank()) return "null"
        return try {
            // The input must carry an explicit offset. For example, a time of 10:00 with offset
            // +00:00 prints as 12:00, because the output below uses a fixed GMT+2 zone. Any
            // exception falls through to the unquoted "null".
            val date: Date? = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(this)
            val outputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY)
            outputFormat.timeZone = TimeZone.getTimeZone("GMT+2")
            "\"${outputFormat.format(date)}\""
        } catch (e: Throwable) {
            "null"
        }
    }


    @AnyThread
    private fun writeState(state: AuthState?) {
        prefsLock.lock()
        try {
            val editor: SharedPreferences.Editor = prefs.edit()
            if (state == null) {
                editor.remove(KEY_STATE)
            } else {
                editor.putString(KEY_STATE, state.jsonSerializeString())
            }

            // check throws IllegalStateException when commit returns false. Because commit is
            // synchronous, the lock is still held during the actual write.
            check(editor.commit()) { "Failed to write state to shared prefs" }
        } finally {
            prefsLock.unlock()
        }
    }

    /**
     * Each service accepts any installed browser and opens connections through the configuration's
     * builder, which may reroute to a local host.
     */
    fun createAuthorizationService(): AuthorizationService {
        val appAuthConfiguration: AppAuthConfiguration = AppAuthConfiguration.Builder().apply {
            setBrowserMatcher(AnyBrowserMatcher.INSTANCE)
            setConnectionBuilder(configuration.connectionBuilder)

        }.build()

        return AuthorizationService(appContext, appAuthConfiguration)
    }

    /**
     * Setting needsTokenRefresh makes AppAuth run a token request even if the access token has not
     * expired. On success, the refreshed state is saved and the user record is rebuilt on the IO
     * dispatcher. On error, nothing is saved.
     */
    fun forceNewToken() {
        getCurrent().let { authState ->
            with(authState) {
                needsTokenRefresh = true
                performActionWithFreshTokens(internalAuthorizationService) { accessToken, _, exception ->
                    if (exception == null && accessToken != null) {
                        // this is the same cached AuthState, now holding the new tokens, so
                        // replace only persists it.
                        replace(this)
                        GlobalScope.launch(Dispatchers.IO) {
                            updateUserData(accessToken)
                        }
                    }
                }
            }
        }
    }

    @AnyThread
    fun getCurrent(): AuthState {
        currentAuthState.get()?.let { return it }
        val currentAuthState: AuthState = readState()
        // Two threads may both load from prefs. Only the first compareAndSet wins, and the other
        // caller returns the winner's instance, so all callers share one object.
        if (this.currentAuthState.compareAndSet(null, currentAuthState)) {
            return currentAuthState
        } else {
            return this.currentAuthState.get()!!
        }
    }

    /** Property form of getCurrent(), for Kotlin callers. */
    @get:JvmName("currentState")
    val current: AuthState
        get() = getCurrent()

    /**
     * Fills {token} with the current access token, or an empty string if there is none, and
     * {clientId} with the configured client id.
     */
    fun getEditProfileUrl(): String = configuration.editProfileUri
        .replace("{token}", this.getCurrent().accessToken ?: "")
        .replace("{clientId}", configuration.clientId)

    /**
     * Suspends until AppAuth calls back. It returns the existing token if that is still valid,
     * otherwise a refreshed one, and saves the state first. An error resumes with the AppAuth
     * exception, or with a RuntimeException when the token is null.
     */
    suspend fun getFreshToken(): String? =
        suspendCoroutine { continuation ->
            val authState = this.getCurrent()
            authState.performActionWithFreshTokens(
                internalAuthorizationService
            ) { accessToken: String?, _: String?, ex: AuthorizationException? ->
                if (ex == null && accessToken != null) {
                    replace(authState)
                    continuation.resume(accessToken)
                } else {
                    continuation.resumeWithException(ex ?: RuntimeException("Token request failed"))
                }
            }
        }

    @AnyThread
    fun readLastAuthenticationRequest(): AuthorizationRequest? {
        prefsLock.lock()
        try {
            var request: AuthorizationRequest? = null
            val lastAuthenticationRequestString = prefs.getString(KEY_LAST_AUTH_REQUEST, null)
            try {
                // A missing key makes !! throw. The catch turns that into a null result, exactly
                // as it does for malformed JSON.
                request = AuthorizationRequest.jsonDeserialize(lastAuthenticationRequestString!!)
            } catch (ex: Throwable) {
                ex.printStackTrace()
                Log.w(TAG, "Failed to deserialize last auth request")
            }
            return request
        } finally {
            prefsLock.unlock()
        }
    }

    @AnyThread
    fun replace(state: AuthState): AuthState {
        // Persists before touching the cache. If the commit check throws, the cache keeps its
        // previous state.
        writeState(state)
        currentAuthState.set(state)
        return state
    }

    @AnyThread
    fun saveLastAuthRequest(request: AuthorizationRequest) {
        prefsLock.lock()
        try {
            val editor: SharedPreferences.Editor = prefs.edit()
            editor.putString(KEY_LAST_AUTH_REQUEST, request.jsonSerializeString())

            check(editor.commit()) { "Failed to write state to shared prefs" }
        } finally {
            prefsLock.unlock()
        }
    }

    @AnyThread
    fun updateAfterAuthorization(
        response: AuthorizationResponse?,
        ex: AuthorizationException?,
    ): AuthState {
        val current = getCurrent()
        // Mutates the shared cached instance in place, so anyone holding it sees the change even
        // before replace persists it.
        current.update(response, ex)
        return replace(current)
    }

    @AnyThread
    fun updateAfterRegistration(
        response: RegistrationResponse?,
        ex: AuthorizationException?,
    ): AuthState {
        val current = getCurrent()
        // On a registration error, the state is returned untouched and nothing is written.
        if (ex != null) {
            return current
        }

        current.update(response)
        return replace(current)
    }

    @AnyThread
    fun updateAfterTokenResponse(
        response: TokenResponse?,
        ex: AuthorizationException?,
    ): AuthState {
        val current = getCurrent()

        current.update(response, ex)
        return replace(current)
    }

    suspend fun updateUserData(accessToken: String, freshLogin: Boolean = false) {
        val jwt = JWT(accessToken)

        // display_username is used unless it is null or blank; otherwise preferred_username is
        // used, which may itself be null.
        val username = jwt.getClaim("display_username").asString()
            .takeUnless { it.isNullOrBlank() }
            ?: jwt.getClaim("preferred_username").asString()

        // Built by string interpolation. Absent username, uid and email claims become the quoted
        // text "null". Absent avatar and date claims become a bare JSON null. created_at is read
        // as a Long and formatted as epoch milliseconds.
        val userObjString =
            """
                    {"user": {"user": {"username":"$username","uid":"${jwt.getClaim("legacy_uid").asString()}","avatar":${jwt.getClaim("avatar").asString()?.let { "\"$it\"" }},"email":"${jwt.getClaim("email").asString()}","facebookId":null,"googleId":null,"created":${jwt.getClaim("created_at").asLong()?.toGermanDate()},"updated":${jwt.getClaim("updated_at_internal").asString()?.toGermanDate()},"confirmed":${jwt.getClaim("confirmed_at").asString()?.toGermanDate()},"access":${jwt.getClaim("accessed_at").asString()?.toGermanDate()},"stayLoggedin":false} }, "token": "$accessToken", "ageVerification" : {"ageVerified":false} }
                  """.trimIndent()

        val userModelString : String = userObjString

        // Both repository calls receive the same string. The tracking listener is called only for
        // a fresh login, after the string is parsed with the shared Gson instance.
        withContext(Dispatchers.IO) {
            UserRepository.storeUserModel(userModelString)
            UserRepository.updateUserModel(userModelString)
            if (freshLogin) {
                val userModel = CoreController.gsonInstance.fromJson(
                    userModelString,
                    UserModel::class.java
                )
                CoreController.trackingListener?.trackLogin(userModel)

            }
        }
    }

    /**
     * Treats the value as epoch milliseconds in a fixed GMT+2 zone, so 0 prints as 02:00:00 on the
     * epoch day. The result is quoted, or the bare text null when the receiver is null.
     */
    @SuppressLint("SimpleDateFormat")
    private fun Long?.toGermanDate() =
        this?.let {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it

            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY).apply {
                timeZone = TimeZone.getTimeZone("GMT+2")
            }.format(calendar.time)
                .let { "\"$it\"" }
        } ?: "null"


    companion object {
        private const val TAG = "AuthStateManager"
        private const val STORE_NAME = "AuthState"
        private const val KEY_STATE = "state"
        private const val KEY_LAST_AUTH_REQUEST = "lastAuthenticationRequest"
        /**
         * Set by the first getInstance(context) call and holds a manager built from the
         * application context, not the caller's activity.
         */
        private var instanceRef : AuthStateManager? = null
        @AnyThread
        fun getInstance(context: Context): AuthStateManager {

            var manager = instanceRef
            if (manager == null) {
                val appContext = context.applicationContext
                manager = AuthStateManager(context = appContext)
                instanceRef = manager
            }
            return manager
        }

        /**
         * Throws NullPointerException if getInstance(context) has not yet been called.
         */
        @AnyThread
        fun getInstance() = instanceRef!!

        /** Property form of getInstance(), for Kotlin callers. */
        @get:JvmName("instanceValue")
        val instance: AuthStateManager
            get() = getInstance()
    }
}
