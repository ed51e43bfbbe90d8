/*
 * EasyViewHolder that shows a Department's departmentName in the platform's simple_list_item_1
 * row.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.models.entities.Department;

/**
 * Department row of the department picker: the department's name.
 */
public class DeptViewHolder extends EasyViewHolder<Department> {
    @InjectView(android.R.id.text1)
    TextView mNameTextView;

    public DeptViewHolder(Context context, ViewGroup parent) {
        super(context, parent, android.R.layout.simple_list_item_1);
        // Runs after the super call, so itemView exists and mNameTextView becomes that layout's
        // android.R.id.text1.
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Department data) {
        mNameTextView.setText(data.departmentName);
    }
}
