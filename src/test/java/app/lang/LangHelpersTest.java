/*
 * Tests SynchronizedLazy, Tuple and UnitValue. SynchronizedLazy must run its initializer once even
 * when several threads ask at the same moment, run it again after it throws, and write itself to a
 * stream as an InitializedValue that holds the computed value. Tuple must compare, hash and print
 * its two parts in order.
 */
package app.lang;

import static org.junit.Assert.*;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class LangHelpersTest {
    @Test
    public void synchronizedLazyComputesOnceAcrossThreads() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        // The initializer counts its runs and sleeps 50 ms so that the eight callers overlap while
        // it is still working.
        SynchronizedLazy<String> lazy = new SynchronizedLazy<>(() -> {
            runs.incrementAndGet();
            java.util.concurrent.locks.LockSupport.parkNanos(50_000_000);
            return "v" + runs.get();
        });
        // Before the first getValue, toString gives this placeholder instead of the value.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        ExecutorService pool = Executors.newFixedThreadPool(8);
        CountDownLatch go = new CountDownLatch(1);
        List<Future<String>> results = new ArrayList<>();
        // Each task waits on the latch, so all eight call getValue together once it is counted
        // down.
        for (int i = 0; i < 8; i++) results.add(pool.submit(() -> { go.await(); return lazy.getValue(); }));
        go.countDown();
        for (Future<String> f : results) assertEquals("v1", f.get(5, TimeUnit.SECONDS));
        pool.shutdown();
        // A single run proves that the seven other callers waited for the first result instead of
        // computing their own.
        assertEquals(1, runs.get());
        assertEquals("v1", lazy.toString());
    }

    @Test
    public void synchronizedLazyRetriesAfterThrowAndSerializesAsValue() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        SynchronizedLazy<String> lazy = new SynchronizedLazy<>(() -> {
            // The first run throws and any later run returns "ok".
            if (runs.incrementAndGet() == 1) throw new IllegalStateException("first");
            return "ok";
        });
        assertThrows(IllegalStateException.class, lazy::getValue);
        // A failed initializer leaves the lazy uninitialized, so the next call tries again.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) { out.writeObject(lazy); }
        // Writing the object ran the initializer a second time, so serializing forces the value.
        assertEquals(2, runs.get());
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertTrue(read instanceof InitializedValue);
        assertEquals("ok", ((InitializedValue<?>) read).getValue());
        assertEquals("ok", lazy.getValue());
        // The count stays at 2: the value forced during writing is kept and reused.
        assertEquals(2, runs.get());
    }

    @Test
    public void tupleEqualityHashAndTextAndUnit() {
        Tuple<String, Integer> t = new Tuple<>("a", 1);
        assertEquals(new Tuple<>("a", 1), t);
        assertEquals(new Tuple<>("a", 1).hashCode(), t.hashCode());
        assertNotEquals(new Tuple<>("a", 2), t);
        // Order matters: ("a", 1) and (1, "a") differ.
        assertNotEquals(new Tuple<>(1, "a"), t);
        assertEquals(0, new Tuple<>(null, null).hashCode());
        assertEquals("(a, 1)", t.toString());
        assertEquals("(null, b)", new Tuple<>(null, "b").toString());
        assertEquals("kotlin.Unit", UnitValue.INSTANCE.toString());
    }
}
