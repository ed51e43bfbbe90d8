package com.zenlevio.common.utilities;

import android.support.design.widget.Snackbar;
import android.view.View;

public class UiUtilities {

    /**
     * Shows a short Snackbar on the screen the view belongs to.
     */
    public static void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public static void showMessage(View view, int resId) {
        Snackbar.make(view, resId, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Does nothing for a null view.
     */
    public static void setVisibilitySafe(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
