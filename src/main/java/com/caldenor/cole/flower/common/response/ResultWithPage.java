/*
 * Adds a total count to Result for paged lists; total stays 0 unless it is set.
 */
package com.caldenor.cole.flower.common.response;

/**
 * 带总数的分页响应结果
 *
 */
public class ResultWithPage extends Result {
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
