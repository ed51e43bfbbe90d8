/*
 * Synchronous, single-page IDataSource that gives the hospitals of one region from
 * HospitalDataSource. refresh first takes the region's own list, and an area with none falls back
 * to its parent's list. A city then gathers its own list plus the list of each child area, found
 * through RegionsDataSource. loadMore gives null and hasMore gives false, and the callback forms
 * just pass the synchronous result to success.
 */
package com.zenlevio.common.models.datasources;

import com.ralmebex.data.presentation.interfaces.IDataSource;
import com.zenlevio.common.models.entities.Hospital;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.server.HospitalDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Hospitals of one region from the bundled asset. A city gives its own and those of its areas; an
 * area without its own hospitals gives those of its city; a region without any gives null.
 */
public class HospitalsDataSource implements IDataSource<List<Hospital>> {

    private final Region mRegion;

    public HospitalsDataSource(Region region) {
        mRegion = region;
    }

    @Override
    public List<Hospital> refresh() {
        List<Hospital> hospitals = HospitalDataSource.getInstance().getHospitals(mRegion);
        if (hospitals == null && mRegion.isArea()) {
            hospitals = HospitalDataSource.getInstance().getHospitalsByParent(mRegion);
        }
        if (mRegion.isCity()) {
            RegionsDataSource areas = new RegionsDataSource();
            areas.setRegion(mRegion);
            // Copies into a fresh list, so adding the area hospitals never changes the list that
            // HospitalDataSource handed back.
            List<Hospital> all = hospitals == null ? new ArrayList<Hospital>() : new ArrayList<>(hospitals);
            for (Region area : areas.refresh()) {
                List<Hospital> own = HospitalDataSource.getInstance().getHospitals(area);
                if (own != null) {
                    all.addAll(own);
                }
            }
            // An empty union becomes null, so callers see the same no-data value as they do for a
            // region without hospitals.
            hospitals = all.isEmpty() ? null : all;
        }
        return hospitals;
    }

    @Override
    public List<Hospital> loadMore() {
        return null;
    }

    @Override
    public void refresh(Callback<List<Hospital>> callback) {
        callback.success(refresh());
    }

    @Override
    public void loadMore(Callback<List<Hospital>> callback) {
        callback.success(loadMore());
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
