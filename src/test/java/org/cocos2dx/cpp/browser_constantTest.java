package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ProcessLifecycleOwner outlives each test's application, so the app's return to the foreground is
 * driven on its lifecycle directly, from the background whatever state an earlier test left.
 */
@RunWith(RobolectricTestRunner.class)
public class browser_constantTest {
    private static void returnToForeground() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.setCurrentState(Lifecycle.State.CREATED);
        process.setCurrentState(Lifecycle.State.STARTED);
    }

    @Test
    public void foregroundPublishesControllerAndFetchesAnAd() {
        CJni.fo_ParentparentsSign = null;
        CJni.fo_StartPoolGraduate = 0;
        CJni.fo_StandardHealthilyReady = 0;

        returnToForeground();
        assertNotNull(CJni.fo_ParentparentsSign);
        assertEquals(0, CJni.fo_StandardHealthilyReady);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CJni.fo_StandardHealthilyReady);
    }

    @Test
    public void foregroundShowsHeldAdWhenAllowedThenFetchesAnother() {
        returnToForeground();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CJni.fo_StandardHealthilyReady);

        CJni.fo_StartPoolGraduate = 0;
        returnToForeground();
        assertEquals(1, CJni.fo_StartPoolGraduate);
        assertEquals(0, CJni.fo_StandardHealthilyReady);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CJni.fo_StandardHealthilyReady);
    }
}
