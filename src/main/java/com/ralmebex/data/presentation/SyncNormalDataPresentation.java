package com.ralmebex.data.presentation;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.ralmebex.data.presentation.interfaces.IDataSource;

/**
 * Presentation for synchronous sources: refresh()/loadMore() run on a background thread and the
 * answer is applied on the main thread. A null answer counts as a failure.
 */
public class SyncNormalDataPresentation<DATA> extends DataPresentation<DATA> {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SyncNormalDataPresentation(RecyclerView recyclerView) {
        super(recyclerView, recyclerView);
    }

    @Override
    protected void load(final boolean refresh, final IDataSource.Callback<DATA> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final DATA data = refresh ? mDataSource.refresh() : mDataSource.loadMore();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null) {
                            callback.success(data);
                        } else {
                            callback.failure(new Exception("no data"));
                        }
                    }
                });
            }
        }).start();
    }
}
