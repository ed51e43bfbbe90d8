/*
 * Builds a scrolling list screen whose header is a four-image ad banner, with cart and order
 * shortcuts. onCreate builds the banner before ButterKnife.inject, attaches the header to the
 * RecyclerView, and wires an AsyncDataSwipeRefresh to a data source backed by this activity as the
 * DataLoader. Subclasses register their view holders in bindViewHolders before the adapter is
 * handed to the presentation. Every onResume reloads the data while mAutoRefresh is true, and
 * onDestroy releases the presentation.
 */
package com.zenlevio.common.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.ralmebex.data.presentation.AsyncDataSwipeRefresh;
import com.ralmebex.data.presentation.DataPresentation;
import com.ralmebex.data.presentation.adapters.Data1Adapter;
import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.datasources.Data1DataSource;
import com.zenlevio.common.datasources.DataLoader;
import com.zenlevio.common.utilities.NormalLoadPicture;
import com.zenlevio.common.utilities.NotifiableViewFlipper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGridActivity<E> extends BaseActivity implements DataLoader<E>, EasyViewHolder.OnItemClickListener, EasyViewHolder.OnItemLongClickListener {
    @InjectView(R.id.header)
    RecyclerViewHeader mRecyclerViewHeader;
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(android.R.id.icon1)
    ImageView icon1;
    @InjectView(R.id.my_cart)
    FrameLayout mCartFrame;
    @InjectView(R.id.my_order)
    FrameLayout mOrderFrame;


    protected DataPresentation<List<E>> mDataPresentation;
    /**
     * No code here clears this flag, so every resume reloads the data unless a subclass sets it to
     * false.
     */
    protected boolean mAutoRefresh = true;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mark_banner_header);

        adViewFlipper = (NotifiableViewFlipper) findViewById(R.id.viewFlipper_AD);
        adPointRadioGroup = (RadioGroup) findViewById(R.id.radioGroup_flipperPoints);
        adPointRadioButton0 = (RadioButton) findViewById(R.id.radioButton_flipperPoint0);
        adPointRadioButton1 = (RadioButton) findViewById(R.id.radioButton_flipperPoint1);
        adPointRadioButton2 = (RadioButton) findViewById(R.id.radioButton_flipperPoint2);
        adPointRadioButton3 = (RadioButton) findViewById(R.id.radioButton_flipperPoint3);

        // The list order must match AD_POINT_IDS, because the flip listener uses the displayed
        // child's index into both.
        radioButtonList.add(adPointRadioButton0);
        radioButtonList.add(adPointRadioButton1);
        radioButtonList.add(adPointRadioButton2);
        radioButtonList.add(adPointRadioButton3);

        adViewFlipper.setOnFlipListener(adFlipListener);
        // The flipper must be found and the list filled before this call, since it adds one image
        // view per dot.
        addAdFlipperImageViews();

        ButterKnife.inject(this);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipeRefreshLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerViewHeader.attachTo(mRecyclerView, true);
        mRecyclerView.setHasFixedSize(true);
        mDataPresentation = new AsyncDataSwipeRefresh<>(swipeRefreshLayout );
        // The activity itself is the DataLoader, so a subclass's loading code supplies the items
        // shown.
        mDataPresentation.setDataSource(new Data1DataSource<E>(this));
        adapter = new Data1Adapter<>(this);

        // View holders are registered before the adapter gets its listeners and before the
        // presentation starts filling it.
        bindViewHolders(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        mDataPresentation.setDataAdapter(adapter);

    }

    @OnClick({R.id.my_cart, R.id.my_order})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.my_cart:
                Navigator.startCartActivity(this);
                break;
            case R.id.my_order:
                Navigator.startMyMallOrderActivity(this);
                break;
        }
    }

    // 广告栏////////////////////////////////////////////////////
    private NotifiableViewFlipper adViewFlipper;
    private ImageView[] adFlipperImageViews;
    /**
     * Index i is dot i and flipper child i; AD_FLIPPER_COUNT is therefore 4, and adIds must have
     * at least that many entries.
     */
    private static final int[]   AD_POINT_IDS          = new int[]{ R.id.radioButton_flipperPoint0, R.id.radioButton_flipperPoint1, R.id.radioButton_flipperPoint2, R.id.radioButton_flipperPoint3 };
    private static final int            AD_FLIPPER_COUNT    = AD_POINT_IDS.length;

    private int[]   adIds = new int[]   {1001,1002,1003,1004};

    private List<RadioButton> radioButtonList = new ArrayList<RadioButton>();
    private RadioGroup adPointRadioGroup;
    private RadioButton adPointRadioButton0;
    private RadioButton adPointRadioButton1;
    private RadioButton adPointRadioButton2;
    private RadioButton adPointRadioButton3;

    private View.OnClickListener adFlipperImageViewListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };



    private NotifiableViewFlipper.OnFlipListener adFlipListener = new NotifiableViewFlipper.OnFlipListener() {

        @Override
        public void onShowPrevious(NotifiableViewFlipper viewFlipper) {
            // Only checks the dot of the child now shown; the dot backgrounds are left as they
            // are.
            adPointRadioGroup.check(AD_POINT_IDS[viewFlipper.getDisplayedChild()]);

            Log.v("LCB", "显示" + AD_POINT_IDS[viewFlipper.getDisplayedChild()]);
        }

        @Override
        public void onShowNext(NotifiableViewFlipper viewFlipper) {
            // Marks the current dot red and every other dot grey. For example, with child 2 shown,
            // point 2 turns red and points 0, 1 and 3 turn grey.
            adPointRadioGroup.check(AD_POINT_IDS[viewFlipper.getDisplayedChild()]);
            Log.v("LCB", "显示3    " + viewFlipper.getDisplayedChild());
            radioButtonList.get(viewFlipper.getDisplayedChild()).setChecked(true);
            radioButtonList.get(viewFlipper.getDisplayedChild()).setBackgroundResource(R.drawable.red_point);
            for (int i = 0; i < AD_FLIPPER_COUNT; i++){
                if (i != viewFlipper.getDisplayedChild()){
                    radioButtonList.get(i).setBackgroundResource(R.drawable.grey_point);
                }
            }
        }

    };

    private void addAdFlipperImageViews() {
        adFlipperImageViews = new ImageView[AD_FLIPPER_COUNT];
        for (int i = 0; i < AD_FLIPPER_COUNT; i++) {
            final ImageView imageView = makeAdFlipperImageView();
            NormalLoadPicture normalLoadPicture = new NormalLoadPicture();
            // Each view starts with the default drawable from makeAdFlipperImageView until the
            // picture for its adIds entry is loaded.
            normalLoadPicture.getPicture("http://api.clinic.example/shop/image/goods/byId/" + adIds[i], imageView);
            imageView.setOnClickListener(adFlipperImageViewListener);
            adFlipperImageViews[i] = imageView;
            adViewFlipper.addView(imageView);
        }
    }

    private ImageView makeAdFlipperImageView() {
        WindowManager manager = this.getWindowManager();
        int width = manager.getDefaultDisplay().getWidth();
        // The banner keeps a 3:1 ratio of the display width; a 1080-pixel-wide screen gives 1080
        // by 360 pixels.
        int height = width / 3;
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        imageView.setImageResource(R.drawable.goods_default);
        return imageView;
    }
//    end ViewFlipper

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onItemClick(int position, View view) {

    }

    @Override
    public boolean onLongItemClicked(int position, View view) {
        return false;
    }

    private Data1Adapter<E> adapter;
    public E getItemData(int position){
        // Valid only after onCreate has created the adapter; position indexes the adapter's
        // current items.
        return adapter.get(position);
    }
    @Override
    protected void onResume() {
        super.onResume();

        if (mAutoRefresh) {
            mDataPresentation.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.reset(this);

        mDataPresentation.onDestroy();
        // The presentation is null after this point, so refresh and other calls on it must not run
        // after destroy.
        mDataPresentation = null;
    }

    public abstract void bindViewHolders(EasyRecyclerAdapter adapter);
}
