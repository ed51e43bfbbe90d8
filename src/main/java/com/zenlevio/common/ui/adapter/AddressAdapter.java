/*
 * ListView adapter that fills each list_item_address row with the receiver name, phone and address
 * of one MyAddress. Its edit text opens the address detail screen through
 * Navigator.startAddressDetail, passing that address's id, name, phone, address and type. The list
 * given to the constructor is kept as is and read on every call, so later changes to it show once
 * the adapter is notified.
 */
package com.zenlevio.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.MyAddress;

import java.util.List;

/**
 * One row per delivery address: receiver, phone and address, and an edit button.
 */
public class AddressAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Held by reference, not copied. getCount and getView read it directly, so whoever changes it
     * must then call notifyDataSetChanged.
     */
    private final List<MyAddress> mAddresses;

    public AddressAdapter(Context context, List<MyAddress> addresses) {
        mContext = context;
        mAddresses = addresses;
    }

    public MyAddress get(int position) {
        return mAddresses.get(position);
    }

    @Override
    public int getCount() {
        return mAddresses.size();
    }

    @Override
    public Object getItem(int position) {
        return get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row, not an address, and it shifts when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Every view is set again below, so nothing from the
        // earlier address stays on screen.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_address, parent, false);
        }
        // Final so the click listener can capture it. A new listener is set on each bind and
        // replaces the one left by the row's earlier address.
        final MyAddress address = get(position);
        ((TextView) convertView.findViewById(R.id.text_address_name)).setText(address.userName);
        ((TextView) convertView.findViewById(R.id.text_address_phone)).setText(address.phone);
        ((TextView) convertView.findViewById(R.id.text_address)).setText(address.address);
        convertView.findViewById(R.id.text_address_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startAddressDetail(mContext, address.addressId, address.userName, address.phone,
                        address.address, address.addressType);
            }
        });
        return convertView;
    }
}
