/*
 * Loads hospitals once from a JSON asset and groups them by the region id each one names. The
 * first getInstance call builds the single instance, and its constructor fills the map. The
 * getters then only look up lists in that map.
 */
package com.zenlevio.common.server;

import android.support.v4.util.SparseArrayCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlevio.common.BaseApp;
import com.zenlevio.common.models.entities.Hospital;
import com.zenlevio.common.models.entities.Region;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class HospitalDataSource {

    private static final String HOSPITALS = "hospitals";

    private SparseArrayCompat<ArrayList<Hospital>> mHospitals = new SparseArrayCompat<>();

    private static class SingletonHolder {
        public static final HospitalDataSource INSTANCE = new HospitalDataSource();
    }

    public static HospitalDataSource getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private HospitalDataSource() {
        initialize();
    }

    public void initialize() {
        InputStream in = null;
        BufferedReader reader = null;
        try {
            in = BaseApp.getAppContext().getResources()
                    .getAssets()
                    .open(HOSPITALS);
            reader = new BufferedReader(new InputStreamReader(in));

            Gson gson = new Gson();
            java.lang.reflect.Type collectionType = new TypeToken<List<Hospital>>(){}.getType();
            List<Hospital> list = gson.fromJson(reader, collectionType);
            for (Hospital hos : list) {
                // Example: hospitals with hosRegionId 3, 5, 3 give key 3 with two hospitals and
                // key 5 with one. The empty default list marks a region not seen yet.
                ArrayList<Hospital> subHos = mHospitals.get(hos.hosRegionId, new ArrayList<Hospital>());
                if (subHos.size() == 0) {
                    mHospitals.append(hos.hosRegionId, subHos);
                }
                subHos.add(hos);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

    }

    /**
     * Returns null when no hospital names this region.
     */
    public ArrayList<Hospital> getHospitals(Region subRegion) {
        return mHospitals.get(subRegion.regionId);
    }

    /**
     * Looks up by the given region's parentRegionId, so it returns the hospitals filed under the
     * parent region itself, or null if there are none.
     */
    public ArrayList<Hospital> getHospitalsByParent(Region parentRegion) {
        return mHospitals.get(parentRegion.parentRegionId);
    }
}
