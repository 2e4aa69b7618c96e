// Stand-in for React Native's root view: there is no JavaScript engine here, so it only keeps
// the initial properties it is started with.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {

    private Bundle mAppProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    /**
     * Unlike React Native's root view, this takes no instance manager and skips the UI-thread
     * check.
     */
    public void startReactApplication(String moduleName, Bundle initialProperties) {
        mAppProperties = initialProperties;
    }

    public Bundle getAppProperties() {
        return mAppProperties;
    }
}
