/*
 * Shows outpatient orders in three tabs by type. The pager creates a MyOutpatientOrderFragment for
 * each type code, and the tab strip is labelled from getPageTitle.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.ui.fragment.MyOutpatientOrderFragment;

/**
 * 我的门诊订单，按类型分页：待就诊（含待付费）、已就诊、已取消
 */
public class MyOutpatientOrderActivity extends BaseActivity {

    /**
     * Type codes given to the fragments, where TYPES[i] is shown under TITLES[i]. The tab count
     * comes from TYPES alone, so a code added without a title fails in getPageTitle.
     */
    private static final String[] TYPES = {"1", "2", "3"};
    private static final String[] TITLES = {"待就诊", "已就诊", "已取消"};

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
                return MyOutpatientOrderFragment.newInstance(MyOutpatientOrderActivity.this, TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Must follow setAdapter, because the tabs are read from the adapter at this call.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
