/*
 * Runs a GET on the shared network-IO executor, reads the whole body as UTF-8 into the caller's
 * event and posts that event once per call from the background thread. The caller creates the
 * event, so the same object is filled in place and comes back through the bus.
 */
package com.velmevio.litijiejing.request;

import com.superpanorama.net.net.AppExecutors;
import com.velmevio.litijiejing.event.StreetMessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET requests whose answers are posted as events.
 */
public class MessageRequester {

    /**
     * Used for both connecting and reading, so a stalled server ends the request after 10 s per
     * phase.
     */
    private static final int TIMEOUT_MS = 10000;
    private static MessageRequester instance;

    private MessageRequester() {
    }

    public static synchronized MessageRequester getInstance() {
        if (instance == null) {
            instance = new MessageRequester();
        }
        return instance;
    }

    /**
     * Fetches the URL off the main thread and posts the event: result is the body, and success is
     * true for HTTP 200 with a non-empty body.
     */
    public void requestMessage(String url, StreetMessageEvent.BaiduLocationMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                // This call sends the request and waits for the status; timeouts throw here.
                int code = connection.getResponseCode();
                // On any other status the body is not read and result keeps whatever the event
                // already held.
                if (code == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                        event.result = out.toString("UTF-8");
                    }
                }
                // Worked cases: 200 with "{}" gives true; 200 with an empty body gives false; 404
                // gives false.
                event.success = code == HttpURLConnection.HTTP_OK && event.result != null && !event.result.isEmpty();
            } catch (Exception e) {
                e.printStackTrace();
                event.success = false;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Posted on the executor's thread, so subscribers that touch views need
            // ThreadMode.MAIN.
            EventBus.getDefault().post(event);
        });
    }
}
