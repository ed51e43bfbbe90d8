/*
 * ListView adapter that shows each Bank's name and card number in a list_item_bank row. The row at
 * mSelectedPosition is painted light grey and every other row transparent.
 */
package com.zenlevio.common.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Bank;

import java.util.List;

/**
 * One row per bank card; the selected card (the first until another is chosen) is highlighted.
 */
public class ListViewBankAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<Bank> mBanks;
    /**
     * Defaults to 0, so the first card is highlighted until setSelectedPosition is called. An
     * index outside the list highlights no row.
     */
    private int mSelectedPosition;

    public ListViewBankAdapter(Context context, List<Bank> banks) {
        mContext = context;
        mBanks = banks;
    }

    /**
     * Only stores the index. Rows repaint with the new highlight on their next getView, for
     * example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @Override
    public int getCount() {
        return mBanks.size();
    }

    @Override
    public Object getItem(int position) {
        return mBanks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_bank, parent, false);
        }
        Bank bank = mBanks.get(position);
        ((TextView) convertView.findViewById(R.id.text_bank_name)).setText(bank.bankName);
        ((TextView) convertView.findViewById(R.id.text_bank_card_number)).setText(bank.bankCardNumber);
        // Set in both cases because a recycled row may still carry the grey of the position it
        // showed before.
        convertView.setBackgroundColor(position == mSelectedPosition ? Color.LTGRAY : Color.TRANSPARENT);
        return convertView;
    }
}
