/*
 * Shows the patient's orders as swipeable pages under a tab strip. onCreate inflates the layout
 * first, since setupViewPagerAdapter then uses the pager and tabs declared in it. It then zeroes
 * the action bar's elevation so only the tab strip casts a shadow.
 */
package com.zenlevio.yimaipatientpatient.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import butterknife.InjectView;

import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.yimaipatientpatient.R;
import com.zenlevio.yimaipatientpatient.ui.adapter.OrdersViewPagerAdapter;

public class OrdersActivity extends BaseActivity {

    @InjectView(R.id.viewpager) ViewPager mViewPager;
    @InjectView(R.id.tab_layout) TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);


        setupViewPagerAdapter();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);

        }
    }

    private void setupViewPagerAdapter() {
        OrdersViewPagerAdapter adapter = OrdersViewPagerAdapter.
                newInstance(getSupportFragmentManager(), this);
        mViewPager.setAdapter(adapter);
        // Converts 4dp to pixels for the screen density; at density 2.0 this gives 8, and the cast
        // truncates any fraction.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        mViewPager.setPageMargin(margin);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(3);
        // Must follow setAdapter, because the tabs are created from the adapter's pages and then
        // follow the pager's position.
        mTabLayout.setupWithViewPager(mViewPager);
        ViewCompat.setElevation(mTabLayout, 3);
    }
}
