/*
 * Works like the region picker next to it, listing one level of a region hierarchy and walking
 * deeper on taps, but it records the result through setCurrentRegionZ and descends through
 * Navigator.startRegionZ. The intent region scopes a RegionsDataSource, which feeds a
 * SyncNormalDataPresentation and a Data1Adapter. The presentation is built in onCreate, reloaded
 * in each onResume and released in onDestroy. The extras for selecting a province, selecting a
 * city and the parent class decide when a tap ends the selection and where up navigation goes.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.InjectView;

import com.ralmebex.data.presentation.DataPresentation;
import com.ralmebex.data.presentation.SyncNormalDataPresentation;
import com.ralmebex.data.presentation.adapters.Data1Adapter;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.App;
import com.zenlevio.common.BaseApp;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.models.datasources.RegionsDataSource;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.ui.viewholder.RegionViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class RegionZActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {
    private Data1Adapter<Region> mAdapter;
    private DataPresentation<List<Region>> mDataPresentation;

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private RegionsDataSource regionsDataSource;
    /**
     * Region from the launching intent; a non-null value makes the home button finish only this
     * screen.
     */
    private Region region;
    /**
     * Class name of the screen to return to; it is forwarded unchanged to deeper levels, so all of
     * them navigate up to the same target.
     */
    private String parentClazz;

    /**
     * When true, the first tapped region is stored immediately, whatever its kind.
     */
    private boolean isProvinceCity;
    /**
     * When true, a tapped city that is not an area is stored instead of opening a further level.
     */
    private boolean isSelectCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        regionsDataSource = new RegionsDataSource();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .showLastDivider()
                .build());

        // The source and the adapter must both be attached before refresh runs in onResume, which
        // always follows onCreate.
        mDataPresentation = new SyncNormalDataPresentation<>(mRecyclerView);
        mDataPresentation.setDataSource(regionsDataSource);

        mAdapter = new Data1Adapter<>(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.bindViewHolder(Region.class, RegionViewHolder.class);

        mDataPresentation.setDataAdapter(mAdapter);

        // The intent region limits the data source to the children of that region on this level.
        region = Navigator.getRegion(getIntent());
        regionsDataSource.setRegion(region);

        // The hasExtra guards keep the field defaults (false, false, null) when an extra is
        // absent.
        if (getIntent() != null && getIntent().hasExtra("extra_select_province")) {
            isProvinceCity = getIntent().getBooleanExtra("extra_select_province", false);
        }
        if (getIntent() != null && getIntent().hasExtra("extra_select_city")) {
            isSelectCity = getIntent().getBooleanExtra("extra_select_city", false);
        }
        if (getIntent() != null && getIntent().hasExtra("extra_parent_clazz")) {
            parentClazz = getIntent().getStringExtra("extra_parent_clazz");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshing on each resume reloads the list when returning from a deeper level.
        mDataPresentation.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mDataPresentation.onDestroy();
        mDataPresentation = null;
    }


    @Override
    public void onItemClick(int position, View view) {
        // The index comes from the adapter's currently loaded list, so it matches the row that was
        // tapped.
        Region region = mAdapter.getDataList().get(position);

        // Order of checks: province mode stores anything; otherwise an area is stored; a non-area
        // city is stored only if isSelectCity is set; every other region opens the next level
        // through startRegionZ. Example: with isSelectCity true, a city that is not an area is
        // stored and the chain closes.
        if (isProvinceCity) {
            Log.v("LCB", "City:" + region.localName + "~~~~~~~" + region.isCity() + "provicen:" + region.isProvince() + "isArea:" + region.isArea());
            ((App) App.getInstance()).setCurrentRegionZ(region);
            navigateUpTo();//直接跳出
        } else {
            if (!region.isArea()) {//判断有没地区
                if (region.isCity() && isSelectCity) {//判断是否城市
                    ((App) App.getInstance()).setCurrentRegionZ(region);
                    navigateUpTo();
                } else {
                    Navigator.startRegionZ(this, region, parentClazz, isProvinceCity, isSelectCity);
                }
            } else {
                ((App) App.getInstance()).setCurrentRegionZ(region);
                navigateUpTo();
            }
        }
    }

    /**
     * Up navigation relies on getParentActivityIntent below, so the parentClazz screen is the
     * destination whenever that class resolves.
     */
    private void navigateUpTo() {
        NavUtils.navigateUpFromSameTask(this);
    }

    @Nullable
    @Override
    public Intent getParentActivityIntent() {
        // A null or empty name, or a ClassNotFoundException, falls back to the default parent
        // intent from the superclass.
        if (!TextUtils.isEmpty(parentClazz)) {
            try {
                return new Intent(this, Class.forName(parentClazz));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return super.getParentActivityIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu supplies the action_cancle item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_cancle, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = false;
        switch (item.getItemId()) {
            // Home on a level opened with a region closes just this screen; without a region the
            // default up handling runs.
            case android.R.id.home:
                if (null != region) {
                    finish();
                    return true;
                }
                res = super.onOptionsItemSelected(item);
                break;
            // Cancel stores null through setCurrentRegionZ and closes only this level; earlier
            // levels stay on the stack.
            case R.id.action_cancle:
                Log.v("LCB", "取消点击");
                ((App) BaseApp.getInstance()).setCurrentRegionZ(null);
                Log.v("LCB", "取消点击：" + ((App) BaseApp.getInstance()).getCurrentRegion());
                finish();
                return true;
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }

}
