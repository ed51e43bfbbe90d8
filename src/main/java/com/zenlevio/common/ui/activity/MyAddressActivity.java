/*
 * Lists the current user's saved addresses and hands the tapped one back to the calling screen as
 * an activity result. init fetches the list and rebuilds the adapter. It runs from onCreate, from
 * onResume and whenever the "action.refreshFriend" broadcast arrives, so the list is reloaded
 * after returning from the add-address screen. Because onResume always follows onCreate, opening
 * the screen sends two list requests.
 */
package com.zenlevio.common.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.InjectView;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.AddressService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.MyAddress;
import com.zenlevio.common.ui.adapter.AddressAdapter;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.RetrofitError;

public class MyAddressActivity extends BaseActivity {
    /**
     * A new adapter replaces this one on every load; getItemData always reads from the latest.
     */
    AddressAdapter addressAdapter;

    @InjectView(R.id.list_view_address)
    ListView mListView;

    List<MyAddress> myAddressList;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for as long as the
     * activity exists.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.refreshFriend")) {
                init();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaddress);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.refreshFriend");
        registerReceiver(mRefreshBroadcastReceiver, intentFilter);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mRefreshBroadcastReceiver);
    }

    private void init() {
        AddressService addressService = ServiceUtils.getApiService().addressService();
        addressService.doAddressList(AccountManager.getCurrentUser().userId, new retrofit.Callback<Response<List<MyAddress>>>() {
            @Override
            public void success(Response<List<MyAddress>> listResponse, retrofit.client.Response response) {
                // The response's mData becomes the adapter's list; a failure only shows a toast
                // and keeps the previous list.
                myAddressList = listResponse.mData;
                loadUpdate(myAddressList);
                Log.v("LCB","myAddressList:"+myAddressList);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(MyAddressActivity.this, R.string.message_network_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds a new adapter and click listener on each load instead of updating the existing
     * adapter.
     */
    private void loadUpdate(List<MyAddress> myAddressList) {
        addressAdapter = new AddressAdapter(MyAddressActivity.this, myAddressList);
        mListView.setAdapter(addressAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // The tapped address's text, id, contact name and phone are returned under the
                // keys "result", "addressId", "addressName" and "addressPhone", with RESULT_OK,
                // and the screen closes.
                String addressDetail=getItemData(position).address;
                String addressId=getItemData(position).addressId;
                String addressName=getItemData(position).userName;
                String addressPhone=getItemData(position).phone;

                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                bundle.putString("result",addressDetail);
                bundle.putString("addressId",addressId);
                bundle.putString("addressName",addressName);
                bundle.putString("addressPhone",addressPhone);
                intent.putExtras(bundle);
                Log.v("LCB","intent:"+intent.getStringExtra("result"));
                setResult(RESULT_OK,intent);

                finish();

            }
        });

    }

    /**
     * Valid only after the first successful load has created addressAdapter.
     */
    public MyAddress getItemData(int position) {
        return addressAdapter.get(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_address, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean mReturn;
        switch (item.getItemId()) {
            case R.id.action_add_address:
                // The result from the add-address screen is not read here; the list refreshes
                // through onResume when this screen comes back.
                Navigator.startAddressDetailForResult(this);
                mReturn = true;
                break;
            default:
                mReturn=super.onOptionsItemSelected(item);
                break;
        }
        return mReturn;
    }
    @Override
    protected void onResume() {
        super.onResume();
        init();
        Log.v("LCB","onResume:");
    }
}
