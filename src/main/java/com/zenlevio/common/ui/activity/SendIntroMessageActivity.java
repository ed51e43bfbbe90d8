/*
 * Sends an introduction request as a private chat message. onCreate stores the friend's id and
 * loads the doctor's details to fill in the prompt text. onSend packs my user type and name, the
 * doctor's name and the typed note into a DeSendIntroductionMessage and sends it through RongIM to
 * the friend. The screen closes only after the send succeeds.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;

import io.rong.app.message.DeSendIntroductionMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * 求介绍: asks the common friend (EXTRA_ID) to introduce me to the doctor (EXTRA_TARGETID); the
 * request goes to that friend through the chat.
 */
public class SendIntroMessageActivity extends BaseActivity {

    @InjectView(R.id.text_intro)
    TextView mIntroText;
    @InjectView(R.id.intro_message)
    EditText mMessageEdit;

    private String mId;
    /**
     * Set only when docDetail returns. onSend reads its name, so it needs this response to have
     * arrived.
     */
    private User mDoctor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_intro_message);
        mId = Navigator.getId(getIntent());
        ServiceUtils.getApiService().userService().docDetail(Navigator.getTargetId(getIntent()), "2",
                new Callback<Response<User>>() {
                    @Override
                    public void success(Response<User> userResponse, retrofit.client.Response response) {
                        mDoctor = userResponse.mData;
                        mIntroText.setText("请好友把您介绍给" + mDoctor.userName + "医生");
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
    }

    @OnClick(R.id.btn_send)
    void onSend(final View view) {
        User me = AccountManager.getCurrentUser();
        // userType is held as a string and must parse as an integer; a non-numeric value throws
        // NumberFormatException here.
        DeSendIntroductionMessage message = new DeSendIntroductionMessage(Integer.parseInt(me.userType), me.userName,
                mDoctor.userName, mMessageEdit.getText().toString());
        // Sent to mId in a private conversation. The callback is of the image-message kind, and
        // its attach and progress hooks are left empty.
        RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, mId, message,
                null, null, new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // On error the screen stays open, so the note can be sent again.
                        UiUtilities.showMessage(view, "发送失败");
                    }

                    @Override
                    public void onSuccess(Message message) {
                        Toast.makeText(SendIntroMessageActivity.this, "信息已发送", Toast.LENGTH_LONG).show();
                        finish();
                    }

                    @Override
                    public void onProgress(Message message, int progress) {
                    }
                });
    }
}
