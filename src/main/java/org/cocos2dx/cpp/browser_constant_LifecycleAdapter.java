package org.cocos2dx.cpp;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Dispatches lifecycle events to browser_constant; only ON_START is handled.
 */
public class browser_constant_LifecycleAdapter implements GeneratedAdapter {
    final browser_constant mReceiver;

    browser_constant_LifecycleAdapter(browser_constant browser_constantVar) {
        this.mReceiver = browser_constantVar;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean z, MethodCallsLogger methodCallsLogger) {
        boolean z2 = methodCallsLogger != null;
        // This receiver has no ON_ANY handlers, so the any-event pass does nothing.
        if (z) {
            return;
        }
        // approveCall keeps onStart to a single call per event when a logger is given.
        if (event == Lifecycle.Event.ON_START && (!z2 || methodCallsLogger.approveCall("onStart", 1))) {
            this.mReceiver.onStart();
        }
    }
}
