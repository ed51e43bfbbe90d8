/*
 * Synchronous IDataSource over the regions asset, which Gson parses into a static list on first
 * use and every instance then reuses. refresh filters that list. With no region set it keeps the
 * grade-1 rows, and with one set it keeps the rows whose parent id equals that region's id. Paging
 * is off: loadMore gives null and hasMore gives false.
 */
package com.zenlevio.common.models.datasources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralmebex.data.presentation.interfaces.IDataSource;
import com.zenlevio.common.BaseApp;
import com.zenlevio.common.models.entities.Region;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Regions from the bundled "regions" asset: the provinces, or the children of the region set
 * with setRegion. The asset is read once and shared.
 */
public class RegionsDataSource implements IDataSource<List<Region>> {

    private static final String REGIONS = "regions";

    /**
     * Filled once under the class lock in getRegions and shared by all instances; it stays null
     * until the first refresh.
     */
    private static List<Region> sRegions;

    private Region mRegion;

    public void setRegion(Region region) {
        mRegion = region;
    }

    @Override
    public List<Region> refresh() {
        List<Region> result = new ArrayList<>();
        for (Region region : getRegions()) {
            // Example: after setRegion with a city whose regionId is 110100, only rows with
            // parentRegionId 110100 pass. Integer.equals compares values, not identity.
            if (mRegion == null ? region.isProvince() : mRegion.regionId.equals(region.parentRegionId)) {
                result.add(region);
            }
        }
        return result;
    }

    @Override
    public List<Region> loadMore() {
        return null;
    }

    @Override
    public void refresh(Callback<List<Region>> callback) {
        callback.success(refresh());
    }

    @Override
    public void loadMore(Callback<List<Region>> callback) {
        callback.success(loadMore());
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    private static synchronized List<Region> getRegions() {
        if (sRegions == null) {
            try (Reader reader = new InputStreamReader(BaseApp.getAppContext().getAssets().open(REGIONS), "UTF-8")) {
                sRegions = new Gson().fromJson(reader, new TypeToken<List<Region>>() {}.getType());
            } catch (IOException e) {
                // An I/O failure while opening or reading the asset is rethrown unchecked, and
                // sRegions stays null, so the next call tries again.
                throw new RuntimeException(e);
            }
        }
        return sRegions;
    }
}
