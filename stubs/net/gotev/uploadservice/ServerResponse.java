package net.gotev.uploadservice;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the upload service library's ServerResponse, which no registry serves: the body
 * the server answered an upload with.
 */
public class ServerResponse {
    private final byte[] mBody;

    ServerResponse(byte[] body) {
        mBody = body;
    }

    public String getBodyAsString() {
        return new String(mBody, StandardCharsets.UTF_8);
    }
}
