/*
 * Retrofit callback base with a shared failure path: it hides the progress of a BaseActivity host
 * and shows an error on the given view, leaving success to each subclass. A NETWORK failure gets a
 * fixed string resource, and every other kind shows the RetrofitError's own message.
 */
package com.zenlevio.common.datasources;

import android.content.Context;
import android.view.View;

import com.zenlevio.common.R;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.utilities.UiUtilities;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Callback whose failure dismisses the screen's progress and shows the error on the view.
 * Subclasses implement success.
 */
public abstract class MessageCallback<T> implements Callback<T> {
    private final Context mContext;
    private final View mView;

    public MessageCallback(Context context, View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void failure(RetrofitError error) {
        // Only a BaseActivity context has progress to dismiss; any other context skips straight to
        // the message.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).dismissProgress();
        }
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            UiUtilities.showMessage(mView, mContext.getString(R.string.message_network_error));
        } else {
            UiUtilities.showMessage(mView, error.getMessage());
        }
    }
}
