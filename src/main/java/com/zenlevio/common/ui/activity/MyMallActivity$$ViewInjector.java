/*
 * Binds the order-detail screen's views into MyMallActivity's fields and routes six buttons to its
 * onClick, as a ButterKnife injector. inject looks up each view id in source through the Finder,
 * casts it to the field's declared type and stores it on the target. It then attaches a debouncing
 * click listener to each button that forwards the clicked view to target.onClick, which tells the
 * buttons apart by id. The layout must already hold every id, or the lookup throws. reset clears
 * the twenty view fields but leaves the click listeners on the views.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

/**
 * The type bound ties the injector to MyMallActivity, so it can assign that class's
 * package-private view fields directly.
 */
public class MyMallActivity$$ViewInjector<T extends MyMallActivity> implements ButterKnife.Injector<T> {
  /**
   * The quoted description passed with each id names the field or method being bound, and it goes
   * into the error raised when a view is missing or has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is used only until the next assignment.
    View view;
    // findRequiredView throws rather than returning null, so a missing id fails here instead of
    // leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.linearLayout_cancel, "field 'linearLayoutCancel'");
    // castView infers the target type from the field being assigned, LinearLayout here, and throws
    // if the found view is of another class.
    target.linearLayoutCancel = finder.castView(view, R.id.linearLayout_cancel, "field 'linearLayoutCancel'");
    view = finder.findRequiredView(source, R.id.linearLayout_finish, "field 'linearLayoutFinish'");
    target.linearLayoutFinish = finder.castView(view, R.id.linearLayout_finish, "field 'linearLayoutFinish'");
    view = finder.findRequiredView(source, R.id.linearLayout_not_finish, "field 'linearLayoutNotFinish'");
    target.linearLayoutNotFinish = finder.castView(view, R.id.linearLayout_not_finish, "field 'linearLayoutNotFinish'");
    view = finder.findRequiredView(source, R.id.linearLayout_finish_denied, "field 'linearLayoutFinishDenied'");
    target.linearLayoutFinishDenied = finder.castView(view, R.id.linearLayout_finish_denied, "field 'linearLayoutFinishDenied'");
    view = finder.findRequiredView(source, R.id.text_order_type, "field 'mOrderTypeText'");
    target.mOrderTypeText = finder.castView(view, R.id.text_order_type, "field 'mOrderTypeText'");
    view = finder.findRequiredView(source, R.id.text_order_total_money, "field 'mOrderTotalMoneyText'");
    target.mOrderTotalMoneyText = finder.castView(view, R.id.text_order_total_money, "field 'mOrderTotalMoneyText'");
    view = finder.findRequiredView(source, R.id.text_order_time, "field 'mOrderTimeText'");
    target.mOrderTimeText = finder.castView(view, R.id.text_order_time, "field 'mOrderTimeText'");
    // mAddressEdit is declared as a TextView, so the cast succeeds for a TextView or any subclass
    // of it.
    view = finder.findRequiredView(source, R.id.edit_address, "field 'mAddressEdit'");
    target.mAddressEdit = finder.castView(view, R.id.edit_address, "field 'mAddressEdit'");
    view = finder.findRequiredView(source, R.id.edit_time, "field 'mTimeTypeEdit'");
    target.mTimeTypeEdit = finder.castView(view, R.id.edit_time, "field 'mTimeTypeEdit'");
    view = finder.findRequiredView(source, R.id.linearLayout_use_myself, "field 'linearLayoutUse'");
    target.linearLayoutUse = finder.castView(view, R.id.linearLayout_use_myself, "field 'linearLayoutUse'");
    view = finder.findRequiredView(source, R.id.linearLayout_send_person, "field 'linearLayoutSend'");
    target.linearLayoutSend = finder.castView(view, R.id.linearLayout_send_person, "field 'linearLayoutSend'");
    view = finder.findRequiredView(source, R.id.text_person_name, "field 'mPersonName'");
    target.mPersonName = finder.castView(view, R.id.text_person_name, "field 'mPersonName'");
    view = finder.findRequiredView(source, R.id.text_goods_total, "field 'mGoodsTotalText'");
    target.mGoodsTotalText = finder.castView(view, R.id.text_goods_total, "field 'mGoodsTotalText'");
    view = finder.findRequiredView(source, R.id.actual_handing_over, "field 'mActualHandText'");
    target.mActualHandText = finder.castView(view, R.id.actual_handing_over, "field 'mActualHandText'");
    view = finder.findRequiredView(source, R.id.text_order_id, "field 'mOrderIdText'");
    target.mOrderIdText = finder.castView(view, R.id.text_order_id, "field 'mOrderIdText'");
    view = finder.findRequiredView(source, R.id.text_order_status, "field 'mOrderStatusText'");
    target.mOrderStatusText = finder.castView(view, R.id.text_order_status, "field 'mOrderStatusText'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'mOrderNameEdit'");
    target.mOrderNameEdit = finder.castView(view, R.id.edit_name, "field 'mOrderNameEdit'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mOrderPhoneEdit'");
    target.mOrderPhoneEdit = finder.castView(view, R.id.edit_phone, "field 'mOrderPhoneEdit'");
    // mListView must be a ListView, because the activity sets an adapter on it.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    // This FrameLayout is only made visible by the activity for an unpaid order.
    view = finder.findRequiredView(source, R.id.cancel_type_fragment, "field 'cancelTypeFragmentLayout'");
    target.cancelTypeFragmentLayout = finder.castView(view, R.id.cancel_type_fragment, "field 'cancelTypeFragmentLayout'");
    // From here the views are buttons and are not stored in fields; each lookup exists only to
    // attach a listener.
    view = finder.findRequiredView(source, R.id.mall_order_purchase_again_finish, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so a double tap does not start two navigations or two cancel dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is final so the anonymous listener can capture it; p0 is the clicked view,
          // whose id decides the branch taken in onClick.
          target.onClick(p0);
        }
      });
    // Cancel for an unpaid order, which leads onClick to the confirmation dialog.
    view = finder.findRequiredView(source, R.id.mall_order_cancel_not_finish, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Pay for an unpaid order, which opens the payment screen with the stored amount.
    view = finder.findRequiredView(source, R.id.mall_order_pay_not_finish, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Second purchase-again button, which onClick handles the same way as the first.
    view = finder.findRequiredView(source, R.id.mall_order_purchase_again_cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Re-enter delivery details for an order that was sent back.
    view = finder.findRequiredView(source, R.id.mall_order_denied, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Cancel for an order that was sent back, which leads to the same dialog as the other cancel
    // button.
    view = finder.findRequiredView(source, R.id.mall_order_cancel_finish_denied, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the view fields. The button listeners set in inject stay attached to their views,
   * and nothing here removes them.
   */
  @Override public void reset(T target) {
    target.linearLayoutCancel = null;
    target.linearLayoutFinish = null;
    target.linearLayoutNotFinish = null;
    target.linearLayoutFinishDenied = null;
    target.mOrderTypeText = null;
    target.mOrderTotalMoneyText = null;
    target.mOrderTimeText = null;
    target.mAddressEdit = null;
    target.mTimeTypeEdit = null;
    target.linearLayoutUse = null;
    target.linearLayoutSend = null;
    target.mPersonName = null;
    target.mGoodsTotalText = null;
    target.mActualHandText = null;
    target.mOrderIdText = null;
    target.mOrderStatusText = null;
    target.mOrderNameEdit = null;
    target.mOrderPhoneEdit = null;
    target.mListView = null;
    target.cancelTypeFragmentLayout = null;
  }
}
