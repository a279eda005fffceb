package com.pelvalin.retrofit;

/**
 * Posted on EventBus when an API request was answered with a redirect; carries the URL the request
 * ended up at.
 */
public class RedirectUrlEvent {
    private final String redirectUrl;

    public RedirectUrlEvent(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /**
     * The URL the request ended at after the redirect.
     */
    public String getRedirectUrl() {
        return redirectUrl;
    }
}
