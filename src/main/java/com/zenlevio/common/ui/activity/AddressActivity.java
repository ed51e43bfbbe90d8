/*
 * One level of a region picker, started again for each level. With no Address in the intent it
 * lists the provinces, and with one it lists the children of that Address's region, loaded
 * synchronously from RegionsDataSource. A tap records the region name in App's shared address
 * parts. A non-area opens the next level for that region, and an area navigates up to the class
 * named in extra_parent_clazz, which getParentActivityIntent resolves by name.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.ralmebex.data.presentation.DataPresentation;
import com.ralmebex.data.presentation.SyncNormalDataPresentation;
import com.ralmebex.data.presentation.adapters.Data1Adapter;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.App;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.address.Address;
import com.zenlevio.common.models.datasources.RegionsDataSource;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.ui.viewholder.RegionViewHolder;

import java.util.List;

/**
 * Address zone picker: province, then city, then area. Each pick puts its name in App's address
 * parts at its level; the area goes back up to the screen named by the parent class.
 */
public class AddressActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Data1Adapter<Region> mAdapter;
    private DataPresentation<List<Region>> mDataPresentation;
    /**
     * Fully qualified name of the screen to return to. Every deeper level receives it so that the
     * last one can navigate there.
     */
    private String parentClazz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        RegionsDataSource regionsDataSource = new RegionsDataSource();
        Address address = Navigator.getAddress(getIntent());
        regionsDataSource.setRegion(address == null ? null : address.region);
        parentClazz = getIntent().getStringExtra("extra_parent_clazz");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDataPresentation = new SyncNormalDataPresentation<>(mRecyclerView);
        mDataPresentation.setDataSource(regionsDataSource);
        mAdapter = new Data1Adapter<>(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.bindViewHolder(Region.class, RegionViewHolder.class);
        mDataPresentation.setDataAdapter(mAdapter);
        mDataPresentation.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDataPresentation.onDestroy();
    }

    @Override
    public void onItemClick(int position, View view) {
        Region region = mAdapter.getDataList().get(position);
        List<String> parts = ((App) App.getInstance()).getAddressDetail();
        // Cuts the list back to the picked level before appending, so re-picking replaces instead
        // of stacking. Example: with parts [province, city, old area], a grade-2 pick clears from
        // index 1, which leaves [province], and then the new city is added.
        parts.subList(region.regionGrade - 1, parts.size()).clear();
        parts.add(region.localName);
        if (region.isArea()) {
            // navigateUpFromSameTask starts the parent with clear-top, so when the parent is
            // already in the task, the picker screens above it are finished in one step.
            NavUtils.navigateUpFromSameTask(this);
        } else {
            Address next = new Address();
            next.region = region;
            Navigator.startAddress(this, next, parentClazz, false, false, true);
        }
    }

    @Override
    public Intent getParentActivityIntent() {
        if (!TextUtils.isEmpty(parentClazz)) {
            try {
                // The stored name is resolved by reflection. An unknown name is logged, and the
                // manifest's parent is used instead.
                return new Intent(this, Class.forName(parentClazz));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return super.getParentActivityIntent();
    }
}
