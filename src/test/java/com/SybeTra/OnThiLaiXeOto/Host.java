package com.SybeTra.OnThiLaiXeOto;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run, as a device would give it: the ad-id stand-in served on loopback with
 * the ad-server setting pointed at it, media the player can play, and the launcher started from the
 * manifest. Each next screen is started from the intent the app sent.
 */
public class Host {
    static void prepare() throws Exception {
        if (System.getProperty("adserver.baseUrl") == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                File file = new File("stubs/adserver", exchange.getRequestURI().getPath());
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            System.setProperty("adserver.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(600, 0));
    }

    /** Starts the manifest's launcher activity. */
    static Activity launch() throws Exception {
        prepare();
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Starts the launcher and runs the splash until it opens the next screen. */
    static Activity startApp() throws Exception {
        Activity splash = launch();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash);
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Starts the screen that the given one asked for last. */
    static Activity next(Activity from) throws ClassNotFoundException {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Lets the app's clock and threads run, in 100 ms steps, until the condition holds (at most a minute). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            idle(100);
            Thread.sleep(5);
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
