package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Delivery address and time for an accepted gift (type 2) or for an order its receiver returned
 * (type 0), then submits them.
 */
public class DistributionActivity extends BaseActivity {
    @InjectView(R.id.edit_address)
    TextView mAddressText;
    @InjectView(R.id.text_order_time)
    TextView mTimeText;

    private String mOrderId;
    private String mAddressId;
    private String mDistributionTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution);
        mOrderId = Navigator.getExtraOutOrderId(getIntent());
    }

    @OnClick({R.id.edit_address, R.id.text_order_time, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_address:
                Navigator.startMyAddress(this);
                break;
            case R.id.text_order_time:
                Navigator.startDeliveryTimeActivity(this);
                break;
            case R.id.btn_submit:
                User user = AccountManager.getCurrentUser();
                Callback<Entity> callback = new Callback<Entity>() {
                    @Override
                    public void success(Entity entity, Response response) {
                        if (entity.isSuccess()) {
                            Toast.makeText(DistributionActivity.this, "配送信息已提交", Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            UiUtilities.showMessage(mAddressText, entity.message);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                };
                if (Navigator.getExtraType(getIntent()) == 2) {
                    ServiceUtils.getApiService().giftService().managerGift(user.userId, mOrderId, mDistributionTime,
                            user.token, 2, mAddressId, callback);
                } else {
                    ServiceUtils.getApiService().orderService().submitOrderMall(user.userId, user.token, mOrderId,
                            user.userId + "", mAddressId, Navigator.getExtraTotalMoney(getIntent()), mDistributionTime,
                            new Gson().toJson(Navigator.getExtraGoodsList(getIntent())), callback);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Navigator.RESULT_ADDRESS && resultCode == RESULT_OK && data != null) {
            mAddressId = data.getStringExtra("addressId");
            mAddressText.setText(data.getStringExtra("result"));
        }
        if (requestCode == Navigator.RESULT_DISTRIBUTION_TIME && resultCode == RESULT_OK && data != null) {
            mDistributionTime = data.getStringExtra("result");
            mTimeText.setText(data.getStringExtra("time"));
        }
    }
}
