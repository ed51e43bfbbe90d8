package com.zenlevio.common.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.models.entities.GoodsHeader;
import com.zenlevio.common.ui.adapter.CartAdapter;
import com.zenlevio.common.utilities.AccountManager;

/**
 * The local cart: tick the goods to order, change their quantities, see the total and check out.
 */
public class CartActivity extends BaseActivity {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.text_cart_total)
    TextView mTotalText;

    MedicalDbAdapter mDbAdapter;
    CartAdapter mCartAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        mDbAdapter = new MedicalDbAdapter(this);
        mCartAdapter = new CartAdapter(this);
        mCartAdapter.bindViewHolder(GoodsHeader.class, HeaderViewHolder.class);
        mCartAdapter.bindViewHolder(Goods.class, CartViewHolder.class);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCartAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        mCartAdapter.notifyDataChanged(mDbAdapter.selectCart(), true);
        mTotalText.setText("合计：¥ " + mDbAdapter.totalMoney());
    }

    void change(Goods goods) {
        mDbAdapter.changeCart("" + AccountManager.getCurrentUser().userId, goods.goodsId, goods.goodsName,
                goods.imageId, goods.goodsPrice, goods.goodsNum, goods.flag);
        refresh();
    }

    @OnClick(R.id.container_cart_pay)
    public void onPay() {
        Navigator.startOrderMallGenerationActivity(this);
    }

    public static class HeaderViewHolder extends EasyViewHolder<GoodsHeader> {
        @InjectView(R.id.text_cart_number)
        TextView mNumberText;
        MedicalDbAdapter mDbAdapter;

        public HeaderViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.list_item_cart_header);
            ButterKnife.inject(this, itemView);
            mDbAdapter = new MedicalDbAdapter(context);
        }

        @Override
        public void bindView(GoodsHeader value) {
            mNumberText.setText("购物车（" + mDbAdapter.cartNumber() + "）");
        }
    }

    public static class CartViewHolder extends EasyViewHolder<Goods> {
        @InjectView(R.id.cart_check)
        CheckBox mCheck;
        @InjectView(R.id.cart_image_view)
        SimpleDraweeView mImage;
        @InjectView(R.id.cart_text_goods_name)
        TextView mName;
        @InjectView(R.id.cart_text_goods_detail)
        TextView mPrice;
        @InjectView(R.id.cart_goods_number)
        TextView mNumber;
        CartActivity mActivity;
        Goods mGoods;

        public CartViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.list_item_cart);
            ButterKnife.inject(this, itemView);
            mActivity = (CartActivity) context;
        }

        @Override
        public void bindView(Goods goods) {
            mGoods = goods;
            mCheck.setChecked("1".equals(goods.flag));
            mImage.setImageURI(Uri.parse("http://api.clinic.example/app/image/goods/byId/" + goods.imageId));
            mName.setText(goods.goodsName);
            mPrice.setText("¥ " + goods.goodsPrice);
            mNumber.setText(goods.goodsNum);
        }

        @OnClick({R.id.cart_check, R.id.cart_reduce, R.id.cart_add})
        public void onChange(View view) {
            int num = Integer.parseInt(mGoods.goodsNum);
            switch (view.getId()) {
                case R.id.cart_check:
                    mGoods.flag = mCheck.isChecked() ? "1" : "0";
                    break;
                case R.id.cart_reduce:
                    mGoods.goodsNum = Math.max(1, num - 1) + "";
                    break;
                case R.id.cart_add:
                    mGoods.goodsNum = num + 1 + "";
                    break;
            }
            mActivity.change(mGoods);
        }
    }
}
