/*
 * Runnable that shows a long toast with the given text on the given Activity. ShowReleaseTips
 * posts it to the main looper so it runs on the UI thread.
 */
package com.obbenix.sdk;

import android.app.Activity;
import android.widget.Toast;

public class SDKTips implements Runnable {

    private Activity act_;
    private String tips_;

    public SDKTips(Activity act, String tips) {
        act_ = act;
        tips_ = tips;
    }

    public void run() {
        Toast.makeText(act_, tips_, Toast.LENGTH_LONG).show();
    }
}
