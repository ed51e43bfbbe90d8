/*
 * Backs a fixed three-page pager. Each position maps to an order type code and a tab title held in
 * two parallel arrays, and getItem builds a fresh OrderFragment for that position's code.
 */
package com.zenlevio.yimaipatientpatient.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenlevio.yimaipatientpatient.ui.fragment.OrderFragment;

/**
 * One OrderFragment page per order type, titled for the tab strip. Type "1" is every open booking,
 * unpaid or waiting (OrderWaitFragment's list), "2" visited, "3" cancelled.
 */
public class OrdersViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Index-aligned with TITLES. getCount uses this length, so if the arrays differ in length,
     * getPageTitle can index past TITLES.
     */
    private static final String[] TYPES = {"1", "2", "3"};
    private static final String[] TITLES = {"待就诊", "已就诊", "已取消"};

    private final Context mContext;

    /**
     * Private, so callers go through newInstance.
     */
    private OrdersViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    public static OrdersViewPagerAdapter newInstance(FragmentManager fm, Context context) {
        return new OrdersViewPagerAdapter(fm, context);
    }

    @Override
    public Fragment getItem(int position) {
        return OrderFragment.newInstance(mContext, TYPES[position]);
    }

    @Override
    public int getCount() {
        return TYPES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
