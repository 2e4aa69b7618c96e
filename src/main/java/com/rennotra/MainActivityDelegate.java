/*
 * React Native activity delegate that turns launch intents into initial props and forwards later
 * intents and key events as in-app broadcasts. onCreate must store the props from the starting
 * intent before calling the base onCreate, since getLaunchOptions only returns that stored field.
 * For any intent, the props are the AppUtils base props plus, when the intent carries a recognised
 * deep link or launch extras, a single "url" entry. New intents and key presses are sent as
 * broadcasts limited to this package under a "data" extra.
 */
package com.rennotra;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.library.utilities.AppUtils;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

public class MainActivityDelegate extends ReactActivityDelegate {

    private static final String TAG = "MAIN_ACTIVITY";

    private Activity mActivity;
    /**
     * Stays null until onCreate runs.
     */
    private Bundle mInitialProps = null;

    public MainActivityDelegate(Activity activity, String mainComponentName) {
        super(activity, mainComponentName);
        this.mActivity = activity;
    }

    @Override
    protected ReactRootView createRootView() {
        return new RNGestureHandlerEnabledRootView(mActivity);
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        Log.d(TAG, "new intent received");
        // Only intents with content are broadcast, but the base handler always runs.
        if (!intentIsEmpty(intent)) {
            Bundle propsFromIntent = getPropsFromIntent(intent);
            Log.d(TAG, "new intent received props: " + propsFromIntent.toString());
            Intent newIntentReceivedBroadcast = new Intent();
            newIntentReceivedBroadcast.setAction("com.rennotra.newsmemory.onnewintent");
            // Restricting the broadcast to this package keeps it from reaching other apps.
            newIntentReceivedBroadcast.setPackage(mActivity.getPackageName());
            newIntentReceivedBroadcast.putExtra("data", propsFromIntent);
            mActivity.sendBroadcast(newIntentReceivedBroadcast);
        }
        return super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mInitialProps = getPropsFromIntent(mActivity.getIntent());
        Log.d(TAG, "on create props: " + mInitialProps.toString());
        // The saved state is not forwarded to the base delegate.
        super.onCreate(null);
    }

    /**
     * Check if intent is empty
     * @param intent source intent
     * @return true if the intent carries neither a known deep link nor launch extras
     */
    private boolean intentIsEmpty(Intent intent) {
        // Starts as true and is cleared only by a matching deep link host or qualifying extras.
        boolean flag = true;
        if (intent != null) {
            Uri url = intent.getData();
            if (url != null && "samplepaper.example".equals(url.getHost())) {
                flag = false;
            } else if (intent.getExtras() != null) {
                Bundle extras = intent.getExtras();
                // && binds tighter than ||, so a non-empty "path" alone is enough. Without it,
                // "machine" and "pSetup" must both be non-empty. For example, extras {machine=x}
                // stay empty.
                if(extras.containsKey("path") && !extras.getString("path").isEmpty() ||
                        extras.containsKey("machine") && !extras.getString("machine", "").isEmpty() &&
                        extras.containsKey("pSetup") && !extras.getString("pSetup", "").isEmpty()) {
                    flag = false;
                }
            }

        }
        Log.d(TAG, "intent is empty: " + flag);
        return flag;
    }

    private Bundle getPropsFromIntent(Intent intent) {
        Bundle props = AppUtils.initBaseAppProps(mActivity);
        if (!intentIsEmpty(intent)) {
            // Only a "url" key is added, on top of the base props.
            props.putAll(getBundleFromIntent(intent));
        }
        return props;
    }

    private Bundle getBundleFromIntent(Intent intent) {
        Bundle bundle = new Bundle();
        if (intent != null) {
            Uri url = intent.getData();
            if (url != null && "samplepaper.example".equals(url.getHost())) {
                bundle.putString("url", url.toString());
            } else if (intent.getExtras() != null && intent.getExtras().size() > 0) {
                Bundle extras = intent.getExtras();
                String path = extras.getString("path", "load");
                StringBuilder urlInString = new StringBuilder("com.newsmemory://" + path + "/?");

                for (String key : extras.keySet()) {
                    // Every extra is included, with values stringified and then percent-encoded by
                    // Uri.encode.
                    urlInString.append(key).append("=").append(Uri.encode(String.valueOf(extras.get(key)))).append("&");
                }
                bundle.putString("url", urlInString.toString());
                if ("1".equals(extras.getString("isStartedFromAnotherApp", "0"))) {
                }
            }
        }
        return bundle;
    }

    @Override
    protected Bundle getLaunchOptions() {
        // Later intents do not change these props; they reach the app only through the onnewintent
        // broadcast.
        return mInitialProps;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The broadcast goes out before the base handling, and the base result is returned
        // unchanged.
        sendKeysEvent("com.rennotra.onkeyboardpress.down", event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        sendKeysEvent("com.rennotra.onkeyboardpress.up", event);
        return super.onKeyUp(keyCode, event);
    }

    private void sendKeysEvent(String intentName, KeyEvent event) {
        Intent intent = new Intent();
        intent.setAction(intentName);
        intent.setPackage(mActivity.getPackageName());
        intent.putExtra("data", getKeysBundle(event));
        mActivity.sendBroadcast(intent);
    }

    private Bundle getKeysBundle(KeyEvent event) {
        Bundle bundle = new Bundle();
        try {
            // If reading the display label throws, the label key is simply left out of the bundle.
            bundle.putString("label", String.valueOf(event.getDisplayLabel()));
        } catch (Exception e) {}
        bundle.putString("number", String.valueOf(event.getNumber()));
        bundle.putString("characters", event.getCharacters());
        // The long millisecond times are stored as doubles.
        bundle.putDouble("downTime", event.getDownTime());
        bundle.putDouble("eventTime", event.getEventTime());
        bundle.putInt("keyCode", event.getKeyCode());
        bundle.putInt("unicodeChar", event.getUnicodeChar());
        bundle.putInt("repeatCount", event.getRepeatCount());
        return bundle;
    }
}
