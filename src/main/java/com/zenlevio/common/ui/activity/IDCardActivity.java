/*
 * Edits the user's ID card number, prefilled from the current user in AccountManager, and hands it
 * back to the caller as an activity result. Saving from the menu hides the keyboard and checks the
 * text with Utils.isIdCard. Invalid text keeps the screen open with an error message on the field.
 * Valid text finishes with RESULT_OK and the number under the "idCard" extra.
 */
package com.zenlevio.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

public class IDCardActivity extends BaseActivity {

    private String idCard;
    UserService mUserService;
    @InjectView(R.id.id_card_edit)
    AppCompatEditText mIdCardEditText;
    @InjectView(R.id.text_zhu_id_card)
    TextView mIdCardZhuTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card);
        mUserService = ServiceUtils.getApiService().userService();
        // Requires AccountManager to have a current user; its stored idCard seeds the field.
        mIdCardEditText.setText(AccountManager.getCurrentUser().idCard);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saves, menu);
        // The note text and enabling of the field happen when the options menu is built, not in
        // onCreate.
        mIdCardZhuTextView.setText("注:请填写您正确的身份证号");
        mIdCardEditText.setEnabled(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                InputMethodManager inputMethod = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput with HIDE_NOT_ALWAYS toggles the soft keyboard before the
                // entered text is read.
                inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                idCard = mIdCardEditText.getText().toString();
                AccountManager.getCurrentUser();
                // Only text that passes Utils.isIdCard leaves the screen; anything else, empty
                // text included, shows the format error and stays.
                if (!Utils.isIdCard(idCard)) {
                    UiUtilities.showMessage(mIdCardEditText, "身份证号码" + "格式错误，请重新输入");
                } else {
                    // 返回输入的身份证号给调用方
                    Intent intent = new Intent();
                    // 创建Bundle对象  
                    Bundle bundle = new Bundle();
                    //在Bundle对象中添加key-Value，其中key是唯一标识符，可以在other Activity中通过这个key来获取指定的Value  
                    bundle.putString("idCard", idCard);
                    intent.putExtras(bundle);
                    Log.v("LCB", "intent:" + intent.getStringExtra("idCard"));
                    // The caller gets RESULT_OK and reads "idCard" from the returned Intent;
                    // leaving by Back sets no result here.
                    setResult(RESULT_OK, intent);
                    finish();
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
