/*
 * Checks that when the entitlement request fails, the task still resolves to true and hands true
 * to its callback on the main looper. A loopback server socket acts as the HTTP proxy for every
 * URI: it reads one request line and answers 502, so the tunnel fails. The JVM-wide ProxySelector
 * is swapped for the run and restored in finally.
 */
package com.longtailvideo.jwplayer.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntitlementCheckTaskTest {
    // The server host is fixed in the code: requests go through a 127.0.0.1 proxy that refuses the
    // tunnel, so the server is never reached and nothing leaves this machine.
    @Test
    public void unreachableServerLetsAdsPlay() throws Exception {
        // Port 0 picks a free port; the backlog of 1 is enough for the single connection this test
        // expects.
        final ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
        // Serves one connection only; IO errors are ignored because closing the socket in finally
        // can break a pending accept.
        Thread t = new Thread(() -> {
            try (Socket s = proxy.accept()) {
                requests.add(new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8")).readLine());
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes("UTF-8"));
                out.flush();
            } catch (IOException ignored) {
            }
        });
        t.start();
        // The default selector is global to the JVM, so it is saved here and restored even if the
        // task fails.
        ProxySelector previous = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, proxy.getLocalSocketAddress()));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        final List<Boolean> results = new ArrayList<Boolean>();
        try {
            // Each callback value is appended to results.
            EntitlementCheckTask task = new EntitlementCheckTask(results::add, "token");
            task.execute();
            // Waits at most ten seconds for the background result; a timeout throws and fails the
            // test.
            assertTrue(task.get(10, TimeUnit.SECONDS));
        } finally {
            ProxySelector.setDefault(previous);
            proxy.close();
        }
        // The callback is delivered through the main looper, so results stays empty until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(true), results);
        // CONNECT as the first request line shows that the request was tunneled through the proxy,
        // not sent as plain HTTP.
        assertTrue(requests.get(0).startsWith("CONNECT "));
    }
}
