/*
 * Exchanges swing-o-meter status and votes with a socket server for the one meter id fixed at
 * construction. When the Runnable from getInitialListeners is run, it registers a handler for
 * incoming "wa-status" events. Events with a matching id are parsed with Gson and pushed into
 * somEventsPS, and events for other ids are ignored. onConnect and onReconnect both call
 * requestSOMStatus to emit a fresh status request. sendSOMVote emits votes on "wa-value" after
 * rescaling them from 0..1 to -1..1.
 */
package rtl2.whitelabel.core.sockets.sockets;

import rtl2.whitelabel.core.LocalHosts;

import androidx.annotation.FloatRange;

import io.reactivex.subjects.PublishSubject;

import org.json.JSONException;
import org.json.JSONObject;

import rtl2.whitelabel.core.CoreControllerKt;
import rtl2.whitelabel.core.feed.data.innernewsitem.SwingOMeterResult;

/** Retrieve and send vote values for swing-o-meter
 */
public class SwingOMeterSocket extends AbstractSocket {

    private static final String SOCKET_SOM_STATUS = "wa-status";
    private static final String SOCKET_SOM_VOTE = "wa-value";

    /**
     * A PublishSubject replays nothing, so a subscriber sees only results that arrive after it
     * subscribes; requestSOMStatus prompts a new one.
     */
    private PublishSubject<SwingOMeterResult> somEventsPS = PublishSubject.create();

    private int SOMId;

    /**
     * @param somId SOM id
     */
    public SwingOMeterSocket(int somId) {
        SOMId = somId;
    }

    /**
     * Set socket to listen to swing-o-meter events
     */
    private void setSOMListeners() {
        getServerSocket().on(SOCKET_SOM_STATUS, args -> {
            try {
                JSONObject data = (JSONObject) args[0];
                int id = data.getInt("id");
                if (id != SOMId) return;

                SwingOMeterResult somResult = CoreControllerKt.getGson().fromJson(data.toString(), SwingOMeterResult.class);
                // The id is stamped from this socket's own SOMId, which the check above has just
                // shown to equal the payload's id.
                somResult.setId(SOMId);
                somEventsPS.onNext(somResult);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public String getBaseURL() {
        // Placeholder hosts go where LocalHosts points them (unchanged without its setting).
        return LocalHosts.INSTANCE.rewrite("https://socket-host.example" + "/");
    }

    @Override
    public Runnable getInitialListeners() {
        return () -> setSOMListeners();
    }

    public int getSOMId() {
        return SOMId;
    }

    public PublishSubject<SwingOMeterResult> getSomEventsPS() {
        return somEventsPS;
    }

    @Override
    public String getTag() {
        return "SOM";
    }

    @Override
    protected void onConnect() {
        super.onConnect();
        requestSOMStatus();
    }

    @Override
    protected void onReconnect() {
        super.onReconnect();
        requestSOMStatus();
    }

    /** Connect server socket and request values after
     */
    public void requestSOMStatus() {
        connectSockets();

        JSONObject data = new JSONObject();
        try {
            data.put("id", SOMId);
            getServerSocket().emit(SOCKET_SOM_STATUS, data);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * @param newValue vote value
     * @param isUpdate is a new vote or updating old one
     * @param oldValue old vote
     */
    public void sendSOMVote(@FloatRange(from = 0, to = 1) float newValue, boolean isUpdate, float oldValue) {
        connectSockets();

        JSONObject data = new JSONObject();
        try {
            data.put("id", SOMId);
            // An update sends both the new and the old rescaled values; an insert sends only
            // newValue.
            data.put("mode", isUpdate ? "update" : "insert");
            data.put("newValue", getUnbiasedValue(newValue));

            if (isUpdate) {
                data.put("oldValue", getUnbiasedValue(oldValue));
            }
            getServerSocket().emit(SOCKET_SOM_VOTE, data);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Maps 0..1 onto -1..1 in steps of 0.02: value*100-50 is truncated toward zero, then doubled,
     * then divided by 100. For example, 0.75 gives 25, then 50, then 0.5; 0 gives -1, and 1 gives
     * 1.
     */
    private float getUnbiasedValue(@FloatRange(from = 0, to = 1) float value) {
        return ((int) (value * 100 - 50)) * 2 / 100.0f;
    }
}
