/*
 * Runs a Runnable on the view's next animation frame, which needs API 16.
 */
package com.dalmero.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }

}
