/*
 * Shows a native teaser ad in a view hierarchy supplied by the app, once the banner ad's app event
 * names the teaser. handleAppEvent turns the "handovertoautonative2" info into a teaserId and a
 * targetUrl on the shared config, and may fire a view pixel. loadAutoNativeAd then fetches the
 * teaser JSON on an IO coroutine and switches to Main so that renderAd can fill the tagged views.
 * Each filled view gets a click listener that runs the teaser's click command in an invisible
 * WebView, then opens the wrapped target URL. The teaser must be assigned before any render or
 * click method runs.
 */
package io.ixvalor.androidads.adslots.autonative

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.squareup.picasso.Picasso

import io.ixvalor.androidads.adslots.AdSlotManager
import io.ixvalor.androidads.adslots.banner.BannerAdSlot
import io.ixvalor.androidads.adslots.customtargeting.CustomTargeting
import io.ixvalor.androidads.adslots.customtargeting.PositionTargeting
import io.ixvalor.androidads.util.AdaUtil

import java.net.URL
import java.net.URLEncoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

@SuppressLint("ViewConstructor")
class AutonativeAdSlot(context: Context, adSlotConfig: AutonativeConfig, private val view: View) : BannerAdSlot(context, adSlotConfig) {

    /**
     * Keeps the config typed as AutonativeConfig: handleAppEvent writes teaserId and targetUrl
     * here, and the fetch and click paths read them back.
     */
    private val autonativeAdSlotConfig: AutonativeConfig = adSlotConfig

    /**
     * Assigned only in loadAutoNativeAd, so calling renderAd or a click path before the first
     * successful fetch throws UninitializedPropertyAccessException.
     */
    lateinit var teaser: AutoNativeTeaserObject

    /**
     * Fallback used when the teaser has no valid targetUrl; an empty result is rejected by isValid
     * in openClickUrlInBrowser.
     */
    private fun constructClickUrl(): String
    {
        var clickUrl = ""
        Timber.e("no clickurl found - trying to construct custom one from baseurl")
        val baseUrl: String = autonativeAdSlotConfig.baseUrl
        if (baseUrl == "") {
            Timber.e("baseurl not set. not possible to construct clickurl")
        }
        else
        {
            clickUrl =  baseUrl + "/?an=s:" + teaser.specialAdUnit + "-a:" + teaser.articleId + "-t:n"
        }
        return clickUrl
    }

    /**
     * Blocking network read, so it must run off the main thread, as it does inside
     * loadAutoNativeAd; network and JSON errors propagate to that caller's catch.
     */
    private fun getAutonativeTeaserJSON(): AutoNativeTeaserObject
    {
        val url = URL("https://native.adservice.example/teasers/${autonativeAdSlotConfig.teaserId}.json")
        val jsonString = url.readBytes().toString(Charsets.UTF_8)
        val gson = Gson()
        return gson.fromJson(jsonString, AutoNativeTeaserObject::class.java)
    }

    private fun isValid(autoNativeField: String?): Boolean
    {
        // Besides null and empty, the literal text "null" also counts as missing.
        return(autoNativeField != null && autoNativeField != "" && autoNativeField != "null")
    }

    private fun loadAutoNativeAd()
    {
        // The teaser is fetched on an IO thread, but views may only be changed on Main, hence the
        // withContext switch before renderAd.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                teaser = getAutonativeTeaserJSON()
                withContext(Dispatchers.Main) {
                    renderAd()
                    for (adSlotListener in adSlotListeners) {
                        adSlotListener.onAdLoaded()
                    }
                }
            } catch (e: Exception) {
                // Because withContext rethrows, this also catches rendering errors; listeners here
                // are called on the IO thread, not Main.
                Timber.e(e)
                for (adSlotListener in adSlotListeners) {
                    adSlotListener.onAdFailedToLoad(e.toString())
                }
            }
        }
    }

    private fun loadClickCommand()
    {
        val clickCommand = teaser.clickCommand
        if(isValid(clickCommand))
        {
            val invisibleCommandView = WebView(context)
            // The extra null check is only for smart-casting, since isValid gives the compiler no
            // guarantee about nullness.
            if (clickCommand != null) {
                AdaUtil.loadInvisibleWebView(
                    invisibleCommandView,
                    clickCommand
                )
            }
        }
        else
        {
            Timber.i("clickCommand is empty")
        }
    }

    private fun openClickUrlInBrowser()
    {
        val clickUrl: String
        if (isValid(teaser.targetUrl)) {
            clickUrl = teaser.targetUrl!!
        } else {
            clickUrl = constructClickUrl()
        }

        if(isValid(clickUrl))
        {
            val clickUrlServer = autonativeAdSlotConfig.targetUrl
            if (isValid(clickUrlServer))
            {
                try
                {
                    val encodedClickUrl =  clickUrlServer + URLEncoder.encode(clickUrl, "utf-8")
                    Timber.i("encoded clickURL: $encodedClickUrl")
                    if (autonativeAdSlotConfig.customBrowser != null)
                    {
                        // The custom browser gets both the wrapped URL and the raw click URL, plus
                        // the teaser ids as strings.
                        autonativeAdSlotConfig.customBrowser!!.clickedOnTeaser(encodedClickUrl, clickUrl, teaser.specialAdUnit, teaser.articleId.toString())
                    }
                    else
                    {
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(encodedClickUrl))
                        // Any exception from startActivity or the custom browser also lands in the
                        // catch below.
                        context.startActivity(i)
                    }
                }
                catch (e: Exception)
                {
                    Timber.e(e, "could not encode clickurl")
                }
            }
            else
            {
                Timber.i("no ClickURLServer field found in autonative ad")
            }
        }
        else
        {
            Timber.e("no ClickURL could be constructed")
        }
    }

    /**
     * setOnClickListener replaces any earlier listener, so re-rendering does not stack handlers;
     * each click runs the command first, then opens the URL.
     */
    private fun registerOnClickListener(clickableView : View)
    {
        clickableView.setOnClickListener {
            loadClickCommand()
            openClickUrlInBrowser()
        }
    }

    /**
     * Must run on the main thread after teaser is set; only the tagged views that exist get text,
     * images and click listeners.
     */
    fun renderAd()
    {
        setAdLabel()
        setPresenter()
        setTextViewWithTag("ems_auto_native_headline", teaser.headline)
        setTextViewWithTag("ems_auto_native_sub_headline", teaser.roofline)
        setTextViewWithTag("ems_auto_native_teaser_text", teaser.text)
        val teaserImage = teaser.getTeaserImage(autonativeAdSlotConfig.ratio)
        setAutonativeImage(teaserImage?.url)
    }

    private fun setAdLabel()
    {
        // Only an adLabel of 0 hides the label view; any other value leaves it shown.
        if (teaser.adLabel == 0)
        {
            val adLabelView = view.findViewWithTag<View>("ems_auto_native_ad_label")
            if (adLabelView != null) {
                adLabelView.visibility = View.GONE
                Timber.i("AdLabel View successfully removed")
            }
        }
        else
        {
            Timber.i("show AdLabel value is true - dont remove AdLabel View")
        }
    }

    private fun setAutonativeImage(url: String?)
    {
        val tag = "ems_auto_native_teaser"
        if (isValid(url)) {
            val imgView = view.findViewWithTag<View>(tag)
            if (imgView != null) {
                if (imgView is ImageView) {
                    registerOnClickListener(imgView)
                    // Picasso loads asynchronously, so the image appears after this method has
                    // returned.
                    Picasso.get().load(url).into(imgView)
                    Timber.i("ImgToViewLoader started - trying to insert teaserimage to view with tag %s", tag)
                } else {
                    Timber.e("%s is not a ImageView - cant load teaser image view with tag: ", tag)
                }

            } else {
                Timber.e("%s tag found in view - cant load teaser image no ", tag)
            }
        } else {
            Timber.i("no TeaserImage field found in autonative ad")
        }
    }

    private fun setPresenter()
    {
        val presenter = teaser.presenterName
        if (isValid(presenter))
        {
            // For example, presenterText "by" and presenterName "Shop" give "by Shop".
            val presenterText: String = teaser.presenterText + " " + presenter
            setTextViewWithTag("ems_auto_native_presenter", presenterText)
            Timber.i("Presenter sucessfully set")
        }
        else
        {
            Timber.i("presenterName value is null or empty - dont show presenter")
        }
    }

    private fun setTextViewWithTag(tag: String, text: String?)
    {
        val textView = view.findViewWithTag<View>(tag)
        if (textView != null) {
            if(textView is TextView) {
                // A null text leaves the TextView empty.
                textView.text = text
                registerOnClickListener(textView)
                Timber.i("text attribute of view with tag: $tag successfully set")
            } else {
                Timber.e("view with tag: $tag is not a TextView - cant set text"  +"")
            }
        } else {
            Timber.e("no $tag tag found in view - cant set text")
        }
    }

    /**
     * Blocking GET whose body is read and discarded, since only the request matters; it is called
     * from an IO coroutine.
     */
    fun fireViewPixel(url: String)
    {
        val urlReq = URL(url)
        val html = urlReq.readBytes().toString(Charsets.UTF_8)
    }

    /**
     * The position from the config is the only targeting this slot adds.
     */
    override fun getAdSlotSpecificTargetings(): List<CustomTargeting> {
        return listOf(
            PositionTargeting(adSlotConfig.position)
        )
    }

    override fun handleAppEvent(name: String, info: String?)
    {
        Timber.i("doAppEvent from ad received: $name ; $info")
        // Null info becomes "" for the logging branches, but the targeting handover still receives
        // the raw info.
        var msgInfo = if(info != null) info as String else ""
        // Names are matched case-insensitively; unknown names are ignored.
        when(name.lowercase())
        {
            "sitedefault" ->
            {
                for (adSlotListener in adSlotListeners) {
                    adSlotListener.onAdEmpty()
                }
            }
            "hideadview", "noad" ->
            {
                hideAdView()
            }
            "slot" ->
            {
                Timber.i("AdRequest Info slot: $msgInfo")
            }
            "creativeid" ->
            {
                Timber.i("AdRequest Info creativeId: $msgInfo")
            }
            "lineitemid" ->
            {
                Timber.i("AdRequest Info lineItemId: $msgInfo")
            }
            "adunit" ->
            {
                Timber.i("AdRequest Info adunit: $msgInfo")
            }
            "requestedadsizes" ->
            {
                Timber.i("AdRequest Info requestedAdSizes: $msgInfo")
            }
            "log" ->
            {
                Timber.i("Custom log message from ad received:\n" + msgInfo)
            }
            "handoveradviewtofacebook" ->
            {
                hideAdView()
            }
            "handoveradviewtotargeting" ->
            {
                AdSlotManager.handOverAdView(adView, info)
            }
            "handovertoautonative2" ->
            {
                Timber.i("Autonative2 app event: $msgInfo")
                // The value "false" means no teaser exists, so the slot hides and reports failure
                // instead of fetching.
                if(msgInfo == "false")
                {
                    Timber.i("no autonative teaser found")
                    hideAdView()
                    val errorMsg = "no autonative teaser found"
                    for (adSlotListener in adSlotListeners) {
                        adSlotListener.onAdFailedToLoad(errorMsg)
                    }
                    return
                }
                // info format: teaserId|targetUrl[|viewPixelUrl]
                val delim = "\\|"

                var values = msgInfo.split(delim.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (values.size < 2)
                {
                    Timber.e("handovertoautonative2 app event info not sufficient. " + msgInfo)
                    return
                }
                // The pixel fires on its own coroutine before teaserId is parsed, so it is sent
                // even if parsing fails.
                if (values.size >= 3)
                {
                    val viewPixelUrl = values[2]
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            fireViewPixel(viewPixelUrl)
                        } catch (e: Exception) {
                            Timber.e(e, "could not fire view pixel")
                        }
                    }
                }

                // A non-numeric first value makes parseInt throw here, before the config or the
                // fetch is touched.
                autonativeAdSlotConfig.teaserId = Integer.parseInt(values[0])
                autonativeAdSlotConfig.targetUrl = values[1]

                loadAutoNativeAd()
            }
        }
    }

    override fun reloadAd() {
        // Reloading only logs; no request is made.
        Timber.i("trying to reload Autonative slot - not yet implemented")
    }
}
