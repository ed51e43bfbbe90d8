/*
 * Lists the hospitals for the region carried in the launching Intent and lets the user pick one.
 * onCreate wires a HospitalsDataSource and a Data1Adapter into a SyncNormalDataPresentation over
 * the RecyclerView. onResume asks that presentation to refresh, so the list reloads each time the
 * screen returns. A tap stores the chosen hospital on the App singleton as the current hospital
 * and navigates up. The cancel menu item sets it to null and finishes. The choice travels through
 * App, not through an activity result.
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
import com.zenlevio.common.models.datasources.HospitalsDataSource;
import com.zenlevio.common.models.entities.Hospital;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.ui.viewholder.HospitalViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class HospitalActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {

    /**
     * Bound by ButterKnife from R.id.recyclerView; onCreate configures it right after
     * setContentView, so it must be injected by then.
     */
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Drives loading and display of the hospital list; it is nulled in onDestroy and must not be
     * used after that.
     */
    private DataPresentation<List<Hospital>> mDataPresentation;

    private Data1Adapter<Hospital> mAdapter;
    private HospitalsDataSource hospitalsDataSource;
    /**
     * Fully qualified class name of the screen to go up to, read from the "extra_parent_clazz"
     * extra; stays null when that extra is absent.
     */
    private String parentClazz;
    private Region region;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        // The region from the Intent scopes which hospitals the data source loads.
        region = Navigator.getRegion(getIntent());
        hospitalsDataSource = new HospitalsDataSource(region);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .showLastDivider()
                .build());

        // The data source and adapter are both attached here, before onResume triggers the first
        // refresh.
        mDataPresentation = new SyncNormalDataPresentation<>(mRecyclerView);
        mDataPresentation.setDataSource(hospitalsDataSource);

        mAdapter = new Data1Adapter<>(this);
        mAdapter.setOnItemClickListener(this);
        // Every Hospital item in the list is rendered with HospitalViewHolder.
        mAdapter.bindViewHolder(Hospital.class, HospitalViewHolder.class);

        mDataPresentation.setDataAdapter(mAdapter);

        if (getIntent() != null && getIntent().hasExtra("extra_parent_clazz")) {
            parentClazz = getIntent().getStringExtra("extra_parent_clazz");
        }

    }

    @Nullable
    @Override
    public Intent getParentActivityIntent() {
        // Up goes to the class named by parentClazz when it is set and loadable. For example, a
        // value naming an existing activity yields an Intent for it. An unknown name is printed
        // and falls back to the parent that super resolves.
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
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the list is refetched
        // whenever the screen reappears.
        mDataPresentation.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presentation release its resources before the reference is dropped.
        mDataPresentation.onDestroy();
        mDataPresentation = null;
    }

    private boolean flag = false;

    /**
     * position indexes the adapter's current data list. navigateUpFromSameTask uses
     * getParentActivityIntent above, so parentClazz decides where the user lands.
     */
    @Override
    public void onItemClick(int position, View view) {
        flag = true;
        Hospital hospital = mAdapter.getDataList().get(position);
        ((App) App.getInstance()).setCurrentHospital(hospital);
        NavUtils.navigateUpFromSameTask(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cancle, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Cancel clears any previously chosen hospital before closing, leaving App with no
            // current hospital.
            case R.id.action_cancle:
                Log.v("LCB", "取消点击");
                ((App) BaseApp.getInstance()).setCurrentHospital(null);
                Log.v("LCB", "取消点击：" + ((App) BaseApp.getInstance()).getCurrentHospital());
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
