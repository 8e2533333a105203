// Stand-in for firebase-inappmessaging (not served here): a message's campaign data.
package com.google.firebase.inappmessaging.model;

import java.util.Map;

public class InAppMessage {
    private final Map<String, String> data;

    public InAppMessage(Map<String, String> data) {
        this.data = data;
    }

    /** The campaign's custom key/value data, or null. */
    public Map<String, String> getData() {
        return data;
    }
}
