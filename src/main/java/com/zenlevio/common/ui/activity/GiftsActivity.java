/*
 * Lists the gifts of the signed-in user in the recycler view that BaseListActivity provides, and
 * opens a detail screen for a tapped gift. The base class calls requestData to load items and
 * bindViewHolders to map each Gift to a GiftsViewHolder. onResume refreshes the list every time
 * the screen comes back to the front.
 */
package com.zenlevio.common.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.GiftService;
import com.zenlevio.common.api.services.TweetService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Gift;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.viewholder.GiftsViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

public class GiftsActivity extends BaseListActivity<Gift> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTweetService= ServiceUtils.getApiService().tweetService();
        mGiftService = ServiceUtils.getApiService().giftService();
        getRecyclerView().addItemDecoration(new DividerItemDecoration2(new ColorDrawable(getResources().getColor(R.color.windowBackground)), getResources().getDimensionPixelOffset(R.dimen.activity_vertical_margin), 0));
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Gift.class, GiftsViewHolder.class);
    }

    TweetService mTweetService;
    GiftService mGiftService;

    /**
     * page and pageSize are not passed on. Each call asks for the whole gift list of the current
     * account.
     */
    @Override
    public void requestData(Long page, Long pageSize, retrofit.Callback<Response<List<Gift>>> callback) {
        mGiftService.doMyGifts(AccountManager.getCurrentUser().userId,callback );
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        // Every field the detail screen needs is read from the tapped item and passed separately,
        // in the order startGiftsDetailActivity takes them.
        final Gift gift = getItemData(position);
        Navigator.startGiftsDetailActivity(this,getItemData(position).orderId,getItemData(position).updateTime,getItemData(position).photoId,gift.sourceName,gift.total,gift.giftStatus,gift.goodsList,gift.sourceId);
    }

    @Override
    protected void onResume() {
        // Refreshing on every resume reloads the list, including the first start and each return
        // from the detail screen.
        mDataPresentation.refresh();
        super.onResume();
    }
}
