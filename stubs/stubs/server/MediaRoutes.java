/*
 * Part of the stand-in REST server (see StandInServer): the video and audio side. GET clips and
 * GET feed/epg serve the Videos tab's lists (stubs/data/media-clips.json, media-episodes.json);
 * GET /des.zenvotor.net/ads answers the video ad request with a VAST 4 document whose one linear
 * ad's media file is served here; GET /media.example/<file> serves the small media files of
 * stubs/data/media (a playlist and 2 s of silence); GET /restrictions.example/video/<id>/status
 * allows the streams served here. Every media and ad request is kept, in order, so a run shows what
 * was played and when.
 */
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class MediaRoutes {

    /** The media and ad requests, in the order they arrived: path plus query. */
    private static final List<String> REQUESTS = new ArrayList<>();

    private MediaRoutes() {
    }

    static void register() {
        StandInServer.route("GET", "/feed.example/api/clips", request -> StandInServer.Response.file("media-clips.json"));
        StandInServer.route("GET", "/feed.example/api/feed/epg", CheckinRoutes::episodes);
        StandInServer.route("GET", "/des.zenvotor.net/ads", MediaRoutes::vast);
        StandInServer.route("GET", "/media.example/", MediaRoutes::media);
        StandInServer.route("GET", "/restrictions.example/video/", MediaRoutes::playStatus);
    }

    /**
     * GET video/<id>/status, the id being the stream URL the app plays: allowed (200) for a stream
     * this server holds, 404 for any other.
     */
    private static StandInServer.Response playStatus(StandInServer.Request request) throws IOException {
        String id = request.path.substring("/restrictions.example/video/".length()).replaceFirst("/status$", "");
        java.net.URI stream = java.net.URI.create(java.net.URLDecoder.decode(id, "UTF-8"));
        String name = stream.getPath() == null ? "" : stream.getPath().substring(1);
        boolean held = "media.example".equals(stream.getHost()) && !name.contains("/") && !name.contains("..")
                && new File(new File(StandInServer.dataDir(), "media"), name).isFile();
        return StandInServer.Response.status(held ? 200 : 404);
    }

    /** The media and ad requests so far, in order ("/media.example/clip.m3u8?id=501", ...). */
    public static synchronized List<String> requests() {
        return new ArrayList<>(REQUESTS);
    }

    private static synchronized void keep(StandInServer.Request request) {
        StringBuilder line = new StringBuilder(request.path);
        String separator = "?";
        for (java.util.Map.Entry<String, String> entry : request.query.entrySet()) {
            line.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
            separator = "&";
        }
        REQUESTS.add(line.toString());
    }

    /**
     * One linear ad. Its media file is this server's ad file, at the address the app is pointed
     * at (StandInServer.HOST_PROPERTY), so the player fetches it here; the duration is the file's.
     */
    private static StandInServer.Response vast(StandInServer.Request request) {
        keep(request);
        int adNumber;
        synchronized (MediaRoutes.class) {
            adNumber = (int) REQUESTS.stream().filter(line -> line.startsWith("/des.zenvotor.net/ads")).count();
        }
        String mediaUrl = "http://" + System.getProperty(StandInServer.HOST_PROPERTY) + "/media.example/silence.mp3?ad=" + adNumber;
        String vast = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<VAST version=\"4.0\">\n"
                + "  <Ad id=\"ad-" + adNumber + "\">\n"
                + "    <InLine>\n"
                + "      <AdSystem>stand-in</AdSystem>\n"
                + "      <AdTitle>Werbung " + adNumber + "</AdTitle>\n"
                + "      <Creatives>\n"
                + "        <Creative>\n"
                + "          <Linear>\n"
                + "            <Duration>00:00:02</Duration>\n"
                + "            <MediaFiles>\n"
                + "              <MediaFile delivery=\"progressive\" type=\"audio/mpeg\"><![CDATA[" + mediaUrl + "]]></MediaFile>\n"
                + "            </MediaFiles>\n"
                + "          </Linear>\n"
                + "        </Creative>\n"
                + "      </Creatives>\n"
                + "    </InLine>\n"
                + "  </Ad>\n"
                + "</VAST>\n";
        return StandInServer.Response.bytes("application/xml; charset=utf-8", vast.getBytes(StandardCharsets.UTF_8));
    }

    private static StandInServer.Response media(StandInServer.Request request) throws IOException {
        keep(request);
        String name = request.path.substring("/media.example/".length());
        File file = new File(new File(StandInServer.dataDir(), "media"), name);
        if (name.contains("/") || name.contains("..") || !file.isFile()) return StandInServer.Response.status(404);
        String type = name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "audio/mpeg";
        return StandInServer.Response.bytes(type, Files.readAllBytes(file.toPath()));
    }
}
