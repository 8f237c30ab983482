package rtl2.whitelabel.core

import android.annotation.SuppressLint
import android.content.Context
import app.config.AppConfig
import config.FeaturesConfig
import com.google.gson.Gson
import rtl2.whitelabel.core.tracking.TrackingListener
import rtl2.whitelabel.core.utils.DeviceUtils

class CoreController {

    companion object {
        /**
         * whitelabel specific init
         */
        public fun init(context: Context, teamsHash: String?, restartAppCallback: ()-> Unit) {
            CoreController.context = context
            // Null or empty input leaves any earlier hash in place.
            if (teamsHash != null && teamsHash.isNotEmpty())
                CoreController.teamsHash = DeviceUtils.getHash(teamsHash)
            CoreController.gsonInstance = Gson()
            CoreController.featuresConfig = AppConfig
            CoreController.restartAppCallback = restartAppCallback

            initTrackers()
        }

        fun initTrackerListener(trackingListener: TrackingListener) {
            this.trackingListener = trackingListener
        }

        public fun getTrackerListener(): TrackingListener? {
            return trackingListener
        }

        private fun initTrackers() {
        }

        /**
         * Reading any lateinit property before init throws UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
        public lateinit var featuresConfig : FeaturesConfig
        public lateinit var gsonInstance: Gson
        public var teamsHash: String? = null
        public var trackingListener: TrackingListener? = null
        public lateinit var restartAppCallback: ()-> Unit
    }
}
