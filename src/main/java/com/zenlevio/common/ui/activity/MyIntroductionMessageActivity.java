package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;

/**
 * 求介绍消息: a friend asks the reader to introduce them to a doctor. The reader answers in the
 * private chat the request was tapped in, which lies under this screen.
 */
public class MyIntroductionMessageActivity extends BaseActivity {

    @InjectView(R.id.text_apply_name)
    TextView mApplyNameText;
    @InjectView(R.id.text_doctor_name)
    TextView mDoctorNameText;
    @InjectView(R.id.text_message)
    TextView mMessageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_introduction_message);
        mApplyNameText.setText("申请人：" + Navigator.getApplyName(getIntent()));
        mDoctorNameText.setText("想认识：" + Navigator.getDoctorName(getIntent()) + "医生");
        mMessageText.setText("留言：" + Navigator.getMessage(getIntent()));
    }

    @OnClick(R.id.btn_reply)
    void onReply() {
        finish();
    }
}
