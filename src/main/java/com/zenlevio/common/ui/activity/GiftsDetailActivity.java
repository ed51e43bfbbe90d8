/*
 * Shows one received gift order from intent extras and lets the user act on it. onCreate attaches
 * the list adapter and gets the gift and user services, then init fills the header fields, uses
 * the status to decide whether the action panel is visible, and loads the goods list into the
 * field the adapter reads. Each bound row fetches its goods detail in the background and opens the
 * goods detail screen when tapped. The avatar opens a profile chosen by the user's type; the
 * accept, return and cash-out buttons either start distribution or send a request after a confirm
 * dialog, and the screen closes when the server answers 200.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.GiftService;
import com.zenlevio.common.api.services.GoodService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ImageDisplayHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class GiftsDetailActivity extends BaseActivity {

    GiftService mGiftService;
    /**
     * Action codes sent along with requests: type[0]=1 goes with the return request, type[1]=2 is
     * passed when starting distribution, and type[2]=3 goes with the cash-out request.
     */
    int[] type = {1,2,3};
    UserService mUserService;
    /**
     * User id read from the intent; the avatar lookup uses it and passes it on to the profile
     * screens.
     */
    String mTargetId;

    @InjectView(R.id.recyclerView) RecyclerView recyclerView;

    CartAdapter cartAdapter;
    List<Goods> goods;
    /**
     * Shared by the adapter: onBindViewHolder sets it to the row being bound, and a goods-detail
     * response overwrites it later, so it holds whichever value was written last.
     */
    Goods mGoods;
    @InjectView(R.id.imageview_avatar) SimpleDraweeView mAvatar;
    @InjectView(R.id.text_gift_source)TextView mGiftSourceText;
    @InjectView(R.id.text_gift_price)TextView mGiftPriceText;
    @InjectView(R.id.text_gift_status)TextView mGiftStatusText;
    @InjectView(R.id.text_gift_order_Id)TextView mGiftOrderIdText;
    @InjectView(R.id.text_gift_clinic_time)TextView mUpdateTimeText;
    @InjectView(R.id.container_gift_realization) Button mGiftRealizationButton;
    @InjectView(R.id.container_gift_return) Button mGiftReturnButton;
    @InjectView(R.id.container_gift_accept) Button mGiftAcceptButton;
    /**
     * Order id from the intent; it is shown in the header and sent with every accept, return and
     * cash-out action.
     */
    String mOrderId;
    @InjectView(R.id.linearLayout_gift_detail)LinearLayout linearLayoutGiftDetail;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_detail);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(cartAdapter=new CartAdapter(goods));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());

        // Both services are set before init and before any click can reach onClick or the dialogs
        // that use them.
        mGiftService=ServiceUtils.getApiService().giftService();
        mUserService=ServiceUtils.getApiService().userService();
        init();
    }

    /**
     * Reads every header value from the intent extras through Navigator and writes it to the
     * views. The goods list is read last, into the field that the adapter's getItemCount and
     * onBindViewHolder read.
     */
    private void init(){
        mOrderId=Navigator.getExtraOutOrderId(getIntent());
        mGiftOrderIdText.setText(mOrderId);
        String updateTime=Navigator.getExtraUpdateTime(getIntent());
        mUpdateTimeText.setText(updateTime);
        String photoId = Navigator.getExtraPhotoId(getIntent());
        mTargetId=Navigator.getTargetId(getIntent());
        Log.v("MED","mTargetId:"+mTargetId);
        // A missing photo id falls back to "1". Any value that is not a decimal integer makes
        // Integer.parseInt throw NumberFormatException.
        if(photoId==null){
            photoId = "1";
        }
        ImageDisplayHelper.displayImage(mAvatar, Integer.parseInt(photoId));

        String mSourceName=Navigator.getExtraSourceName(getIntent());
        mGiftSourceText.setText("礼物来源:" + mSourceName);

        String mTotal=Navigator.getExtraTotal(getIntent());
        mGiftPriceText.setText("礼物总价:" + mTotal);

        // The status extra must not be null, because toString is called on it. "1" shows the
        // pending text in rgb(100,100,0) and shows the action panel. "2", "3" and "4" show the
        // done text and hide the panel. Any other value leaves the status text and the panel as
        // the layout set them.
        String status=Navigator.getExtraGiftStatus(getIntent());
        String mGiftStatus;
        if(status.toString().equals("1")){
            mGiftStatus="未处理";
            mGiftStatusText.setText("礼物状态:"+mGiftStatus);
            mGiftStatusText.setTextColor(Color.rgb(100,100,0));
            linearLayoutGiftDetail.setVisibility(View.VISIBLE);
        }else if(status.toString().equals("2")||status.toString().equals("4")){
            mGiftStatus="已处理";
            mGiftStatusText.setText("礼物状态:"+mGiftStatus);
            linearLayoutGiftDetail.setVisibility(View.GONE);
        }else if(status.toString().equals("3")){
            mGiftStatus = "已处理";
            mGiftStatusText.setText("礼物状态:" + mGiftStatus);
            linearLayoutGiftDetail.setVisibility(View.GONE);
        }
        this.goods= Navigator.getExtraGoodsList(getIntent());
    }

    /**
     * Click callback handed to each view holder; the adapter's implementation calls
     * notifyDataSetChanged.
     */
    public interface IMyViewHolderClicks {
        void onItemClick();
    }

    /**
     * The constructor keeps its list in datas, but getItemCount and onBindViewHolder read the
     * activity's goods field instead, so both the row count and the row contents follow that
     * field.
     */
    public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {
        private List<Goods> datas;
        private HashMap<Integer, Boolean> mIsSelected;
        public CartAdapter(List<Goods> goods){
            this.datas=goods;
        }
        public HashMap<Integer, Boolean> getIsSelected() {
            return mIsSelected;
        }

        public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
            this.mIsSelected = isSelected;
        }

        /**
         * Holds one row's views, looked up once per inflated row so that binding does not search
         * the view tree again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout linearLayoutGiftDetail;
            SimpleDraweeView imageView;
            TextView mGoodsName;
            TextView mGoodsDetail;
            TextView mGoodsPlace;

            IMyViewHolderClicks mListener;
            public MyViewHolder(View view, IMyViewHolderClicks listener) {
                super(view);
                linearLayoutGiftDetail=(LinearLayout)view.findViewById(R.id.linearLayout_gift_detail);
                imageView = (SimpleDraweeView) view.findViewById(R.id.cart_image_view);
                mGoodsName = (TextView) view.findViewById(R.id.cart_text_goods_name);
                mGoodsDetail=(TextView)view.findViewById(R.id.cart_text_goods_detail);
                mGoodsPlace=(TextView)view.findViewById(R.id.cart_text_goods_place);
                mListener=listener;
            }
            /**
             * Image, name and price are set straight from the item. The detail request runs at the
             * same time; on success it copies the server's imageIds onto this same Goods object,
             * so a later tap passes those ids to the detail screen. A failed request is ignored
             * and leaves the item unchanged.
             */
            public void bind(final Goods goods , int position) {

                GoodService mGoodService=ServiceUtils.getApiService().goodService();
                mGoodService.getGoodsDetail(goods.goodsId, new Callback<Response<Goods>>() {
                    @Override
                    public void success(Response<Goods> goodsResponse, retrofit.client.Response response) {
                        if (goodsResponse.isSuccessed()) {
                            mGoods = goodsResponse.mData;
                            goods.setImageIds(mGoods.imageIds);

                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
                // The row image URI is the fixed goods image path with goodsImage appended, so
                // goodsImage 42 ends the path in /byId/42.
                imageView.setImageURI(Uri.parse("http://api.medshop.example/image/goods/byId/"+goods.goodsImage));
                mGoodsName.setText(goods.goodsName);
                mGoodsDetail.setText("¥ " +goods.goodsPrice);
                Log.v("MED","数量："+goods.goodsNum+"  价格  "+goods.goodsPrice+"  图片id"+goods.imageId);
                // Type 2 makes GoodDetailActivity hide its add-to-cart and quantity controls.
                linearLayoutGiftDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.startGoodDetailActivity(GiftsDetailActivity.this,goods,2);

                    }
                });

            }
        }

        /**
         * Measured height of the list's parent, refreshed before every draw of any inflated row.
         */
        private int itemHeight;
        public int getItemHeight(){
            return itemHeight;
        }
        @Override
        public CartAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // add a single View to a ViewHolder
            View view = LayoutInflater.from(GiftsDetailActivity.this).
                    inflate(R.layout.list_item_gift_detail, parent, false);
            // The listener stays registered for the row's whole lifetime and runs before every
            // draw; returning true lets the draw go ahead.
            view.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            itemHeight = parent.getMeasuredHeight();
                            return true;
                        }
                    });

            MyViewHolder holder = new MyViewHolder(view, new IMyViewHolderClicks() {
                @Override
                public void onItemClick() {
                    notifyDataSetChanged();

                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Sets the shared mGoods to this row's item before binding. The position must be below
            // goods.size(), which is the count getItemCount reports.
            mGoods = goods.get(position);
            holder.bind(mGoods, position);

        }

        @Override
        public int getItemCount() {
            return goods.size();
        }

    }

    /**
     * Handles the four header controls; each case is independent and ends with break.
     */
    @OnClick({R.id.imageview_avatar,R.id.container_gift_realization,R.id.container_gift_return,R.id.container_gift_accept})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.imageview_avatar:
                // The lookup runs asynchronously. A profile screen opens only in the success
                // callback, and a network failure does nothing.
                mUserService.userDetail(AccountManager.getCurrentUser().userId, mTargetId, new Callback<Response<User>>() {
                    @Override
                    public void success(Response<User> userResponse, retrofit.client.Response response) {
                        User user=userResponse.mData;
                        if(user==null){
                            return;
                        }
                        // userType "1" calls startFriendDetailDoc with the type and friend flag.
                        // For "2", isFriend 1 calls startDoctor and 0 calls startDoctorNo. Any
                        // other flag or type opens nothing.
                        if(user.userType.toString().equals("1")){
                            Navigator.startFriendDetailDoc(GiftsDetailActivity.this, mTargetId, user.userType, user.isFriend);
                        }
                        if(user.userType.toString().equals("2")){
                                if(user.isFriend==1){
                                    Navigator.startDoctor(GiftsDetailActivity.this,mTargetId);
                                }else if(user.isFriend==0){
                                    Navigator.startDoctorNo(GiftsDetailActivity.this,mTargetId);
                                }
                        }


                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });

                break;
            case R.id.container_gift_accept:
                // Passes type[1], which is 2, with two null extras; this screen stays open.
                Navigator.startDistributionActivity(this,mOrderId,type[1],null,null);
                break;
            case R.id.container_gift_return:
                showCancel();
                break;
            case R.id.container_gift_realization:
                showDiscount();
                break;

        }
    }

    /**
     * Nothing is sent until the positive button is tapped; the negative button only closes the
     * dialog.
     */
    public void showDiscount(){
        new AlertDialog.Builder(this)
                .setMessage("您确定要折现吗？折现将扣除礼物总价值的10%的费用，剩余90%将存入您的虚拟账户")
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the user id, the token, the order id, type[2] (which is 3) and two
                        // empty strings. A reply with recode 200 shows the success toast and
                        // finishes the activity; any other code shows the failure toast and keeps
                        // the screen open; a network error is only logged.
                        mGiftService.managerDiscountGift(AccountManager.getCurrentUser().userId, AccountManager.getCurrentUser().token,mOrderId,"",
                                type[2],"",new Callback<Entity>() {
                                    @Override
                                    public void success(Entity entity, retrofit.client.Response response) {
                                        Log.v("MED", "成功");
                                        if(entity.recode==200) {
                                            Toast.makeText(GiftsDetailActivity.this, "礼物已折现", Toast.LENGTH_LONG).show();
                                            finish();
                                        }else {
                                            Toast.makeText(GiftsDetailActivity.this, "礼物折现失败", Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        Log.v("MED", "失败："+error.toString());
                                    }
                                });
                    }
                })
                .setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }
    /**
     * Uses the same confirm-then-send flow as showDiscount, but the return request takes the order
     * id before the token and sends type[0], which is 1. A reply of 200 shows a toast and finishes
     * the activity, other codes show the failure toast, and network errors are only logged.
     */
    public void showCancel(){
        new AlertDialog.Builder(this).setMessage("您确定要退回礼物吗？")
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mGiftService.managerCancelGift(AccountManager.getCurrentUser().userId, mOrderId, AccountManager.getCurrentUser().token,type[0],new Callback<Entity>() {
                            @Override
                            public void success(Entity entity, retrofit.client.Response response) {
                                Log.v("MED", "成功");
                                if(entity.recode==200) {
                                    Toast.makeText(GiftsDetailActivity.this, "礼物已退还", Toast.LENGTH_LONG).show();
                                    finish();
                                }else{
                                    Toast.makeText(GiftsDetailActivity.this, "礼物退还失败", Toast.LENGTH_LONG).show();
                                }

                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Log.v("MED", "失败：" + error.toString());
                            }
                        });
                            }
                        })
                        .setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                            }

}
