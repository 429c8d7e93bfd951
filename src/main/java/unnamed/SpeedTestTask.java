package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One speed-test run against a test point, on its own thread, started when it is made: the IP
 * (getIpURL), ping and jitter (pingURL), download (dlURL?ckSize=N) and upload (POST to ulURL).
 * Each step reports to the callback as it goes. Any failure ends the run with
 * onCriticalFailure; either way the client's state becomes 5 so that another run may start.
 */
public final class SpeedTestTask extends Thread {
    /** Shares of the progress bar: ping first, then download and upload take the same share. */
    private static final double PING_SHARE = 0.1;
    private static final double TRANSFER_SHARE = 0.45;
    private static final int MIB = 1 << 20;
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int READ_TIMEOUT_MS = 10000;
    /** Random bytes, so that compression on the way cannot shorten an upload. */
    private static final byte[] UPLOAD_BLOCK = new byte[64 * 1024];

    static {
        new Random().nextBytes(UPLOAD_BLOCK);
    }

    public final SpeedTestClient client;
    public final SpeedTestServer server;
    public final SpeedTestRequest config;
    public final ApiWorker callback;

    public SpeedTestTask(SpeedTestClient client, SpeedTestServer server, SpeedTestRequest config, ApiWorker callback) {
        this.client = client;
        this.server = server;
        this.config = config;
        this.callback = callback;
        start();
    }

    @Override
    public void run() {
        try {
            callback.onIpInfo(fetchIp());
            measurePing();
            measureTransfer(true);
            measureTransfer(false);
            finish();
            callback.onEnd();
        } catch (Exception e) {
            finish();
            callback.onCriticalFailure(e.toString());
        }
    }

    private void finish() {
        synchronized (client.lock) {
            client.state = 5;
        }
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        connection.setUseCaches(false);
        return connection;
    }

    private static void checkOk(HttpURLConnection connection) throws IOException {
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException(connection.getURL() + ": HTTP " + connection.getResponseCode());
        }
    }

    /** The whole reply as text. The connection stays open for the next request to reuse. */
    private String fetch(String url) throws IOException {
        HttpURLConnection connection = open(url);
        checkOk(connection);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        return out.toString("UTF-8");
    }

    /** getIpURL answers with the address as text, or as JSON whose processedString is the text. */
    private String fetchIp() throws IOException, JSONException {
        String reply = fetch(server.server + server.getIpUrl).trim();
        return reply.startsWith("{") ? new JSONObject(reply).getString("processedString") : reply;
    }

    /**
     * Ping is the shortest round trip; jitter is the mean difference between consecutive round
     * trips. Both are in ms.
     */
    private void measurePing() throws IOException {
        double ping = 0;
        double jitter = 0;
        double previous = 0;
        for (int i = 0; i < config.countPing; i++) {
            long start = System.nanoTime();
            fetch(server.server + server.pingUrl);
            double roundTrip = (System.nanoTime() - start) / 1e6;
            if (i == 0) {
                ping = roundTrip;
            } else {
                ping = Math.min(ping, roundTrip);
                jitter += (Math.abs(roundTrip - previous) - jitter) / i;
            }
            previous = roundTrip;
            callback.onPingJitter(ping, jitter, PING_SHARE * (i + 1) / config.countPing);
        }
    }

    /**
     * Runs config.streams connections, each repeating its request, and reports the speed in
     * Mbit/s every 200 ms until the phase's time is up. With timeAuto a fast line shortens the
     * phase: each report adds 2 ms per Mbit/s (at most 400 ms) to the time counted, so at
     * 200 Mbit/s and more a phase lasts a third of its maximum.
     */
    private void measureTransfer(final boolean download) throws Exception {
        final AtomicLong bytes = new AtomicLong();
        final AtomicBoolean stop = new AtomicBoolean();
        final AtomicReference<Exception> failure = new AtomicReference<>();
        Thread[] streams = new Thread[config.streams];
        for (int i = 0; i < streams.length; i++) {
            streams[i] = new Thread(() -> {
                try {
                    while (!stop.get()) {
                        if (download) {
                            downloadOnce(bytes, stop);
                        } else {
                            uploadOnce(bytes, stop);
                        }
                    }
                } catch (Exception e) {
                    if (!stop.get()) {
                        failure.compareAndSet(null, e);
                    }
                }
            });
            streams[i].start();
        }
        double limitMs = (download ? config.timeDlMax : config.timeUlMax) * 1000;
        double progressBase = download ? PING_SHARE : PING_SHARE + TRANSFER_SHARE;
        long start = System.nanoTime();
        double bonusMs = 0;
        try {
            while (failure.get() == null) {
                Thread.sleep(200);
                double elapsedMs = (System.nanoTime() - start) / 1e6;
                double mbps = bytes.get() * 8 / elapsedMs / 1000;
                if (config.timeAuto) {
                    bonusMs += Math.min(400, mbps * 2);
                }
                double done = Math.min(1, (elapsedMs + bonusMs) / limitMs);
                callback.onTransfer(download, mbps, progressBase + TRANSFER_SHARE * done);
                if (done >= 1) {
                    break;
                }
            }
        } finally {
            stop.set(true);
            for (Thread stream : streams) {
                stream.join();
            }
        }
        if (failure.get() != null) {
            throw failure.get();
        }
    }

    private void downloadOnce(AtomicLong bytes, AtomicBoolean stop) throws IOException {
        String url = server.server + server.dlUrl + (server.dlUrl.contains("?") ? "&" : "?") + "ckSize=" + config.dlCkSize;
        HttpURLConnection connection = open(url);
        try {
            checkOk(connection);
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[16384];
            int count;
            while (!stop.get() && (count = in.read(buffer)) != -1) {
                bytes.addAndGet(count);
            }
            in.close();
        } finally {
            // A reply cut short at the end of the phase goes with its connection.
            if (stop.get()) {
                connection.disconnect();
            }
        }
    }

    private void uploadOnce(AtomicLong bytes, AtomicBoolean stop) throws IOException {
        int size = config.ulCkSize * MIB;
        HttpURLConnection connection = open(server.server + server.ulUrl);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        connection.setFixedLengthStreamingMode(size);
        try {
            OutputStream out = connection.getOutputStream();
            for (int sent = 0; sent < size && !stop.get(); ) {
                int count = Math.min(UPLOAD_BLOCK.length, size - sent);
                out.write(UPLOAD_BLOCK, 0, count);
                sent += count;
                bytes.addAndGet(count);
            }
            if (!stop.get()) {
                out.close();
                checkOk(connection);
                connection.getInputStream().close();
            }
        } finally {
            if (stop.get()) {
                connection.disconnect();
            }
        }
    }
}
