/*
 * EasyViewHolder that shows a Region's localName in the platform's simple_list_item_1 row.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.models.entities.Region;

/**
 * Region row of the region picker: the region's name.
 */
public class RegionViewHolder extends EasyViewHolder<Region> {
    @InjectView(android.R.id.text1)
    TextView mNameTextView;

    public RegionViewHolder(Context context, ViewGroup parent) {
        super(context, parent, android.R.layout.simple_list_item_1);
        // Runs after the super call, so itemView exists and mNameTextView becomes that layout's
        // android.R.id.text1.
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Region data) {
        mNameTextView.setText(data.localName);
    }
}
