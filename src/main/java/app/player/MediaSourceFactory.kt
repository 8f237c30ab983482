/*
 * Builds ExoPlayer media sources for URIs, choosing HLS, DASH, SmoothStreaming or progressive
 * loading from the content type inferred from the URI. Every source reads through a data source
 * factory that shares one bandwidth meter and sends an HTTP user agent built from the app name.
 * That factory passes each request URI through LocalHosts.rewrite before it is opened.
 * ExoMediaPlayer calls createDataSourceFactory once per prepare, then createMediaSource2 for each
 * playlist entry.
 */
package app.player

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.FilteringManifestParser
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.ResolvingDataSource
import com.google.android.exoplayer2.util.Util
import app.resources.StringIds
import app.util.getAppController
import app.util.getString2
import rtl2.whitelabel.core.LocalHosts

object MediaSourceFactory {

    /**
     * The user agent is the app name plus platform and library details from Util.getUserAgent; the
     * shared meter records each HTTP transfer.
     */
    private fun createHttpFactory(bandwidthMeter: DefaultBandwidthMeter): DefaultHttpDataSourceFactory {
        return DefaultHttpDataSourceFactory(
            Util.getUserAgent(
                getAppController(),
                getString2(StringIds.appName)
            ), bandwidthMeter
        )
    }

    // No stream keys are filtered.
    private fun createManifestFilter(uri: Uri): List<StreamKey> {
        return ArrayList()
    }

    /**
     * Built once, when the object is first used, so every data source factory reports into the
     * same transfer statistics.
     */
    private val bandwidthMeter =
        DefaultBandwidthMeter.Builder(getAppController()).build()

    /**
     * DefaultDataSourceFactory serves local, asset and content URIs itself and hands network URIs
     * to the HTTP factory; the result is wrapped for host rewriting.
     */
    fun createDataSourceFactory(): DataSource.Factory {
        return withLocalHosts(DefaultDataSourceFactory(getAppController(), bandwidthMeter, createHttpFactory(bandwidthMeter)))
    }

    /** Placeholder hosts go where LocalHosts points them (unchanged without its setting). */
    fun withLocalHosts(factory: DataSource.Factory): DataSource.Factory =
        ResolvingDataSource.Factory(factory) { it.withUri(Uri.parse(LocalHosts.rewrite(it.uri.toString()))) }

    /**
     * inferContentType with a null extension override reads the URI's path; any type not matched
     * below falls back to progressive loading.
     */
    fun createMediaSource2(
        uri: Uri,
        dataSourceFactory: DataSource.Factory
    ): MediaSource = when (Util.inferContentType(uri, null)) {
        // HLS uses the default playlist parser, while DASH and SmoothStreaming manifests pass
        // through FilteringManifestParser with the keys from createManifestFilter.
        C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
            .setPlaylistParserFactory(DefaultHlsPlaylistParserFactory())
            .createMediaSource(MediaItem.Builder().setUri(uri).build())
        C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
            .setManifestParser(FilteringManifestParser(DashManifestParser(), createManifestFilter(uri)))
            .createMediaSource(MediaItem.Builder().setUri(uri).build())
        C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory)
            .setManifestParser(FilteringManifestParser(SsManifestParser(), createManifestFilter(uri)))
            .createMediaSource(MediaItem.Builder().setUri(uri).build())
        3 -> ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.Builder().setUri(uri).build())
        else -> ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.Builder().setUri(uri).build())
    }

}
