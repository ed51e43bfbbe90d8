/*
 * RecyclerView adapter for contact rows with sticky headers. Each Friend's search key character
 * serves as both its header id and its header text, so adjacent rows with the same key share one
 * header. Rows are built by inflateRow and bound by ContactViewHolder. Subclasses swap the holder
 * but keep the same list and layout. getPositionForSection and SideBar both find the first row of
 * a letter by scanning this list from the top.
 */
package com.zenlevio.common.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Friend;
import com.zenlevio.common.ui.viewholder.ContactViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact rows grouped under sticky headers, one header per search-key letter.
 */
public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Protected so ContactsAdapterTwo binds from the same list. addAll is the only method here
     * that fills it.
     */
    protected final List<Friend> mFriends = new ArrayList<>();

    /**
     * Replaces the shown contacts. The list is copied, because the caller rebuilds its own list
     * on a background thread.
     */
    public void addAll(List<Friend> friends) {
        // Clearing first makes addAll a replacement, not an append. An empty argument leaves no
        // rows.
        mFriends.clear();
        mFriends.addAll(friends);
        notifyDataSetChanged();
    }

    /**
     * The first row whose search key is section, or -1.
     */
    public int getPositionForSection(char section) {
        // Linear scan from the top, so it returns the first row with that key. For example, keys
        // A, A, B give 2 for 'B' and -1 for 'C'.
        for (int i = 0; i < mFriends.size(); i++) {
            if (mFriends.get(i).getSearchKey() == section) {
                return i;
            }
        }
        return -1;
    }

    protected View inflateRow(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is cast to Activity for ContactViewHolder, so the list has to live
        // in an Activity context.
        return new ContactViewHolder(inflateRow(parent), (Activity) parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ContactViewHolder) holder).bindData(mFriends.get(position));
    }

    @Override
    public int getItemCount() {
        return mFriends.size();
    }

    @Override
    public long getHeaderId(int position) {
        // The char widens to long, so 'A' gives 65. SideBar compares these ids with a letter's
        // char code to find where to scroll.
        return mFriends.get(position).getSearchKey();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact_header, parent, false);
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract. The inflated header
        // view is itself the TextView that onBindHeaderViewHolder sets.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(mFriends.get(position).getSearchKey()));
    }
}
