/*
 * Shows mall orders in tabs by pay status. The pager builds one MyMallOrderFragment per tab from
 * that tab's status code, and the tab strip takes its labels from the pager.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.ui.fragment.MyMallOrderFragment;

/**
 * The user's mall orders, one tab per pay status: all, unpaid, paid, cancelled.
 */
public class MyMallOrderActivity extends BaseActivity {
    /**
     * Codes handed to each tab's fragment. Position i pairs with TITLES[i], so both arrays must
     * keep the same length and order.
     */
    private static final String[] STATUS = {"0", "1", "2", "3"};
    private static final String[] TITLES = {"全部", "待支付", "已支付", "已取消"};

    @InjectView(R.id.viewpager)
    ViewPager mViewPager;
    @InjectView(R.id.tab_layout)
    TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MyMallOrderFragment.newInstance(MyMallOrderActivity.this, STATUS[position]);
            }

            @Override
            public int getCount() {
                return STATUS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Comes after setAdapter so that the tabs are built from the adapter's count and page
        // titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
