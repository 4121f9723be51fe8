package com.jallatec.eas.sdk.mediacenter.exception;

/**
 * A failure of the media center client.
 */
public class MediaCenterException extends RuntimeException {

    public MediaCenterException() {
    }

    public MediaCenterException(String message) {
        super(message);
    }
}
