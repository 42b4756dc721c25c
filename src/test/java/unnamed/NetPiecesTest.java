/*
 * Plain JUnit tests over real loopback sockets and small request objects. One pushes a
 * multi-segment Buffer through SocketSink and reads it back byte for byte; another gives the sink
 * a 200 ms timeout against a peer that never reads. The rest check that FailedCallResult only
 * reports its failure, and that ScopedDependencies, used as a request builder, refuses bad method
 * and body pairs and bad headers while replacing headers by name.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** Socket sink, failed connection plan, request builder. */
public class NetPiecesTest {

    /**
     * Byte i is the low 8 bits of i * 31, so neighbouring bytes differ and a dropped or shifted
     * byte shows up in the comparison.
     */
    private static byte[] pattern(int n) {
        byte[] bytes = new byte[n];
        for (int i = 0; i < n; i++) {
            bytes[i] = (byte) (i * 31);
        }
        return bytes;
    }

    @Test
    public void socketSinkWritesEverySegmentToTheLoopbackPeer() throws Exception {
        // Port 0 picks a free port; the client's connection waits in the backlog of 1, so accept
        // returns at once.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
                Socket client = new Socket(server.getInetAddress(), server.getLocalPort());
                Socket peer = server.accept()) {
            byte[] sent = pattern(20000);
            Buffer buffer = new Buffer().write(sent, 0, sent.length);
            assertTrue(buffer.head.next != buffer.head); // several segments
            SocketSink sink = new SocketSink(new Scope(client));
            sink.write(buffer, sent.length);
            sink.flush();
            sink.close(); // shuts the output half down: the peer sees end of stream
            // A second close must do nothing and not throw.
            sink.close();
            assertEquals(0, buffer.size);
            assertNull(buffer.head);
            assertTrue(client.isOutputShutdown() && !client.isClosed());
            assertEquals("sink(" + client + ")", sink.toString());

            InputStream in = peer.getInputStream();
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; ) {
                received.write(chunk, 0, n);
            }
            assertArrayEquals(sent, received.toByteArray());
            try {
                // A byte count of 11 against a 10-byte buffer is refused with the size, offset and
                // count in the message.
                sink.write(new Buffer().write(sent, 0, 10), 11);
                fail();
            } catch (ArrayIndexOutOfBoundsException expected) {
                assertEquals("size=10 offset=0 byteCount=11", expected.getMessage());
            }
        }
    }

    @Test
    public void writeToAPeerThatNeverReadsTimesOut() throws Exception {
        try (ServerSocket server = new ServerSocket()) {
            // Set before bind so the accepted socket takes it; with both kernel buffers near 4
            // KiB, a write of 4 << 20 = 4,194,304 bytes cannot finish while the peer never reads.
            server.setReceiveBufferSize(4096);
            server.bind(new java.net.InetSocketAddress("127.0.0.1", 0), 1);
            try (Socket client = new Socket()) {
                client.setSendBufferSize(4096);
                client.connect(server.getLocalSocketAddress());
                try (Socket peer = server.accept()) {
                    byte[] sent = new byte[4 << 20];
                    Buffer buffer = new Buffer().write(sent, 0, sent.length);
                    SocketSink sink = new SocketSink(new Scope(client));
                    // The write blocks once the buffers fill and must fail after these 200 ms.
                    sink.timeout().timeout(200, TimeUnit.MILLISECONDS);
                    try {
                        sink.write(buffer, sent.length);
                        fail();
                    } catch (Exception expected) { // thrown undeclared
                        assertTrue(expected.toString(), expected instanceof SocketTimeoutException);
                        assertEquals("timeout", expected.getMessage());
                    }
                    assertTrue(client.isClosed()); // the watchdog closed it
                    assertTrue(buffer.size > 0); // unsent bytes stay in the buffer
                }
            }
        }
    }

    @Test
    public void failedCallResultGivesItsFailureAndRefusesTheRest() {
        Exception failure = new java.io.IOException("refused");
        FailedCallResult plan = new FailedCallResult(failure);
        ConnectResult result = plan.connect();
        assertSame(result, plan.connectSecure());
        assertSame(failure, result.throwable);
        assertSame(plan, result.plan);
        assertNull(result.nextPlan);
        assertFalse(plan.isReady());
        // Each pass calls one of retry, complete and cancel, and each must throw
        // IllegalStateException before fail is reached.
        for (int i = 0; i < 3; i++) {
            try {
                if (i == 0) plan.retry();
                if (i == 1) plan.complete();
                if (i == 2) plan.cancel();
                fail();
            } catch (IllegalStateException expected) {
            }
        }
    }

    /**
     * Returns null when setMethod accepts the pair, else the rejection message.
     */
    private static String rejection(ScopedDependencies builder, String method, RequestPayload body) {
        try {
            builder.setMethod(method, body);
            return null;
        } catch (IllegalArgumentException e) {
            return e.getMessage();
        }
    }

    @Test
    public void requestBuilderChecksMethodsAndReplacesHeaders() {
        ScopedDependencies builder = new ScopedDependencies(4);
        RequestPayload body = new RequestPayload() { };
        assertEquals("GET", builder.method);
        assertTrue(rejection(builder, "", null).endsWith("method.isEmpty() == true"));
        assertEquals("method POST must have a request body.", rejection(builder, "POST", null));
        assertEquals("method GET must not have a request body.", rejection(builder, "GET", body));
        // Rejected calls leave the method as it was.
        assertEquals("GET", builder.method);
        assertNull(rejection(builder, "PUT", body));
        assertEquals("PUT", builder.method);
        assertSame(body, builder.payload);
        // DELETE is accepted without a body.
        assertNull(rejection(builder, "DELETE", null));

        builder.setEntryHeader("Accept", "text/plain");
        builder.setEntryHeader("X-Id", "1");
        // Names match regardless of case: the "X-Id" pair is gone, and the new one, with the new
        // spelling and the trimmed value "2", follows Accept.
        builder.setEntryHeader("x-id", " 2 ");
        assertEquals(Arrays.asList("Accept", "text/plain", "x-id", "2"),
                ((HeadersBuilder) builder.deferreds).namesAndValues);
        // An empty name, a name with a space and a value with a newline are each refused.
        String[][] bad = {{"", "v"}, {"X Id", "v"}, {"X-Id", "a\nb"}};
        for (String[] header : bad) {
            try {
                builder.setEntryHeader(header[0], header[1]);
                fail(header[0]);
            } catch (IllegalArgumentException expected) {
            }
        }
        // The refused calls left the two stored pairs, four entries, in place.
        assertEquals(4, ((HeadersBuilder) builder.deferreds).namesAndValues.size());
    }
}
