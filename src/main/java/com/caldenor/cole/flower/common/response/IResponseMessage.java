/*
 * Pairs a numeric response code with its text message.
 */
package com.caldenor.cole.flower.common.response;

public interface IResponseMessage {
    int getCode();

    String getMessage();
}
