/*
 * Builds 64-bit snowflake-style IDs from one synchronized generator. Each call combines the
 * milliseconds elapsed since EPOCH, the fixed datacenter and worker IDs, and a per-millisecond
 * counter. The counter and the last timestamp used are shared state across calls.
 */
package com.caldenor.cole.flower.common.sequence;

/**
 * 雪花算法ID生成器：时间戳(毫秒) + 数据中心ID(5位) + 机器ID(5位) + 毫秒内序列(12位)
 *
 */
public class Sequence {
    private static final long EPOCH = 1577836800000L; // 2020-01-01 00:00:00 UTC
    private static final long WORKER_ID_BITS = 5L;
    private static final long DATACENTER_ID_BITS = 5L;
    private static final long SEQUENCE_BITS = 12L;
    /**
     * Sets the low 12 bits, giving 4095, the largest counter value before it wraps to 0.
     */
    private static final long SEQUENCE_MASK = ~(-1L << SEQUENCE_BITS);
    private static final long WORKER_ID_SHIFT = SEQUENCE_BITS;
    private static final long DATACENTER_ID_SHIFT = SEQUENCE_BITS + WORKER_ID_BITS;
    /**
     * The shifts work out to 12 for the worker, 17 for the datacenter and 22 for the timestamp.
     */
    private static final long TIMESTAMP_SHIFT = SEQUENCE_BITS + WORKER_ID_BITS + DATACENTER_ID_BITS;

    private final long workerId;
    private final long datacenterId;
    private long sequence = 0L;
    private long lastTimestamp = -1L;

    public Sequence(long workerId, long datacenterId) {
        this.workerId = workerId;
        this.datacenterId = datacenterId;
    }

    public synchronized long nextId() {
        // Taking the max stops the timestamp from moving back if the clock does, so IDs keep
        // rising by reusing the last millisecond.
        long timestamp = Math.max(System.currentTimeMillis(), lastTimestamp);
        if (timestamp == lastTimestamp) {
            sequence = (sequence + 1) & SEQUENCE_MASK;
            // 毫秒内序列用完，等到下一毫秒
            while (sequence == 0 && timestamp <= lastTimestamp) {
                timestamp = System.currentTimeMillis();
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = timestamp;
        return ((timestamp - EPOCH) << TIMESTAMP_SHIFT)
                | (datacenterId << DATACENTER_ID_SHIFT)
                | (workerId << WORKER_ID_SHIFT)
                | sequence;
    }
}
