/*
 * Checks the share flow on a plain activity, in two steps. The consent dialog, once its checkbox
 * is ticked and accept is tapped, passes true to its callback, stores the consent in preferences
 * and closes. The share dialog, given a small file's path, then opens a chooser and closes. The
 * chooser's inner send intent must carry the file as a stream and text starting with "#".
 */
package com.dordato.weldevikWideEvo.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.consent.SnsShareConsentDialog;
import app.consent.SnsShareDialog;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class SnsShareTest {

    @Test
    public void acceptingTheConsentRemembersItAndTheShareSheetHandsThePrintToTheChosenApp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        // The callback is a Kotlin function type, so the lambda returns Unit.INSTANCE; answers
        // records every call, and exactly one true is expected.
        SnsShareConsentDialog consent = new SnsShareConsentDialog(activity, accepted -> {
            answers.add(accepted);
            return Unit.INSTANCE;
        });
        consent.show();
        consent.getBinding().snsShareCheckbox.setChecked(true);
        SnsTestSupport.click(consent.getBinding().snsShareAcceptBtn);
        assertEquals(List.of(true), answers);
        assertTrue(WeldevikPreferences.Companion.getShared().isSnsConsentInfoDisplayAllowed());
        assertFalse(consent.isShowing());

        // Three bytes are enough, because only the stream's presence in the sent intent is
        // checked, not its content.
        File print = new File(activity.getFilesDir(), "print.jpg");
        try (FileOutputStream out = new FileOutputStream(print)) {
            out.write(new byte[]{1, 2, 3});
        }
        SnsShareDialog share = new SnsShareDialog(activity, Uri.parse(print.getAbsolutePath()), null);
        share.show();
        // The share dialog's data binding is read back from the first child of its content view to
        // reach the copy-text button.
        android.view.ViewGroup content = share.findViewById(android.R.id.content);
        app.binding.SnsShareBaseBinding binding = androidx.databinding.DataBindingUtil.getBinding(content.getChildAt(0));
        SnsTestSupport.click(binding.snsShareCopyTextBtn);
        // The chooser is waited for with the main looper idling, rather than read at once after
        // the click.
        SnsTestSupport.waitFor("the chooser", () -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, and the assertions check that
        // inner intent.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("#"));
        assertFalse(share.isShowing());
    }
}
