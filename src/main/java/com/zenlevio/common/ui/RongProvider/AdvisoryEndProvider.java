/*
 * Adds an entry to the chat input's extension panel that ends a consultation. The panel takes the
 * entry's icon and fixed title from the two obtain methods. A click asks the doctor service, with
 * the signed-in user's id, to close the consultation. Only when the reply's recode is 200 does it
 * show a toast and post an information notice into the conversation the panel is open in.
 */
package com.zenlevio.common.ui.RongProvider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.utilities.AccountManager;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AdvisoryEndProvider extends InputProvider.ExtendProvider {
    Context mContext;
    private String onclickTimer;
    private String currentTimer;
    private Date onclickTimerDate;
    private Date currentTimerDate;
    private Map<String, String> mapName = new Hashtable();
    /**
     * Keeps the Rong context so the toast can be shown later from the network callback.
     */
    public AdvisoryEndProvider(RongContext context) {
        super(context);
        mContext = context;
    }
    @Override
    public Drawable obtainPluginDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.send_mind);
    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {
        return "咨询结束";
    }

    @Override
    public void onPluginClick(View view) {
        // Requires a signed-in user, whose id is both logged and sent to the service.
        DoctorService doctorService = ServiceUtils.getApiService().doctorService();
        Log.v("LCB", "userId"+AccountManager.getCurrentUser().userId);
        doctorService.doConsu(AccountManager.getCurrentUser().userId, new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                // Only code 200 counts as closed, and only then is any feedback shown or the chat
                // touched.
                if (entity.recode==200){
                    Toast.makeText(mContext, "操作已经成功", Toast.LENGTH_LONG).show();
                    // The notice goes to the current conversation's type and target id. Every
                    // method of the send callback is empty, so the result of the send is not
                    // reported.
                    RongIM.getInstance().getRongIMClient().sendMessage(getCurrentConversation().getConversationType(), getCurrentConversation().getTargetId(), InformationNotificationMessage.obtain("咨询服务已结束，好友很辛苦哦，去答谢TA吧～"), null, null, new RongIMClient.SendImageMessageCallback() {

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode e) {

                        }

                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onProgress(Message message, int i) {

                        }

                        @Override
                        public void onAttached(Message message) {

                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
}
