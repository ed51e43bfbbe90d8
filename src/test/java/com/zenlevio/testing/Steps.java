package com.zenlevio.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** What a user does on the screens, for the tests of every area: follow started screens, tap, type, read. */
public class Steps {

    /** Waits until `from` has started a screen (a server answer may come first). */
    public static void awaitStart(Activity from) {
        TestSupport.await(() -> shadowOf(from).peekNextStartedActivity() != null);
    }

    /** Waits for the screen `from` starts next, asserts which it is and returns its intent. */
    public static Intent nextIntent(Activity from, Class<?> screen) {
        awaitStart(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen `from` starts next, opened as Android would, for a test that drives its lifecycle. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, nextIntent(from, screen)).setup();
    }

    /** The screen `from` starts next, opened. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return open(from, screen).get();
    }

    /** Hands the result of a finished screen back to the screen that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /**
     * Taps the view and lets the main looper run, as happens between two taps of a user (ButterKnife
     * ignores a tap until the looper has run after the one before).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps OK in the alert dialog on top. */
    public static void confirm() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar shown in the screen's window, once there is one. */
    public static String snackbar(Activity activity) {
        TestSupport.await(() -> activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text) != null);
        return text(activity, android.support.design.R.id.snackbar_text);
    }

    /** The texts shown under the view, each followed by a space. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Shows the main screen's tab with this tag. */
    public static void tab(Activity main, String tag) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The data rows (not the load-more footer) of the list under root, once it shows exactly `count`. */
    public static List<View> rows(View root, int count) {
        TestSupport.await(() -> rowViews(root).size() == count);
        return rowViews(root);
    }

    /** The texts of each row of the screen's list, once it shows at least `count` rows. */
    public static List<String> rowTexts(Activity activity, int count) {
        View root = activity.getWindow().getDecorView();
        TestSupport.await(() -> rowViews(root).size() >= count);
        List<String> rows = new ArrayList<>();
        for (View row : rowViews(root)) {
            rows.add(texts(row).trim());
        }
        return rows;
    }

    /** Taps the first row of the screen's list that shows this text. */
    public static void tapRow(Activity activity, String text) {
        List<String> rows = rowTexts(activity, 1);
        for (int i = 0; i < rows.size(); i++) {
            if ((" " + rows.get(i) + " ").contains(" " + text + " ")) {
                rowViews(activity.getWindow().getDecorView()).get(i).performClick();
                return;
            }
        }
        fail("no row shows " + text + ": " + rows);
    }

    private static List<View> rowViews(View root) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerView);
        List<View> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof EasyViewHolder) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The row at this adapter position, the list laid out tall enough to hold every row. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The items of the ListView, once it has some. */
    public static List<String> listRows(ListView list) {
        TestSupport.await(() -> list.getCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(list.getItemAtPosition(i).toString());
        }
        return rows;
    }

    /** Taps the ListView's item at this position, on a row view its adapter makes. */
    public static void tapListRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
