/*
 * Renders one GoodsOrder in a mall-order list and lets the user cancel that order from the row.
 * The constructor inflates list_item_mall_order, injects the views, and captures the order service
 * and the current user once; doCancelOrder later sends that user's id and token. bindView fills
 * the header, picks how many thumbnails to show from the goods count, and sets status text and
 * icons from payStatus and orderstatus. A click on the delete image then calls doCancelOrder with
 * the order currently bound to the row.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.GoodsOrder;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyMallOrderViewHolder extends EasyViewHolder<GoodsOrder> {
    @InjectView(R.id.text_mall_order_order_id)
    TextView mOrderIdText;
    @InjectView(R.id.text_mall_order_apply_time)
    TextView mApplyTimeText;
    @InjectView(R.id.text_mall_order_total_money)
    TextView mTotalMoney;

    @InjectView(R.id.imageview_avatar1)
    SimpleDraweeView mAvatarImage1;
    @InjectView(R.id.imageview_avatar2)
    SimpleDraweeView mAvatarImage2;
    @InjectView(R.id.imageview_avatar3)
    SimpleDraweeView mAvatarImage3;

    /**
     * Despite its id this is the tappable image that triggers a cancel request; bindView shows or
     * hides it per status.
     */
    @InjectView(R.id.image_mall_order_status)
    ImageView mDeleteImage;
    @InjectView(R.id.linearLayout_goods)
    LinearLayout linearLayoutGoods1;
    @InjectView(R.id.goods_name)
    TextView goodsName;
    @InjectView(R.id.goods_price)
    TextView goodsPrice;
    @InjectView(R.id.goods_number)
    TextView goodsNumber;

    /**
     * Both are fetched once in the constructor and kept for the holder's lifetime, so a reused row
     * keeps the service and user it was created with rather than reading them again per bind.
     */
    OrderService mOrderService;
    User mUser;

    /**
     * The status image is shown by default on each bind and hidden by the status cases that show
     * only text.
     */
    @InjectView(R.id.image_order_status)
    ImageView mOrderStatusImage;

    @InjectView(R.id.text_mall_order_status)
    TextView mOrderStatusText;

    /**
     * Injection follows the super call because itemView only exists once the superclass has
     * inflated the layout.
     */
    public MyMallOrderViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_mall_order);
        ButterKnife.inject(this, itemView);

        mOrderService = ServiceUtils.getApiService().orderService();
        mUser = AccountManager.getCurrentUser();
    }

    /**
     * The request is asynchronous and returns at once; its outcome only reaches the log under tag
     * LCB, so neither the row nor the bound order changes when it succeeds or fails.
     */
    public void doCancelOrder(String orderId) {
        mOrderService.cancelOrder(mUser.userId, mUser.token, orderId, new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                Log.v("LCB", "未完成取消订单成功");
            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("LCB", "未完成取消订单失败:" + error.toString());
            }
        });
    }

    @Override
    public void bindView(final GoodsOrder data) {
        // A new listener is set on every bind and captures this call's data, so a recycled row
        // cancels the order it now shows, not the one it showed before.
        mDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCancelOrder(data.orderId);
                // This only schedules a redraw of the row; it does not wait for the cancel request
                // and changes no data, so the row looks the same until it is bound again.
                itemView.postInvalidate();

            }
        });

        mOrderIdText.setText("编号:" + data.orderId);
        mApplyTimeText.setText(data.startTime);
        // The label uses a full-width colon, unlike the half-width colon in the order number line.
        mTotalMoney.setText("总价：¥" + data.totalMoney);
        // INVISIBLE keeps layout space, and hiding all three first clears thumbnails left from a
        // previous binding.
        mAvatarImage1.setVisibility(View.INVISIBLE);
        mAvatarImage2.setVisibility(View.INVISIBLE);
        mAvatarImage3.setVisibility(View.INVISIBLE);
        if (data.goodsList.size() == 1) {
            mAvatarImage1.setVisibility(View.VISIBLE);
            linearLayoutGoods1.setVisibility(View.VISIBLE);
            // Mall orders build the image address from goodsImageShow and show goodTotalMoney as
            // the price, unlike the gift rows.
            mAvatarImage1.setImageURI(Uri.parse("http://api.clinic.example/app/image/goods/byId/" + data.goodsList.get(0).goodsImageShow));
            goodsName.setText(data.goodsList.get(0).goodsName);
            goodsPrice.setText("商品价格:¥ " + data.goodsList.get(0).goodTotalMoney);
            goodsNumber.setText("商品数量:" + data.goodsList.get(0).goodsNum);
        }
        // A plain if rather than else-if; the size checks are mutually exclusive, so at most one
        // block runs.
        if (data.goodsList.size() == 2) {
            mAvatarImage1.setVisibility(View.VISIBLE);
            mAvatarImage2.setVisibility(View.VISIBLE);
            linearLayoutGoods1.setVisibility(View.GONE);
            mAvatarImage1.setImageURI(Uri.parse("http://api.clinic.example/app/image/goods/byId/" + data.goodsList.get(0).goodsImageShow));
            mAvatarImage2.setImageURI(Uri.parse("http://api.clinic.example/app/image/goods/byId/" + data.goodsList.get(1).goodsImageShow));
        }
        // The empty branch skips sizes one and two; any other size fills three thumbnails from
        // entries 0 to 2.
        if (data.goodsList.size() == 1 || data.goodsList.size() == 2) {
        } else {
            linearLayoutGoods1.setVisibility(View.GONE);
            mAvatarImage1.setVisibility(View.VISIBLE);
            mAvatarImage2.setVisibility(View.VISIBLE);
            mAvatarImage3.setVisibility(View.VISIBLE);
            mAvatarImage1.setImageURI(Uri.parse("http://api.clinic.example/app/image/goods/byId/" + data.goodsList.get(0).goodsImageShow));
            mAvatarImage2.setImageURI(Uri.parse("http://api.clinic.example/app/image/goods/byId/" + data.goodsList.get(1).goodsImageShow));
            mAvatarImage3.setImageURI(Uri.parse("http://api.clinic.example/app/image/goods/byId/" + data.goodsList.get(2).goodsImageShow));
        }

        // payStatus selects the group and orderstatus the case within it. The same code can mean
        // different things per group, e.g. "24" is 被拒绝 under "1" but 退回待修改 under "2". The
        // delete and status images are shown first, so a recycled row gets them back; the cases
        // below hide them where they don't belong. Unmatched codes keep the earlier status text.
        mDeleteImage.setVisibility(View.VISIBLE);
        mOrderStatusImage.setVisibility(View.VISIBLE);
        switch (data.payStatus) {
            case "1":
                switch (data.orderstatus) {
                    case "10":
                        // Red is the only text colour this method ever sets, and nothing sets it
                        // back, so a recycled row that once showed a red status keeps red text for
                        // later statuses.
                        mOrderStatusText.setTextColor(Color.RED);
                        mOrderStatusText.setText("待支付");
                        // In this group every case except "30" hides both the delete image and the
                        // status image, leaving only the text.
                        mDeleteImage.setVisibility(View.GONE);
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        mOrderStatusImage.setVisibility(View.GONE);
                        break;
                    case "22":
                        mOrderStatusText.setText("已发货");
                        mDeleteImage.setVisibility(View.GONE);
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        mOrderStatusImage.setVisibility(View.GONE);
                        break;
                    case "24":
                        mOrderStatusText.setText("被拒绝");
                        mDeleteImage.setVisibility(View.GONE);
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        mOrderStatusImage.setVisibility(View.GONE);
                        break;
                    // Unlike the other cases in this group, "30" keeps the delete image and the
                    // status image shown.
                    case "30":
                        mOrderStatusText.setText("已取消");
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        // The status image needs a drawable here because it stays visible for this
                        // case.
                        mOrderStatusImage.setImageResource(R.drawable.has_cancel);
                        break;
                }
                break;
            case "2":
                switch (data.orderstatus) {
                    // Cases "20", "25", "26", "27" and "28" keep the delete and status images
                    // visible and show the finished drawable; for example payStatus "2" with
                    // orderstatus "28" shows has_finish and 已退款.
                    case "20":
                        mOrderStatusImage.setImageResource(R.drawable.has_finish);
                        mOrderStatusText.setText("已支付");
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        break;
                    case "21":
                        // Cases "21", "23" and "24" in this group turn the text red and hide both
                        // images, so the row shows only the status text.
                        mOrderStatusText.setTextColor(Color.RED);
                        mOrderStatusText.setText("待收货");
                        mDeleteImage.setVisibility(View.GONE);
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        mOrderStatusImage.setVisibility(View.GONE);
                        break;
                    case "23":
                        mOrderStatusText.setTextColor(Color.RED);
                        mOrderStatusText.setText("订单确认中");
                        mDeleteImage.setVisibility(View.GONE);
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        mOrderStatusImage.setVisibility(View.GONE);
                        break;
                    case "24":
                        mOrderStatusText.setTextColor(Color.RED);
                        mOrderStatusText.setText("退回待修改");
                        mDeleteImage.setVisibility(View.GONE);
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        mOrderStatusImage.setVisibility(View.GONE);
                        break;
                    case "25":
                        mOrderStatusImage.setImageResource(R.drawable.has_finish);
                        mOrderStatusText.setText("已接受");
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        break;
                    case "26":
                        mOrderStatusImage.setImageResource(R.drawable.has_finish);
                        mOrderStatusText.setText("已接收");
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        break;
                    // "26" and "27" produce the same image and text.
                    case "27":
                        mOrderStatusImage.setImageResource(R.drawable.has_finish);
                        mOrderStatusText.setText("已接收");
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        break;
                    case "28":
                        mOrderStatusImage.setImageResource(R.drawable.has_finish);
                        mOrderStatusText.setText("已退款");
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "3":
                // The cancelled drawable is set for any orderstatus in this group, but status text
                // changes only for "30"; other codes keep the earlier text.
                mOrderStatusImage.setImageResource(R.drawable.has_cancel);
                switch (data.orderstatus) {
                    case "30":
                        mOrderStatusText.setText("已取消");
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }
}
