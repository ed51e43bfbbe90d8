/*
 * Row holder for Tweet items that inflates list_item_account_bill and injects its views, but whose
 * bindView sets nothing, so each row shows only what the layout itself holds.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Tweet;

public class AccountBillViewHolder extends EasyViewHolder<Tweet> {

    public AccountBillViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_account_bill);
        ButterKnife.inject(this, itemView);

    }

    /**
     * With an empty body, a recycled row keeps whatever its views showed before.
     */
    @Override
    public void bindView(Tweet tweet) {
    }
}
