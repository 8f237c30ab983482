/*
 * Stand-in for the measurement SDK (com.nielsen.app.sdk), which the registry does not serve.
 * It sends nothing: it records each call (name and JSON or value, in order) and reports it to
 * the notifier given at start.
 */
package com.nielsen.app.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppSdk {

    public static final int EVENT_STARTUP = 2000;
    public static final int EVENT_CALL = 2001;

    private final IAppNotifier notifier;
    private final List<String> calls = new ArrayList<>();

    public AppSdk(Context context, JSONObject appInfo, IAppNotifier notifier) {
        this.notifier = notifier;
        notify(EVENT_STARTUP, "AppSdk started: " + appInfo);
    }

    public void loadMetadata(JSONObject metadata) {
        record("loadMetadata " + metadata);
    }

    public void play(JSONObject channelInfo) {
        record("play " + channelInfo);
    }

    public void setPlayheadPosition(long position) {
        record("setPlayheadPosition " + position);
    }

    public void end() {
        record("end");
    }

    public void stop() {
        record("stop");
    }

    /** The calls made so far, oldest first. */
    public List<String> getCalls() {
        synchronized (calls) {
            return Collections.unmodifiableList(new ArrayList<>(calls));
        }
    }

    private void record(String call) {
        synchronized (calls) {
            calls.add(call);
        }
        notify(EVENT_CALL, call);
    }

    private void notify(int code, String description) {
        if (notifier != null) {
            notifier.onAppSdkEvent(System.currentTimeMillis(), code, description);
        }
    }
}
