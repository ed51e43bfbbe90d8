/*
 * Builds a list of friend candidates from the device contacts. Once READ_CONTACTS is held, either
 * checked in onCreate or granted in onRequestPermissionsResult, uploadContacts reads every phone
 * number, strips spaces and dashes, and posts them all as JSON to uploadMailList. After a
 * successful answer it runs one user search per number. Each search appends its matches to the
 * shared adapter, so rows arrive in the order the answers come back. Tapping a row opens that
 * user's profile through SearcherFriendsActivity.
 */
package com.zenlevio.common.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.MessageCallback;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Phone;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.viewholder.CommonFriendsViewHolder;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加手机联系人: reads the phone book (asking for the permission first), uploads it, and lists the
 * users its numbers belong to.
 */
public class AddFriendContactsActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {

    /**
     * This is the only permission request the screen makes, so onRequestPermissionsResult reads
     * the grant without comparing codes.
     */
    private static final int REQUEST_READ_CONTACTS = 1;

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds User rows bound to CommonFriendsViewHolder. Only the search callbacks fill it, and
     * onItemClick reads from it.
     */
    private EasyRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_contacts);
        mAdapter = new EasyRecyclerAdapter(this, User.class, CommonFriendsViewHolder.class);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // If already granted, read and upload at once; otherwise the system dialog is shown and
        // onRequestPermissionsResult continues.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            uploadContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is cancelled, counts as denied, so only a
        // real grant starts the upload.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            uploadContacts();
        } else {
            UiUtilities.showMessage(mRecyclerView, "没有读取通讯录的权限");
        }
    }

    private void uploadContacts() {
        final List<Phone> phones = new ArrayList<>();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                Phone phone = new Phone();
                // Example: "138 0013-8000" becomes "13800138000" once the whitespace and hyphens
                // are removed.
                phone.setPhone(cursor.getString(0).replaceAll("[\\s-]", ""));
                phones.add(phone);
            }
        } finally {
            cursor.close();
        }
        final User user = AccountManager.getCurrentUser();
        showProgress("");
        // Progress is shown before the upload. Success dismisses it, and MessageCallback.failure
        // dismisses it on errors.
        ServiceUtils.getApiService().friendService().uploadMailList(user.userId, new Gson().toJson(phones), user.token,
                new MessageCallback<Entity>(this, mRecyclerView) {
                    @Override
                    public void success(Entity entity, retrofit.client.Response response) {
                        dismissProgress();
                        if (!entity.isSuccess()) {
                            UiUtilities.showMessage(mRecyclerView, entity.message);
                            return;
                        }
                        // Searches start only after the upload succeeds, with one request per
                        // uploaded number. The phones list is final so this callback can capture
                        // it.
                        for (Phone phone : phones) {
                            search(user.userId, phone.phone);
                        }
                    }
                });
    }

    /** Adds the user whose number this is, if any. */
    private void search(int userId, String phone) {
        ServiceUtils.getApiService().userService().search(userId, phone,
                new MessageCallback<Response<List<User>>>(this, mRecyclerView) {
                    @Override
                    public void success(Response<List<User>> listResponse, retrofit.client.Response response) {
                        // Each answer's mData is appended rather than replacing earlier rows, so
                        // the results of all the searches accumulate.
                        mAdapter.addAll(listResponse.mData);
                    }
                });
    }

    @Override
    public void onItemClick(int position, View view) {
        // The position indexes the adapter's own list, which holds only User rows.
        SearcherFriendsActivity.startUser(this, (User) mAdapter.get(position));
    }
}
