package com.zenlevio.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.testing.TestSupport;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** What a user does on these screens: follow a started screen, tap a list row, read texts. */
class Steps {

    /** Waits for the screen `from` starts next, asserts which it is and opens it. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        TestSupport.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Taps the view and lets the main looper run, as happens between two taps of a user (ButterKnife
     * ignores a tap until the looper has run after the one before).
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of each row of the screen's list, once it shows at least `count` rows. */
    static List<String> rows(Activity activity, int count) {
        TestSupport.await(() -> rowViews(activity).size() >= count);
        List<String> rows = new ArrayList<>();
        for (View row : rowViews(activity)) {
            StringBuilder texts = new StringBuilder();
            collect(row, texts);
            rows.add(texts.toString().trim());
        }
        return rows;
    }

    /** Taps the first row of the screen's list that shows this text. */
    static void tapRow(Activity activity, String text) {
        List<String> rows = rows(activity, 1);
        for (int i = 0; i < rows.size(); i++) {
            if ((" " + rows.get(i) + " ").contains(" " + text + " ")) {
                rowViews(activity).get(i).performClick();
                return;
            }
        }
        fail("no row shows " + text + ": " + rows);
    }

    /** The list's data rows (not the load-more footer). */
    private static List<View> rowViews(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        List<View> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof EasyViewHolder) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The text of the snackbar shown in the screen's window, once there is one. */
    static String snackbar(Activity activity) {
        TestSupport.await(() -> activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text) != null);
        return ((TextView) activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
