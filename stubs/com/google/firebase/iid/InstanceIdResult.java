package com.google.firebase.iid;

/**
 * Stands in for Firebase's InstanceIdResult: the push token of this install.
 */
public class InstanceIdResult {

    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
