/*
 * Inflates a tab host layout and lets the subclass fill it through setupTab, building indicators
 * with createTabSpec. While the screen is resumed, a receiver for the refresh broadcast re-reads
 * RongIM's total unread count into a badge on the conversations tab icon.
 */
package com.zenlevio.common.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.zenlevio.common.R;

import io.rong.imkit.RongIM;

/**
 * Screen with a row of tabs at the bottom; the subclass adds its tabs in setupTab(). The 消息 tab
 * shows the unread chat messages, counted again on "action.refreshMessageCount".
 */
public abstract class TabbarActivity extends BaseActivity {

    /**
     * Found in onCreate before setupTab runs, so subclasses and createTabSpec can use it there.
     */
    protected FragmentTabHost mTabHost;
    /**
     * Created only by createTabSpec for the tab_conversations label. Until that tab is built, it
     * is null.
     */
    private BadgeView mMessageBadge;

    private final BroadcastReceiver mMessageCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Takes the total from the RongIM client on every broadcast; the intent's contents are
            // not read.
            mMessageBadge.setBadgeCount(RongIM.getInstance().getRongIMClient().getTotalUnreadCount());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbar);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        setupTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so the pair stays balanced.
        // Broadcasts sent while the screen is paused are not received, and resuming does not
        // recount.
        registerReceiver(mMessageCountReceiver, new IntentFilter("action.refreshMessageCount"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mMessageCountReceiver);
    }

    /**
     * Called from onCreate after mTabHost is set; the subclass adds its tab specs here.
     */
    protected abstract void setupTab();

    protected TabHost.TabSpec createTabSpec(String tag, int labelRes, int iconSelectorRes) {
        // Inflated against the tab widget for its layout params but not attached; setIndicator
        // places it.
        View indicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, mTabHost.getTabWidget(), false);
        ImageView icon = (ImageView) indicator.findViewById(R.id.tab_icon);
        icon.setImageResource(iconSelectorRes);
        // Only the tab with this label gets the badge. If two tabs used it, the later one would
        // own the field.
        if (labelRes == R.string.tab_conversations) {
            mMessageBadge = new BadgeView(this);
            mMessageBadge.setTargetView(icon);
        }
        ((TextView) indicator.findViewById(R.id.tab_label)).setText(labelRes);
        return mTabHost.newTabSpec(tag).setIndicator(indicator);
    }
}
