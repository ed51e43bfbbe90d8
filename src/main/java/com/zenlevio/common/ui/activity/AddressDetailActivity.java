/*
 * Shows a form for a delivery contact's name, phone, region and street address, and saves it to
 * the server as either a new or an edited address. onCreate fills the name and phone from intent
 * extras when editing. The region button opens a picker and clears the address list shared through
 * App; onResume later shows whatever that picker put there. The save menu item checks the fields
 * in order, then calls addressModify or addressAdd. On success it broadcasts a refresh action and
 * finishes.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.App;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.AddressService;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import java.util.List;

import retrofit.RetrofitError;

public class AddressDetailActivity extends BaseActivity{
    @InjectView(R.id.save_user_name)
    TextView mUserNameText;
    @InjectView(R.id.save_user_phone)
    TextView mUserPhoneText;
    @InjectView(R.id.save_user_zone)
    TextView mUserZoneText;
    @InjectView(R.id.save_user_address)
    TextView mUserAddressText;

    private String mName;
    private String mAddress;
    private String mPhone;
    private String mZone;
    /**
     * Set only when the screen is opened with extras; on save, a non-null id chooses addressModify
     * and null chooses addressAdd.
     */
    private String mAddressId;
    private String mAddressType;
    /**
     * Read once in onCreate; the modify call takes the user id and region fields from this copy,
     * while the add call reads the current user again at save time.
     */
    User mUser;
    private MedicalDbAdapter medicalDbAdapter;
    AddressService mAddressService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_detail);
        mAddressService = ServiceUtils.getApiService().addressService();
        // The name extra marks edit mode. Only name and phone are put back into the form, so
        // region and street must still be filled in before save gets past validation.
        if (Navigator.getExtraName(getIntent()) != null){
            Intent intent = getIntent();
            mName = Navigator.getExtraName(intent);
            mPhone = Navigator.getExtraPhone(intent);
            mAddress = Navigator.getExtraAddressDetail(intent);
            mAddressId = Navigator.getExtraAddressId(intent);
            mAddressType = Navigator.getExtraAddressType(intent);
            mUserNameText.setText(mName);
            mUserPhoneText.setText(mPhone);
        }
        medicalDbAdapter = new MedicalDbAdapter(this);

        mUser = AccountManager.getCurrentUser();
    }

    @OnClick(R.id.save_set_address)
    public void onClick(View view){
        // The shared address list is cleared right after the picker starts, so the next onResume
        // shows only what the picker puts there, not a stale region.
        Navigator.startAddress(this, null, getClass().getName(), false, false, true);
        ((App)App.getInstance()).getAddressDetail().clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
getMenuInflater().inflate(R.menu.menu_saves, menu);
        return true;
    }



    @Override
    protected void onResume() {
        super.onResume();

        // Read again on every resume, so the region shows the picker's result when the user comes
        // back.
        List<String> parts = ((App)App.getInstance()).getAddressDetail();
        ((App)App.getInstance()).getCurrentAddress();
        // A non-empty list is treated as holding at least three parts, which are joined with no
        // separator; for example "A", "B", "C" shows as "ABC".
        if (!parts.isEmpty()){
            mUserZoneText.setText(parts.get(0)+parts.get(1)+parts.get(2));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                mName = mUserNameText.getText().toString();
                mPhone = mUserPhoneText.getText().toString();
                mZone = mUserZoneText.getText().toString();
                // The stored address is the region text followed directly by the street text;
                // region "X" plus street "12 Road" gives "X12 Road".
                mAddress = mZone + mUserAddressText.getText().toString();
                // Checks run in order (name, phone, region, street) and only the first failure is
                // shown, anchored on the phone field. Its break leaves the switch, so the method
                // ends by returning the superclass result instead of true.
                if(Strings.isBlank(mName)){
                    UiUtilities.showMessage(mUserPhoneText, "请输入姓名!");
                    break;
                }else if(!Utils.isPhone(mPhone)){
                    UiUtilities.showMessage(mUserPhoneText, "请输入正确的手机号!");
                    break;
                }else if(Strings.isBlank(mZone)){
                    UiUtilities.showMessage(mUserPhoneText, "请输入地区的信息!");
                    break;
                }else if(Strings.isBlank(mUserAddressText.getText().toString())){
                    UiUtilities.showMessage(mUserPhoneText, "请输入地址!");
                    break;
                }else{

                    // Edit mode sends the original id and type with the new values; the token
                    // comes from the current user and the rest of the user data from mUser.
                    if (mAddressId!=null){
                        mAddressService.addressModify(AccountManager.getCurrentUser().token, mUser.userId, mPhone, mAddress, mName, mUser.baseRegionName, mAddressId, mAddressType, mUser.baseRegionId, new retrofit.Callback<Response>() {
                                    @Override
                                    public void success(Response response, retrofit.client.Response rawResponse) {
                                        // On success, the broadcast lets any registered receiver
                                        // reload its list, and finish returns to the previous
                                        // screen.
                                        if (response.isSuccessed()){
                                            Log.v("LCB", "地址修改成功");


                                            Intent intent = new Intent();
                                            intent.setAction("action.refreshFriend");
                                            sendBroadcast(intent);
                                            finish();
                                        }
                                        // These checks are separate from the success check; codes
                                        // 901 and 1100 show the server's own message in a long
                                        // toast and keep the screen open.
                                        if (response.mCode == 901){
                                            Toast.makeText(AddressDetailActivity.this, response.mMsg, Toast.LENGTH_LONG).show();
                                        }
                                        if (response.mCode == 1100){
                                            Toast.makeText(AddressDetailActivity.this, response.mMsg, Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        // Any transport or HTTP failure shows the generic
                                        // network-error string; the form stays filled so the user
                                        // can save again.
                                        Toast.makeText(AddressDetailActivity.this, R.string.message_network_error, Toast.LENGTH_LONG).show();
                                    }
                                });
                    }else{

                        Log.v("LCB", AccountManager.getCurrentUser().userId + " " + mPhone + " " + mAddress + " " + mName + " " + AccountManager.getCurrentUser().baseRegionName + " " + AccountManager.getCurrentUser().baseRegionId);

                        // The add path always sends a fixed type value of 2 in place of
                        // mAddressType.
                        mAddressService.addressAdd(AccountManager.getCurrentUser().token, AccountManager.getCurrentUser().userId, mPhone, mAddress, mName, AccountManager.getCurrentUser().baseRegionName, 2, AccountManager.getCurrentUser().baseRegionId, new retrofit.Callback<Response>() {
                            @Override
                            public void success(Response response, retrofit.client.Response rawResponse) {
                                if (response.isSuccessed()){
                                    Log.v("LCB", "地址新增成功");

                                    Intent intent = new Intent();
                                    intent.setAction("action.refreshFriend");
                                    sendBroadcast(intent);
                                    finish();
                                }
                                if (response.mCode == 901){
                                    Toast.makeText(AddressDetailActivity.this, response.mMsg, Toast.LENGTH_LONG).show();
                                }
                                if (response.mCode == 1100){
                                    Toast.makeText(AddressDetailActivity.this, response.mMsg, Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Toast.makeText(AddressDetailActivity.this, R.string.message_network_error, Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                }
                // Reached only after a request is sent; returning true marks the menu item as
                // handled.
                return true;

        }
        // Other menu items, and saves that failed validation, go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
