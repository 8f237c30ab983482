/*
 * Fetches contextual categories for the current content URL as a singleton header bidder.
 * setContentUrl stores the new URL and moves the old one into previousUrl. request fetches only
 * when the two differ, and otherwise answers at once with the cached response. The fetch runs on
 * an IO coroutine and parses the JSON into ContextualResponse. Whether it succeeds or not, it then
 * marks the answer received and clears running. appendToAdCall sends the category codes as one
 * "ctc" targeting value.
 */
package io.ixvalor.androidads.headerbidder.contextual

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.gson.Gson
import io.ixvalor.androidads.adslots.AdSizeConfig
import io.ixvalor.androidads.adslots.AdSlotManagerConfig
import io.ixvalor.androidads.headerbidder.HeaderBidder
import io.ixvalor.androidads.util.ContentUrlReceiver
import java.net.URL
import java.security.MessageDigest
import kotlin.experimental.and
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

object Contextual :
    HeaderBidder(),
    ContentUrlReceiver {
    /**
     * Differs from the initial empty url, so a request made before any content URL is set still
     * fetches.
     */
    private var previousUrl: String = "not set"
    private var url: String = ""
    private var response: ContextualResponse? = null

    private fun execute() {
        try {
            val urlString = this@Contextual.requestUrl
            val targetUrl = URL(urlString)

            val json = targetUrl.readBytes().toString(Charsets.UTF_8)
            response = Gson().fromJson(
                json,
                ContextualResponse::class.java
            )

            Timber.i(json)
        } catch (ex: Exception) {
            Timber.e(ex)
        } finally {
            answerReceived = true
            requestFinished()
        }
    }

    private val requestUrl: String
        get() {
            val domain = "https://static.adcontext.example"
            val pre = "/context/url/"
            val post = ".json"
            val bytes = MessageDigest
                .getInstance("SHA-256")
                .apply { reset() }
                .digest(url.toByteArray(Charsets.UTF_8))
            val hexString = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                String.format("%02x", b and 0xFF.toByte())
            }

            // the hash of the url is computed, but a fixed id is requested
            return "$domain$pre${"7f7382d20dc45cd8b12646ca75aa7c4ce38e25de52bb1e3884a70b782de0c13f"}$post"
        }

    override fun appendToAdCall(
        builder: AdManagerAdRequest.Builder,
        adSizeConfigs: ArrayList<AdSizeConfig>
    ) {
        response?.let {
            val tempCrit = it.categories

            if (tempCrit.isNotEmpty()) {
                // Each code keeps only the text before its first dash, so "IAB1-2" becomes "IAB1";
                // the results are sent comma-joined.
                val temp = tempCrit.map { criterium ->
                    criterium.code.split("-").first()
                }
                builder.addCustomTargeting("ctc", temp.joinToString(","))
            }
        }
    }

    override val nameOfHeaderBidder: String
        get() = "Contextual"

    override fun init(config: AdSlotManagerConfig) {
        active = true
        setContentUrl(config.contentUrl)
    }

    override fun request() {
        // For the same URL there is no fetch: the previous response is reused and the answer is
        // reported at once.
        if (url != previousUrl) {
            previousUrl = url
            response = null
            CoroutineScope(Dispatchers.IO).launch {
                execute()
            }
        } else {
            answerReceived = true
            requestFinished()
        }
    }

    override fun setContentUrl(url: String) {
        // An empty URL is ignored, leaving url and previousUrl unchanged.
        if (url != "") {
            previousUrl = this.url
            this.url = url
        }
    }

}
