/*
 * Callback for an SDKHttp reply, with the request and its token.
 */
package com.obbenix.sdk;

public interface SDKHttpListener {
    public void OnHttpCallback(SDKHttp http, String result, Object userToken);
}
