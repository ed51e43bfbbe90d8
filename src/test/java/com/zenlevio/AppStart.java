/*
 * Walks the launcher flow in Robolectric and dumps the visible text of each screen to standard
 * output instead of asserting anything. The welcome screen is created and printed, its enter
 * button is clicked, and whichever activity that click started is built from the captured intent
 * and printed the same way.
 */
package com.zenlevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.WelcomeActivity;
import com.zenlevio.testing.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: Robolectric creates the App from the manifest and the launcher screen against
 * the replacement server on this machine, and this prints what each screen shows on the way in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.setUp();
        Activity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        print(welcome);
        welcome.findViewById(R.id.btn_enter).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // The next screen's class is not fixed in advance, so it is loaded from the intent's
        // component name; asSubclass throws at once if that class is not an Activity.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        print(Robolectric.buildActivity(screen, next).setup().get());
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle() + " ==");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Views that are not visible are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets. With no hint, the concatenation gives
            // the text [null], which the next check drops.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            if (!"[null]".equals(shown)) {
                System.out.println("  " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
