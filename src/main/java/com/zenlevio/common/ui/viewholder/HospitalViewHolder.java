/*
 * EasyViewHolder that shows a Hospital's hosName in the platform's simple_list_item_1 row.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.models.entities.Hospital;

/**
 * Hospital row of the hospital picker: the hospital's name.
 */
public class HospitalViewHolder extends EasyViewHolder<Hospital> {
    @InjectView(android.R.id.text1)
    TextView mNameTextView;

    public HospitalViewHolder(Context context, ViewGroup parent) {
        super(context, parent, android.R.layout.simple_list_item_1);
        // Runs after the super call, so itemView exists and mNameTextView becomes that layout's
        // android.R.id.text1.
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Hospital data) {
        mNameTextView.setText(data.hosName);
    }
}
