/*
 * Checks that the claim screen's copy button puts the shown claim text on the system clipboard and
 * confirms with a toast.
 */
package com.calvofen.tomatotime.prize;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.activity.PrizeIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrizeIndexTest {

    @Test
    public void copyPutsTheClaimTextOnTheClipboard() {
        // No server is started; the claim text is present right after setup.
        PrizeIndexActivity activity = Robolectric.buildActivity(PrizeIndexActivity.class).setup().get();
        Ui.click(activity.findViewById(R.id.tvCopy));

        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item is compared with what tvContent shows, so the test holds whatever
        // that text is.
        assertEquals(((TextView) activity.findViewById(R.id.tvContent)).getText().toString(),
                cm.getPrimaryClip().getItemAt(0).getText().toString());
        // The latest toast confirms that the copy succeeded.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
