/*
 * Calls IdGenerator.getId from two threads at once, 20000 times each. It then checks that every ID
 * is positive, that each thread's IDs rise strictly, that all 40000 are distinct, and which
 * datacenter and worker bits are set.
 */
package com.caldenor.cole.flower.common.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class IdGeneratorTest {

    @Test
    public void idsFromTwoThreadsAreUniqueAndIncreasing() throws InterruptedException {
        int perThread = 20000;
        long[][] ids = new long[2][perThread];
        Thread[] threads = new Thread[2];
        for (int t = 0; t < threads.length; t++) {
            // Each thread writes only its own row, and join makes those writes visible to the
            // checks below.
            long[] mine = ids[t];
            threads[t] = new Thread(() -> {
                for (int i = 0; i < perThread; i++) {
                    mine[i] = IdGenerator.getId();
                }
            });
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        Set<Long> all = new HashSet<>();
        for (long[] mine : ids) {
            for (int i = 0; i < perThread; i++) {
                assertTrue(mine[i] > 0);
                assertTrue(i == 0 || mine[i] > mine[i - 1]);
                all.add(mine[i]);
            }
        }
        // The set reaches 40000 only if no ID repeats, within a thread or across the two threads.
        assertEquals(2 * perThread, all.size());
        // IdGenerator's datacenter 31 and worker 0 sit above the 12-bit counter
        assertEquals(31L << 5, (ids[0][0] >> 12) & 1023);
    }
}
