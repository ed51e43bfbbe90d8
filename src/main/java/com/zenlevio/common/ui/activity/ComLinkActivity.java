package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;

/**
 * Edits the work-unit phone and returns it to the caller as "comLink"; the caller saves it.
 */
public class ComLinkActivity extends BaseActivity {

    @InjectView(R.id.com_link_edit)
    AppCompatEditText mComLinkEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_link);
        mComLinkEdit.setText(AccountManager.getCurrentUser().comLink);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saves, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_save) {
            return super.onOptionsItemSelected(item);
        }
        String comLink = mComLinkEdit.getText().toString();
        if (Strings.isBlank(comLink)) {
            UiUtilities.showMessage(mComLinkEdit, "请输入单位电话");
        } else {
            Intent intent = new Intent();
            intent.putExtra("comLink", comLink);
            setResult(RESULT_OK, intent);
            finish();
        }
        return true;
    }
}
