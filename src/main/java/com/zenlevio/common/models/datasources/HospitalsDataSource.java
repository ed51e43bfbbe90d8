package com.zenlevio.common.models.datasources;

import com.ralmebex.data.presentation.interfaces.IDataSource;
import com.zenlevio.common.models.entities.Hospital;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.server.HospitalDataSource;

import java.util.List;

/**
 * Hospitals of one region from the bundled asset. An area without its own hospitals gives those
 * of its city; a region without any gives null.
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
            hospitals = HospitalDataSource.getInstance().getHospitalsbyParent(mRegion);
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
