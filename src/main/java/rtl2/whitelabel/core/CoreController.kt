/*
 * Holds app-wide state in a companion object: the application context, a Gson instance with the
 * feed date adapter, the features config, the hashed teams value, the tracking listener and the
 * restart callback. init must run before any lateinit member is read, or the read throws
 * UninitializedPropertyAccessException. The tracking listener is set separately and may be null.
 */
package rtl2.whitelabel.core

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import app.config.AppConfig
import auth.LoginType
import config.FeaturesConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import rtl2.whitelabel.core.feed.data.DateString
import rtl2.whitelabel.core.start.net.StartPageDateDeserializer
import rtl2.whitelabel.core.tracking.TrackingListener
import rtl2.whitelabel.core.utils.DeviceUtils

class CoreController {

    companion object {
        /**
         * whitelabel specific init; the sign-in of this build is always loginType.
         */
        public fun init(app: Application, loginType: LoginType, teamsHash: String? = null, restartAppCallback: ()-> Unit) {
            CoreController.context = app
            // A null or empty value leaves teamsHash unchanged (null unless set earlier). Only a
            // non-empty string is stored, and it is stored in hashed form.
            if (teamsHash != null && teamsHash.isNotEmpty())
                CoreController.teamsHash = DeviceUtils.getHash(teamsHash)
            // Feed dates come either as a plain string or as an object holding "date".
            CoreController.gsonInstance = GsonBuilder()
                .registerTypeAdapter(DateString::class.java, StartPageDateDeserializer())
                .create()
            CoreController.featuresConfig = AppConfig.INSTANCE
            CoreController.restartAppCallback = restartAppCallback

            initTrackers()
        }

        /**
         * This is independent of init. Until it is called, getTrackerListener returns null.
         */
        fun initTrackerListener(trackingListener: TrackingListener) {
            this.trackingListener = trackingListener
        }

        public fun getTrackerListener(): TrackingListener? {
            return trackingListener
        }

        private fun initTrackers() {
        }

        /**
         * Endpoints for the absolute feed URLs of the config; the type comes from the caller.
         */
        inline fun <reified T> getFeedServiceEndpoints(): T = createService(T::class.java, APIConstants.noBaseURL)

        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
        public lateinit var featuresConfig : FeaturesConfig
        public lateinit var gsonInstance: Gson
        public var teamsHash: String? = null
        public var trackingListener: TrackingListener? = null
        public lateinit var restartAppCallback: ()-> Unit
    }
}
