/*
 * Starts AppActivity under Robolectric and checks AdCall's static helpers by what Robolectric
 * records: log lines, toasts and evaluated scripts. Its static helpers also serve AdCallTest and
 * PlayerTest, which rely on start() running onCreate and on scripts() running the main looper
 * before reading the bridge's log.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ad.AdCall;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /** Starts the program as Android does. */
    public static AppActivity start() {
        // setup() takes the activity through create, start and resume, so onCreate has stored the
        // context and called both Init methods before this returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The scripts evaluated so far, once the main looper (the GL thread here) has run. */
    public static List<String> scripts() {
        shadowOf(Looper.getMainLooper()).idle();
        return messages(Cocos2dxJavascriptJavaBridge.TAG);
    }

    public static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        // Only log lines under the given tag are kept, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static long count(String tag, String text) {
        // A substring match, so one message can count toward several texts and one text can match
        // several messages.
        return messages(tag).stream().filter(message -> message.contains(text)).count();
    }

    public static FrameLayout bannerContainer(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container is taken to be the first child of the last view added to the
        // content frame; any view added after it would break the cast or pick the wrong view.
        ViewGroup bottom = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        return (FrameLayout) bottom.getChildAt(0);
    }

    public static boolean logged(String tag, String text) {
        return count(tag, text) > 0;
    }

    @Test
    public void startAddsTheHiddenBannerContainer() {
        AppActivity activity = start();
        assertEquals(View.GONE, bannerContainer(activity).getVisibility());
        // The AdSettings stub logs the options through Arrays.toString, so [LDU] means exactly one
        // option, LDU.
        assertTrue(logged("AdSettings", "[LDU]"));
    }

    @Test
    public void enterGamePassesParametersThenTheAdChannelOnlyAfterInit() throws Exception {
        Field activity = AdCall.class.getDeclaredField("mMainActivity");
        activity.setAccessible(true);
        // Clearing the static activity makes the first enterGame run as if no activity had
        // started; it must produce no script.
        activity.set(null, null);
        AdCall.enterGame();
        assertEquals(List.of(), scripts());

        start();
        AdCall.enterGame();
        assertEquals(List.of("cc.sdk.eventCallBack('passParameter','{}')",
                "cc.sdk.eventCallBack('setAdChannel','50')"), scripts());
    }

    @Test
    public void saveImageToAlbumInsertsARealImageAndLogsAMissingOne() throws Exception {
        AppActivity activity = start();
        File image = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 4x4 PNG is written so the save has a decodable image; the missing file below
            // must log an error instead of showing a toast.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AdCall.saveImageToAlbum(image.getPath());
        assertEquals("Image save to album successful", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        AdCall.saveImageToAlbum(new File(activity.getCacheDir(), "none.png").getPath());
        // reset() clears the earlier success toast, so null shows that no toast followed this
        // call.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertTrue(logged("AppActivity", "File does not exist"));
    }

    @Test
    public void androidIdToastAndUmEvent() {
        AppActivity activity = start();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", AdCall.getAndroidId());

        AdCall.showToast("hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        AdCall.umEvent("level", "3");
        // The event name and value must appear joined by an underscore.
        assertTrue(logged("AdCall", "!!umEvent: level_3"));
    }

    @Test
    public void showRatingRequestsThenLaunchesTheReviewFlow() {
        start();
        AdCall.showRating();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Requesting Review flow.", "Review Flow request succeeded.",
                "Launching review flow.", "Review flow finished. Finishing Activity."), messages("ReviewActivity"));
    }
}
