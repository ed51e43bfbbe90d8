package com.zenlevio.common.datasources;

import java.util.List;

/**
 * Fetches one page of a list for Data1DataSource.
 */
public interface DataLoader<E> {
    void requestData(Long page, Long pageSize, retrofit.Callback<Response<List<E>>> callback);
}
