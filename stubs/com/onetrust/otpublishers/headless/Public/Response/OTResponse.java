// Stand-in for the consent SDK's response to a data load: what happened, in words.
package com.onetrust.otpublishers.headless.Public.Response;

public class OTResponse {
    private final String responseMessage;

    public OTResponse(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    @Override
    public String toString() {
        return responseMessage;
    }
}
