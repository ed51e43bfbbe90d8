/*
 * Shows one Goods passed in the intent and lets the user add it to a local cart. onCreate reads
 * the goods and the screen type, fills the text and HTML views, and parses imageIds into
 * goodsAdList. It then builds one flipper image per id, so updateData must run before
 * addAdFlipperImageViews. A quantity counter that starts at 1 is written to the cart database on
 * add, and the badge is refreshed from the database's cart count each time. When type is 2 the
 * add-to-cart and quantity controls are hidden.
 */
package com.zenlevio.common.ui.activity;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jauker.widget.BadgeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.NormalLoadPicture;
import com.zenlevio.common.utilities.NotifiableViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailActivity extends BaseActivity {
    @InjectView(R.id.container_add_cart) FrameLayout frameLayoutAddCart;
    @InjectView(R.id.add_cart_linear) LinearLayout linearLayout;
    @InjectView(R.id.goodName) TextView mGoodsName;
    @InjectView(R.id.goodPrice) TextView mGoodsPrice;
    @InjectView(R.id.goodStock) TextView mGoodsStock;
    @InjectView(R.id.good_detail) WebView mGoodsDetail;
    @InjectView(R.id.cart_number) TextView mCartNumberText;
    @InjectView(R.id.goods_number_linear) LinearLayout linearLayoutGoodsNumber;
    private NotifiableViewFlipper adViewFlipper;
    @InjectView(R.id.scrollView_goods_detail) ScrollView scrollViewGoodsDetail;
    MedicalDbAdapter medicalDbAdapter;
    private Goods mGoods;
    String imageIds;
    @InjectView(R.id.good_detail_numbers) TextView mGoodsNum;
    public int type;

    private static SQLiteDatabase db;
    /**
     * Quantity to add. It starts at 1, the reduce button never takes it below 0, and it has no
     * upper bound.
     */
    public int index=1;

    List<Integer> goodsAdList = new ArrayList<Integer>();
    private int[] adIds;
    private ImageView[] adFlipperImageViews;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // parseIntentData must come first, because updateData and the type check read mGoods and
        // type. The database adapter is created before the badge, whose count comes from
        // cartNumber.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        adViewFlipper = (NotifiableViewFlipper) findViewById(R.id.viewFlipper_AD);
        adViewFlipper.setOnFlipListener(adFlipListener);
        parseIntentData();
        updateData();
        addAdFlipperImageViews();
        medicalDbAdapter = new MedicalDbAdapter(this);
        int cartNumber = medicalDbAdapter.cartNumber();
        BadgeView badgeView = new BadgeView(this);
        badgeView.setTargetView(mCartNumberText);
        badgeView.setBadgeCount(cartNumber);
        if(type==2) {
            linearLayout.setVisibility(View.GONE);
            linearLayoutGoodsNumber.setVisibility(View.GONE);
        }
    }

    private void parseIntentData() {

        // The intent must carry a Goods, because the log line below reads its fields.
        mGoods = Navigator.getGoods(getIntent());
        type=Navigator.getExtraType(getIntent());

        Log.v("MED", "mGoods:"+mGoods.imageIds+"mGoodsName:"+mGoods.goodsName);


    }

    private void updateData() {

        mGoodsName.setText(mGoods.goodsName);
        mGoodsPrice.setText("¥ " +mGoods.goodsPrice);
        mGoodsStock.setText(mGoods.goodsStoreNum);
        mGoodsDetail.getSettings().setDefaultTextEncodingName("UTF-8");
        String mimeType = "text/html;charset=UTF-8";
        String encoding = "UTF-8";

        // With a base URL the HTML is taken as it is, so "%" and "#" are not read as URL escapes.
        mGoodsDetail.loadDataWithBaseURL(null, mGoods.goodsDetail, mimeType, encoding, null);
        // imageIds is a comma-separated list of image ids for the flipper
        if(mGoods.imageIds!=null&&!mGoods.imageIds.isEmpty()){
            imageIds=mGoods.imageIds;
            // For example, "12,15" gives ids 12 and 15. An empty string means no images. Blank or
            // padded entries such as "12, 15" make parseInt throw.
            String[] imageIdTexts=imageIds.split(",");
            int[] goodAdIds=new int[imageIdTexts.length];
            for(int i=0;i< imageIdTexts.length;i++) {
                goodAdIds[i]=Integer.parseInt(imageIdTexts[i]);
                // Ids go into goodsAdList in the order they appear in the string, which sets the
                // order of the flipper images.
                goodsAdList.add(goodAdIds[i]);
            }
        }

    }

    /**
     * Click handler given to every flipper image; its body is empty, so tapping an image does
     * nothing.
     */
    private View.OnClickListener adFlipperImageViewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Flip callbacks registered in onCreate; both bodies are empty.
     */
    private NotifiableViewFlipper.OnFlipListener adFlipListener = new NotifiableViewFlipper.OnFlipListener() {

        @Override
        public void onShowPrevious(NotifiableViewFlipper flipper) {
        }

        @Override
        public void onShowNext(NotifiableViewFlipper flipper) {
        }
    };

    /**
     * Creates one ImageView per id in goodsAdList and adds them in list order; with no ids the
     * flipper gets no children. Each view shows the default drawable until NormalLoadPicture loads
     * the image from that id's path.
     */
    private void addAdFlipperImageViews() {
        adFlipperImageViews = new ImageView[goodsAdList.size()];
        for (int i=0; i< goodsAdList.size(); i++) {
            ImageView imageView = makeAdFlipperImageView();
            new NormalLoadPicture().getPicture("http://api.medshop.example/image/goods/byId/"+goodsAdList.get(i),imageView);

            imageView.setOnClickListener(adFlipperImageViewListener);
            adFlipperImageViews[i] = imageView;
            adViewFlipper.addView(imageView);
        }

    }

    /**
     * Width comes from the default display. For example, 1080 px gives 1080*3/4 = 810, and integer
     * division rounds down, so 1081 px also gives 810.
     */
    private ImageView makeAdFlipperImageView() {
        WindowManager manager = getWindowManager();
        int width = manager.getDefaultDisplay().getWidth();
        int height = width * 3/4; // height is three quarters of the screen width
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        imageView.setImageResource(R.drawable.goods_default);

        return imageView;
    }


    @OnClick({R.id.good_detail_reduce,R.id.container_cart,R.id.good_detail_add,R.id.container_add_cart})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.container_cart:
                Navigator.startCartActivity(this);
                break;

            // The break runs only when index is below 1, so a count of 1 drops to 0 and a count of
            // 0 stays at 0.
            case R.id.good_detail_reduce:
                if(index<=1){
                    if(index!=1){
                        break;
                    }

                }
                index--;
                Log.v("MED", "index--:"+index);
                mGoodsNum.setText(index + "");

                break;
            case R.id.good_detail_add:
                index++;
                Log.v("MED", "index++:"+index);
                mGoodsNum.setText(index + "");

                break;
            case R.id.container_add_cart:
                // A quantity above 0 is sent with flag "1", and 0 is sent with flag "0". Both
                // calls pass the current user id and the goods' id, name, imageId and price.
                if(index>0){
                    String flag="1";
                    medicalDbAdapter.changeCart("" + AccountManager.getCurrentUser().userId,mGoods.goodsId,
                            mGoods.goodsName,mGoods.imageId,mGoods.goodsPrice,index+"",flag);
                }else{
                    String flag="0";
                    medicalDbAdapter.changeCart("" + AccountManager.getCurrentUser().userId,mGoods.goodsId,
                            mGoods.goodsName,mGoods.imageId,mGoods.goodsPrice,index+"",flag);
                }
                // The count is read again from the database after the change, and a new BadgeView
                // is attached to the cart text each time.
                int cartNumber = medicalDbAdapter.cartNumber();
                BadgeView badgeView = new BadgeView(this);
                badgeView.setTargetView(mCartNumberText);
                badgeView.setBadgeCount(cartNumber);


                break;
        }
    }
}
