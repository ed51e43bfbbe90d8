package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenlevio.common.R;

/**
 * Screen with a row of tabs at the bottom; the subclass adds its tabs in setupTab().
 */
public abstract class TabbarActivity extends BaseActivity {

    protected FragmentTabHost mTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbar);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        setupTab();
    }

    protected abstract void setupTab();

    protected TabHost.TabSpec createTabSpec(String tag, int labelRes, int iconSelectorRes) {
        View indicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, mTabHost.getTabWidget(), false);
        ((ImageView) indicator.findViewById(R.id.tab_icon)).setImageResource(iconSelectorRes);
        ((TextView) indicator.findViewById(R.id.tab_label)).setText(labelRes);
        return mTabHost.newTabSpec(tag).setIndicator(indicator);
    }
}
