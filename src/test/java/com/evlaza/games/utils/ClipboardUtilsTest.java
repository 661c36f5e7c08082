/*
 * Checks that copyToClipboard puts the text on the primary clip and shows the copy_success string
 * as a toast.
 */
package com.evlaza.games.utils;

import android.app.Application;
import android.content.ClipboardManager;

import com.rope.sort.puzzle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ClipboardUtilsTest {

    @Test
    public void copiesTextAndToasts() {
        Application app = RuntimeEnvironment.getApplication();
        ClipboardUtils.copyToClipboard(app, "INVITE42");
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("INVITE42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Compared with the resource's text rather than a literal, so a translation of
        // copy_success doesn't break the test.
        assertEquals(app.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }
}
