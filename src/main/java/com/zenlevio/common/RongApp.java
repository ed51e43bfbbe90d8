/*
 * Extends the base startup with the RongIM chat setup. After BaseApp's work it initializes RongIM
 * and the event listener, initializes DemoContext and adds fixed system accounts to its user list,
 * pairing ids with display names and avatar URIs. It registers the custom message types only in
 * the process named after the application id. It then connects and loads friends, which runs in
 * every process.
 */
package com.zenlevio.common;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;

import com.zenlevio.common.utilities.RongUtils;
import com.zenlevio.common.utilities.Utilities;

import io.rong.app.DemoContext;
import io.rong.app.message.DeAgreedFriendRequestMessage;
import io.rong.app.message.DeContactNotificationMessageProvider;
import io.rong.app.message.DeSendIntroductionMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class RongApp extends BaseApp {
    /**
     * These numbers are appended to the avatar URL as its id parameter; ADD_FRIEND is used for two
     * different accounts.
     */
    private Integer ADD_FRIEND = 4;
    private Integer MESSAGE_CUE = 3;
    private Integer PAY_MESSAGE = 5;
    @Override
    public void onCreate() {
        // This must run first so BaseApp's static context, package name and Fresco are ready
        // before the rest of this method.
        super.onCreate();
        /**
         * IMKit SDK调用第一步 初始化
         */
        RongIM.init(this);
        //融云事件监听
        RongCloudEvent.init(this);
        // DemoContext must be initialized before getInstance is used on the next lines.
        DemoContext.init(this);
        DemoContext.getInstance().getUserInfos().add(
                new UserInfo("10000", "新好友消息", Uri.parse("http://203.0.113.10:8080/yimai/imageController/img/getById?id="+ADD_FRIEND))
        );

        DemoContext.getInstance().getUserInfos().add(
                new UserInfo("10006", "求介绍消息", Uri.parse("http://203.0.113.10:8080/yimai/imageController/img/getById?id="+ADD_FRIEND))
        );
        DemoContext.getInstance().getUserInfos().add(
                new UserInfo("10007", "医生公告", Uri.parse("test"))
        );
        DemoContext.getInstance().getUserInfos().add(
                new UserInfo("10008", "礼物消息", Uri.parse("test"))
        );
        DemoContext.getInstance().getUserInfos().add(
                new UserInfo("10009", "支付消息", Uri.parse("http://203.0.113.10:8080/yimai/imageController/img/getById?id="+PAY_MESSAGE))
        );
        DemoContext.getInstance().getUserInfos().add(
                new UserInfo("10010", "咨询消息", Uri.parse("test"))
        );
        DemoContext.getInstance().getUserInfos().add(
                new UserInfo("10050", "消息提示", Uri.parse("http://203.0.113.10:8080/yimai/imageController/img/getById?id="+MESSAGE_CUE))
        );

        /**
         * 注册自定义消息
         */
        if (BuildConfig.APPLICATION_ID.equals(getCurProcessName(getApplicationContext()))) {
            // This block runs only when the current process name equals the application id, so
            // other processes of the app skip registration. Any exception is printed and
            // swallowed, so startup goes on.
            try {
                RongIM.registerMessageType(DeAgreedFriendRequestMessage.class);
                RongIM.registerMessageType(DeSendIntroductionMessage.class);
                //注册联系人动态消息类型
                RongIM.registerMessageTemplate(new DeContactNotificationMessageProvider());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // These calls sit outside the process check, so they run in every process that creates
        // this Application.
        RongUtils.connectRong();
        Utilities.loadFriends();
    }
    /**
     * 获得当前进程的名字
     *
     * @return 进程名
     */
    public static String getCurProcessName(Context context) {

        // The process name is found by matching this pid against the running app processes. If no
        // entry matches, the result is null, which never equals the application id.
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {

                return appProcess.processName;
            }
        }
        return null;
    }
}
