/*
 * Runs one HTTP POST per instance on its own thread and reads the whole response body as UTF-8
 * text. Require builds the instance, starts the thread and returns at once. The caller can keep
 * that reference and compare it later in OnHttpCallback. The listener is called on the worker
 * thread only when the body is read without an exception. Failures are printed and no callback
 * follows.
 */
package com.obbenix.sdk;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class SDKHttp implements Runnable {

    private String url_;
    private HttpURLConnection connection_;
    private Object userToken_;
    private SDKHttpListener listener_;

    /**
     * Returns an empty string if UTF-8 encoding is reported unsupported. URLEncoder turns spaces
     * into '+'.
     */
    public static String Encode(String value) {
        String result = "";
        try {
            result = URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static SDKHttp Require(String url, SDKHttpListener listener, Object userToken) {
        SDKHttp http = new SDKHttp(url, listener, userToken);
        new Thread(http).start();
        return http;
    }

    private SDKHttp(String url, SDKHttpListener listener, Object userToken) {
        Log.d(SDKPlatforms.LOG_TAG, "HTTP:" + url);
        url_ = url;
        listener_ = listener;
        userToken_ = userToken;
    }

    @Override
    public void run() {
        try {
            URL mURL = new URL(url_);
            connection_ = (HttpURLConnection) mURL.openConnection();
            // 5 * 1000 ms gives a five-second connect timeout.
            connection_.setConnectTimeout(5 * 1000);
            // POST is sent with no request body, so all parameters travel in the URL query.
            connection_.setRequestMethod("POST");
            InputStream inStream = connection_.getInputStream();
            InputStreamReader inStreamReader = new InputStreamReader(inStream, "utf-8");
            BufferedReader reader = new BufferedReader(inStreamReader);
            String tempLine = null;
            StringBuilder resultBuffer = new StringBuilder();
            // readLine strips line breaks, so the lines of a body are joined with no separators.
            // For example, lines "{" and "}" become "{}".
            while ((tempLine = reader.readLine()) != null) {
                resultBuffer.append(tempLine);
            }
            reader.close();
            Log.d("Unity_SDKHttp", resultBuffer.toString());
            if (listener_ != null) {
                listener_.OnHttpCallback(this, resultBuffer.toString(), userToken_);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Also closes the response stream when reading it failed.
            if (connection_ != null) {
                connection_.disconnect();
            }
        }
    }
}
