/*
 * Generic single-field text editor whose action bar title, label and hint come from optional
 * Intent extras. Its value is exchanged through the App singleton's current input, not through an
 * activity result. onCreate appends any non-blank current input. Save writes the edited text back
 * and finishes, while the cancel key writes null and finishes.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.App;
import com.zenlevio.common.BaseApp;
import com.zenlevio.common.R;
import com.zenlevio.common.utilities.Strings;

public class InputActivity extends BaseActivity {

    @InjectView(android.R.id.text1)
    TextView mTitleText;
    @InjectView(android.R.id.text2)
    EditText mInputEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);

        Intent intent = getIntent();
        // The title extra is ignored when there is no support action bar.
        if (intent.hasExtra("extra_title") && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(intent.getStringExtra("extra_title"));
        }
        // The label and hint extras are each optional; a missing one leaves the layout's own
        // value.
        if (intent.hasExtra("extra_text_title")) {
            mTitleText.setText(intent.getStringExtra("extra_text_title"));
        }
        if (intent.hasExtra("extra_text_hint")) {
            mInputEdit.setHint(intent.getStringExtra("extra_text_hint"));
        }
        String text = ((App) BaseApp.getInstance()).getCurrentInput();
        // Blank input leaves the field empty, so the hint stays visible.
        if (!Strings.isBlank(text)) {
            mInputEdit.append(text);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saves, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // Saving stores the text as typed, even an empty string. Only cancel stores null,
                // so null and "" are distinct outcomes.
                String text = mInputEdit.getText().toString();
                ((App) BaseApp.getInstance()).setCurrentInput(text);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.cancel_key)
    public void onClick(View view) {
        // Only cancel_key is routed here by the injector.
        switch (view.getId()) {
            case R.id.cancel_key:
                ((App) BaseApp.getInstance()).setCurrentInput(null);
                finish();
                break;
        }
    }
}
