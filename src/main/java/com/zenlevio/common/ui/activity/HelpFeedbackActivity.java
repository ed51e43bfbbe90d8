package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.R;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;

/**
 * 帮助与反馈: answers to common questions; feedback is handed to an app of the user's choice
 * (mail, messenger), as the service has no feedback endpoint.
 */
public class HelpFeedbackActivity extends BaseActivity {

    @InjectView(R.id.edit_feedback)
    EditText mFeedbackEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_feedback);
    }

    @OnClick(R.id.btn_send)
    public void onClick(View view) {
        String feedback = mFeedbackEdit.getText().toString();
        if (Strings.isBlank(feedback)) {
            UiUtilities.showMessage(view, "请输入反馈内容");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
        intent.putExtra(Intent.EXTRA_TEXT, feedback);
        startActivity(Intent.createChooser(intent, "发送反馈"));
    }
}
