/*
 * Broadcast receiver that ignores each broadcast: onReceive does nothing with the context or the
 * intent.
 */
package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class dog_destructor extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
