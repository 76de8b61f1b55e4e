/*
 * Issues long ids from one shared Sequence, which is created lazily on the first getId call.
 */
package com.caldenor.cole.flower.common.tool;

import com.caldenor.cole.flower.common.sequence.Sequence;

public class IdGenerator {
    /**
     * JVM class initialization builds INSTANCE once and thread-safely.
     */
    private static class SingleBuilder {
        private static final Sequence INSTANCE = new Sequence(0L, 31L);
    }

    private static Sequence getInstance() {
        return SingleBuilder.INSTANCE;
    }

    public static long getId() {
        return getInstance().nextId();
    }
}
