package com.zenlevio.common.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Created in field initialisers, so the constructor only keeps the context; the window is used
 * when a dialog is shown.
 */
public class CustomDialog {
    private Context mContext;

    public CustomDialog(Context context) {
        mContext = context;
    }

    /**
     * Shows a message with a single button; a null listener just closes the dialog.
     */
    public void createDialogNo(String buttonText, DialogInterface.OnClickListener listener, String message) {
        new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setPositiveButton(buttonText, listener)
                .show();
    }
}
