// Stands in for the RongCloud demo's io.rong.app.message.DeSendIntroductionMessage: the "please
// introduce me" message type, carrying who asks, to which doctor, and the request's words.
package io.rong.app.message;

import io.rong.imlib.model.MessageContent;

public class DeSendIntroductionMessage extends MessageContent {

    private final int mUserType;
    private final String mApplyName;
    private final String mDoctorName;
    private final String mMessage;

    public DeSendIntroductionMessage(int userType, String applyName, String doctorName, String message) {
        super(applyName + "请您介绍TA认识" + doctorName + "：" + message);
        mUserType = userType;
        mApplyName = applyName;
        mDoctorName = doctorName;
        mMessage = message;
    }

    public int getUserType() {
        return mUserType;
    }

    public String getApplyName() {
        return mApplyName;
    }

    public String getDoctorName() {
        return mDoctorName;
    }

    public String getMessage() {
        return mMessage;
    }
}
