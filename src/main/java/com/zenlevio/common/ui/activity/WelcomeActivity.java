package com.zenlevio.common.ui.activity;

import android.os.Bundle;

import com.zenlevio.common.BaseApp;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.utilities.AccountManager;

import butterknife.OnClick;
import me.alexrs.prefs.lib.Prefs;

/**
 * The launcher: on the first run of a version it shows the intro once, then it opens the login
 * screen, or the main screen when a user is stored.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BaseApp.getInstance().isFirstEnterApp()) {
            setContentView(R.layout.activity_welcome);
        } else {
            enter();
        }
    }

    @OnClick(R.id.btn_enter)
    public void onClick() {
        Prefs.with(this).save("is_first_enter_app", BaseApp.getInstance().getVersion());
        enter();
    }

    private void enter() {
        if (AccountManager.isLoggedIn()) {
            Navigator.startMainActivity(this);
        } else {
            Navigator.startLoginActivity(this);
        }
        finish();
    }
}
