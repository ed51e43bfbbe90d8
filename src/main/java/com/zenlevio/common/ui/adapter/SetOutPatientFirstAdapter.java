package com.zenlevio.common.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Type;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows one checkable row per string item, followed by a submit-button row, and records the
 * checked rows in mSelectDay as 1-based position strings. Toggling a row adds or removes its
 * number. Pressing the button joins the numbers with commas into outTime and sets it as the
 * "outTime" result extra of the hosting Activity. It then sends outTime with the current user's id
 * and token to the doctor service and shows the reply as a message. When a list is passed in, the
 * adapter keeps that reference, so the caller's list is edited in place.
 */
public class SetOutPatientFirstAdapter extends RecyclerArrayAdapter<String, RecyclerView.ViewHolder> {

    private static final String SEPARATOR = ",";
    /**
     * Each entry is position+1 as a string, so the first row is "1". Entries keep the order in
     * which rows were checked, and createOutTime joins them in that order.
     */
    private ArrayList<String> mSelectDay;
    private List<Type> mTypeList;
    private Context mContext;
    DoctorService mDoctorService = ServiceUtils.getApiService().doctorService();
    /**
     * Written only by doOutDaysSubmit and read by registerOuttimeFirst.
     */
    private String outTime;

    public SetOutPatientFirstAdapter(Context context, ArrayList<String> selectDays) {
        mSelectDay = selectDays;
        mContext = context;
    }

    public SetOutPatientFirstAdapter(Context context) {
        mSelectDay = new ArrayList<>();
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        Log.v("LCB","adapter_setting");
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // View types are layout ids returned by getItemViewType, so each case inflates the layout
        // it is keyed by. Any other type leaves holder null.
        switch (viewType) {
            case R.layout.list_item_set_out_patient_first: {//预约时间
                View itemView = inflater.inflate(R.layout.list_item_set_out_patient_first, parent, false);
                holder = new ItemViewHolder(itemView);
                break;
            }
            case R.layout.list_item_button: {//提交按钮
                View view = inflater.inflate(R.layout.list_item_button, parent, false);
                holder = new ButtonViewHolder(view);
                break;
            }
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the button. For example, with getItemCount() of 8, positions 0 to 6
        // are rows and 7 is the button.
        if (position != getItemCount() - 1) {
            return R.layout.list_item_set_out_patient_first;
        }
        return R.layout.list_item_button;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Uses the same test as getItemViewType, so the cast matches the holder made for that
        // position's type.
        if (getItemCount() - 1 == position) {

            final ButtonViewHolder buttonHolder = (ButtonViewHolder) holder;
            buttonHolder.mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // doOutDaysSubmit must run first because it sets outTime, which
                    // registerOuttimeFirst sends.
                    doOutDaysSubmit(v);
                    registerOuttimeFirst(v);
                }


            });
        } else {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // A recycled row still has the listener of the position it showed before.
            itemHolder.mCheckBox.setOnCheckedChangeListener(null);
            // With the listener cleared, the setChecked calls in bind and below change only the
            // box, not mSelectDay.
            itemHolder.bind(getItem(position),mSelectDay,position);
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the row toggles the box, which reaches the listener
                    // attached below.
                    itemHolder.mCheckBox.setChecked(!itemHolder.mCheckBox.isChecked());
                }
            });
            if (mSelectDay.contains(Integer.toString(position+1))){
                itemHolder.mCheckBox.setChecked(true);
            }else {
                itemHolder.mCheckBox.setChecked(false);
            }
            // Attached last, so only toggles made after binding reach it. The captured final
            // position fixes which day number this row writes.
            itemHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The contains checks keep each day number in mSelectDay at most once.
                    if (isChecked) {
                        if (!mSelectDay.contains(Integer.toString(position+1))){
                            mSelectDay.add(Integer.toString(position+1));
                        }
                    } else {
                        if (mSelectDay.contains(Integer.toString(position+1))){
                            mSelectDay.remove(Integer.toString(position+1));
                        }
                    }
                }
            });
        }
    }

    /**
     * The view's context must be the Activity, or the cast throws ClassCastException. Only the
     * result is set here; the Activity is not finished.
     */
    private void doOutDaysSubmit(View view) {
        outTime=createOutTime();
        //传递数据返回到上一个Activity
        Activity activity = (Activity)view.getContext();
        Intent data = new Intent();
        data.putExtra("outTime", outTime);
        activity.setResult(Activity.RESULT_OK,data);
    }

    public void registerOuttimeFirst(final View view){
        Log.v("LCB","adapter的门诊的时间蛇者成功");
        Log.v("LCB","提交成功："+AccountManager.getCurrentUser().userId+"  "+outTime);
        // The callback reports against the clicked view: the success string, the server's message
        // when the entity is not a success, or the error message on failure.
        mDoctorService.registerOuttimeFirst(AccountManager.getCurrentUser().userId, AccountManager.getCurrentUser().token, outTime, new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                if (entity.isSuccess()){
                    Log.v("LCB","adapter的门诊的时间设定成功");
                    UiUtilities.showMessage(view, R.string.common_submit_success);

                }else {
                    UiUtilities.showMessage(view, entity.message);

                }
            }

            @Override
            public void failure(RetrofitError error) {
                UiUtilities.showMessage(view,error.getMessage());
                Log.v("LCB","提交失败："+error.toString());
            }
        });

    }

    /**
     * Joins the days with commas and drops the trailing one, so ["3","1","5"] gives "3,1,5". With
     * nothing selected, it shows a toast and returns an empty string.
     */
    private String createOutTime(){
        StringBuffer strings = new StringBuffer();
        for (String day : mSelectDay) {
            strings.append(day).append(SEPARATOR);
        }
        if (strings.length() < 1) {
            Toast.makeText(mContext,"请选择预约时间",Toast.LENGTH_LONG).show();
        } else {
            strings.deleteCharAt(strings.length() - 1);
        }
        return strings.toString();
    }

    public static class ButtonViewHolder extends RecyclerView.ViewHolder {

        @InjectView(android.R.id.button1)
        Button mButton;

        public ButtonViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @InjectView(android.R.id.title)
        TextView mTitle;
        @InjectView(android.R.id.checkbox)
        CheckBox mCheckBox;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        /**
         * Checks the box exactly when position+1 is in mSelectDay. onBindViewHolder clears the
         * checkbox listener first, so this does not alter the selection.
         */
        public void bind(String text, ArrayList<String> mSelectDay, int position) {
            mTitle.setText(text);
            if (mSelectDay.contains(Integer.toString(position+1))){
                mCheckBox.setChecked(true);
            }else {
                mCheckBox.setChecked(false);
            }
        }
    }


}
