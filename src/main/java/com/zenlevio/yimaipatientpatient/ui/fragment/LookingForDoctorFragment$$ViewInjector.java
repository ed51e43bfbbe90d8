/*
 * Wires the doctor search screen's layout to LookingForDoctorFragment. Four text views are stored
 * in its fields; eight clickable views, namely three selector containers, the keyword container,
 * the search button and three entry containers, are all routed into the fragment's single onClick,
 * which picks the action by view id. inject must run against a source that holds every id listed
 * here.
 */
package com.zenlevio.yimaipatientpatient.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.yimaipatientpatient.R;

public class LookingForDoctorFragment$$ViewInjector<T extends LookingForDoctorFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, and castView fails
    // the same way when the view is not a TextView.
    view = finder.findRequiredView(source, R.id.text_city, "field 'mCityTextView'");
    target.mCityTextView = finder.castView(view, R.id.text_city, "field 'mCityTextView'");
    view = finder.findRequiredView(source, R.id.text_hospital, "field 'mHospitalTextView'");
    target.mHospitalTextView = finder.castView(view, R.id.text_hospital, "field 'mHospitalTextView'");
    view = finder.findRequiredView(source, R.id.text_dept, "field 'mDeptTextView'");
    target.mDeptTextView = finder.castView(view, R.id.text_dept, "field 'mDeptTextView'");
    view = finder.findRequiredView(source, R.id.text_keywords, "field 'mKeywordsTextView'");
    target.mKeywordsTextView = finder.castView(view, R.id.text_keywords, "field 'mKeywordsTextView'");
    // DebouncingOnClickListener ignores a click that comes before clicks have been re-enabled on
    // the main thread after the previous one, so a double tap on a selector opens only one picker.
    view = finder.findRequiredView(source, R.id.container_select_city, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.container_select_hospital, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.container_select_dept, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The keyword field is a clickable container rather than an edit box; tapping it goes through
    // onClick to a separate input screen.
    view = finder.findRequiredView(source, R.id.container_input_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search button takes the same path as the containers, so its case in the fragment's
    // switch decides whether a search starts at all.
    view = finder.findRequiredView(source, R.id.btn_looking_for_doctor, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.container_main_contacts, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three entry containers below lead away from the search form; they are wired like the
    // selectors and differ only by id.
    view = finder.findRequiredView(source, R.id.container_main_mall, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.container_main_my_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the text view fields are cleared; the eight click listeners set in inject stay on their
   * views.
   */
  @Override public void reset(T target) {
    target.mCityTextView = null;
    target.mHospitalTextView = null;
    target.mDeptTextView = null;
    target.mKeywordsTextView = null;
  }
}
