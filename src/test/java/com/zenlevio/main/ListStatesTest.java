/*
 * Checks how the doctor search screen shows list states. A search that matches nothing must end on
 * an empty view, with no list, no retry button and no items. A load made while the server is down
 * must offer a retry button. Running setup again and then clicking that button must load one
 * doctor and put the list back in the layout, visible.
 */
package com.zenlevio.main;

import static com.zenlevio.testing.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.SearchData;
import com.zenlevio.common.ui.activity.DoctorsActivity;
import com.zenlevio.testing.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The list library's states, through the doctor search results. */
@RunWith(RobolectricTestRunner.class)
public class ListStatesTest {

    /**
     * Each test starts from fresh support state with the same user logged in, because search
     * builds the screen and starts its query at once.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.login("13800000001");
    }

    /**
     * The key is the only non-null field of the search data, and the extra is set before the
     * activity is built. The screen is taken through setup, so the query starts as the activity
     * starts and the caller only waits for its outcome.
     */
    private DoctorsActivity search(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorsActivity.class)
                .putExtra("extra_search_data", new SearchData(null, null, null, key));
        return Robolectric.buildActivity(DoctorsActivity.class, intent).setup().get();
    }

    @Test
    public void aSearchThatFindsNothingShowsTheEmptyState() {
        DoctorsActivity doctors = search("没有这个医生");
        // The empty view, in place of the list and the loading text.
        TestSupport.await(() -> "".equals(text(doctors, android.R.id.text1)));
        // Both null checks separate the empty state from the error state: the second test shows
        // that a failed load leaves the retry button in the layout.
        assertNull(doctors.findViewById(R.id.recyclerView));
        assertNull(doctors.findViewById(android.R.id.button1));
        assertEquals(0, doctors.getItemCount());
    }

    @Test
    public void aFailedLoadOffersARetryThatLoadsTheList() throws Exception {
        TestSupport.serverDown();
        DoctorsActivity doctors = search("王建国");
        TestSupport.await(() -> doctors.findViewById(android.R.id.button1) != null);

        // Running setup again lets the retry's load succeed. Without it, the click would fail the
        // same way and the count would never reach one.
        TestSupport.setUp();
        doctors.findViewById(android.R.id.button1).performClick();
        TestSupport.await(() -> doctors.getItemCount() == 1);
        RecyclerView list = doctors.getRecyclerView();
        assertNotNull(list.getParent());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
