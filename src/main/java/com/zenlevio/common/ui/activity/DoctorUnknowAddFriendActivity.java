/*
 * Sends a friend request, with a verification message the user types, to the doctor whose id came
 * in the intent. onCreate reads that id and closes the screen if it is absent. The confirm button
 * sends the edit text's content through FriendService.friendAdd, and the menu's cancel item just
 * closes the screen. An accepted reply shows a toast and finishes; a refused reply shows the
 * server's message on the tapped view.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.datasources.MessageCallback;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;

import retrofit.client.Response;

/*
 *  向非好友医生发送加好友请求，由请求方填写验证消息
 */
public class DoctorUnknowAddFriendActivity extends BaseActivity {
    @InjectView(R.id.add_friend_message)
    AppCompatEditText mAddFriendEdit;
    FriendService mFriendService;
    private String mTargetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_unknow_add_friends);
        mFriendService = ServiceUtils.getApiService().friendService();
        mTargetId = Navigator.getId(getIntent());
        // With no id there is no one to send the request to, so the screen finishes.
        if (mTargetId == null) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu's cancel item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_cancle, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // 取消按钮点击
            case R.id.action_cancle:
                Log.v("LCB", "取消点击");
                finish();
                break;
            default:
                // Any other item goes to the superclass, and its result is returned; a handled
                // cancel returns true below.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @OnClick(R.id.btn_isOK)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_isOK:
                // The text is sent exactly as typed, including when it is empty.
                String message = mAddFriendEdit.getText().toString();
                doAddToContact(view, message);
        }
    }

    /*
             添加联系人
     */
    private void doAddToContact(View view, final String message) {
        // Only success is overridden here, so transport failures are left to MessageCallback,
        // which is built with this activity and the tapped view.
        showProgress("");
        mFriendService.friendAdd(AccountManager.getCurrentUser().userId,
                mTargetId, AccountManager.getCurrentUser().token, message, new MessageCallback<Entity>(this, view) {
            @Override
            public void success(final Entity entity, Response response) {
                // isSuccess separates an accepted request from one the server refused. Only an
                // accepted request closes the screen.
                if (entity.isSuccess()) {
                    Log.v("LCB", "请求成功：" + message);
                    Toast.makeText(DoctorUnknowAddFriendActivity.this, "信息已发送", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    UiUtilities.showMessage(view, entity.message);
                }
            }

        });
    }
}
