/*
 * Launches MainActivity under Robolectric over the stub React classes, then reads the root view's
 * start properties and the broadcasts the app records. Links, intent extras, new intents and key
 * presses each go through the activity, and the tests check what they produce.
 */
package com.rennotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.library.utilities.AppUtils;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String LINK = "https://samplepaper.example/issue?id=7";

    /**
     * setup() runs create, start and resume; the content frame's first child is the view the
     * delegate passed to setContentView.
     */
    private static View rootView(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The stub root view returns exactly the bundle it was started with, so these are the launch
     * options.
     */
    private static Bundle launchProps(Intent intent) {
        return ((ReactRootView) rootView(intent)).getAppProperties();
    }

    private static List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void linkStartsTheAppWithItsUrl() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        View root = rootView(intent);
        // The delegate must create the gesture-handler root view, not a plain React root view.
        assertTrue(root instanceof RNGestureHandlerEnabledRootView);
        Bundle props = ((ReactRootView) root).getAppProperties();
        assertEquals(LINK, props.getString("url"));
        assertEquals("Sample Paper", props.getString("appName"));
        assertEquals(320, props.getDouble("densityDPI"), 0);
    }

    @Test
    public void extrasGiveAnAppLinkAndOtherIntentsNone() {
        // A path extra gives a url whose host is news, with values escaped (space as %20, & as
        // %26, = as %3D). Each pair ends in &, so the checks match "key=value&".
        String url = launchProps(new Intent().putExtra("path", "news").putExtra("edition", "late & x=1")).getString("url");
        assertTrue(url, url.contains("://news/?") && url.contains("path=news&") && url.contains("edition=late%20%26%20x%3D1&"));
        // A machine extra together with a pSetup extra gives host load instead.
        url = launchProps(new Intent().putExtra("machine", "m").putExtra("pSetup", "p")).getString("url");
        assertTrue(url, url.contains("://load/?") && url.contains("machine=m&") && url.contains("pSetup=p&"));
        // A machine extra alone, or a view link to another host, must leave url out of the bundle
        // entirely.
        assertFalse(launchProps(new Intent().putExtra("machine", "m")).containsKey("url"));
        assertFalse(launchProps(new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/a"))).containsKey("url"));
    }

    @Test
    public void newIntentBroadcastsItsPropsToTheApp() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.newIntent(new Intent().putExtra("path", "news"));
        // An empty path must send nothing, so only the first new intent yields the single
        // broadcast.
        controller.newIntent(new Intent().putExtra("path", ""));
        assertEquals(1, broadcasts().size());
        Intent sent = broadcasts().get(0);
        // The broadcast is limited to the app's own package, and its data bundle holds the props a
        // launch would receive.
        assertEquals(AppUtils.getApplicationId(), sent.getPackage());
        assertTrue(sent.getBundleExtra("data").getString("url").contains("://news/?"));
    }

    @Test
    public void keysAreBroadcastDownThenUp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each key event must give one broadcast, the down first and then the up. The up broadcast
        // carries the key code under keyCode.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertEquals(2, broadcasts().size());
        assertTrue(broadcasts().get(0).getAction().endsWith(".down"));
        assertTrue(broadcasts().get(1).getAction().endsWith(".up"));
        assertEquals(KeyEvent.KEYCODE_A, broadcasts().get(1).getBundleExtra("data").getInt("keyCode"));
    }
}
