/*
 * Opens the orders screen from a given activity by building an explicit intent for OrdersActivity
 * and starting it with no options bundle.
 */
package com.zenlevio.yimaipatientpatient;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;

import com.zenlevio.yimaipatientpatient.ui.activity.OrdersActivity;

public class Navigator {
    public static void startOrdersActivity(Activity context) {
        Intent intent = new Intent(context, OrdersActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }
}
