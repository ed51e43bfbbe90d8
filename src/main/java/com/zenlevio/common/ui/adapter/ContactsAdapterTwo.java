/*
 * Same list, headers and row layout as ContactsAdapter, but every row is created and bound by
 * ContactViewHolderTwo.
 */
package com.zenlevio.common.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zenlevio.common.ui.viewholder.ContactViewHolderTwo;

/**
 * ContactsAdapter whose rows pick a contact and return it to the calling screen.
 */
public class ContactsAdapterTwo extends ContactsAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Change this together with onBindViewHolder, which casts every holder to
        // ContactViewHolderTwo and gets only the ones made here.
        return new ContactViewHolderTwo(inflateRow(parent), (Activity) parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ContactViewHolderTwo) holder).bindData(mFriends.get(position));
    }
}
