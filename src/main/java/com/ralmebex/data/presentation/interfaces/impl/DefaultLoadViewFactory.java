/*
 * Supplies the default status views for paged lists: a footer for loading more pages and a
 * whole-area view for loading, error and empty states. LoadMoreHelper adds a footer layout through
 * the given FootViewAdder and then, for each state, sets the footer text, shows or hides the
 * progress bar and decides whether tapping the footer calls the refresh listener. LoadViewHelper
 * wraps the given view in a VaryViewHelper and, for each state, inflates a layout, fills in its
 * text and swaps it in; restore swaps the original view back. Both helpers get their views only in
 * initialize, so initialize must be called before any show method.
 */
package com.ralmebex.data.presentation.interfaces.impl;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmebex.data.presentation.R;
import com.ralmebex.data.presentation.interfaces.ILoadViewFactory;
import com.ralmebex.data.presentation.vary.VaryViewHelper;

public class DefaultLoadViewFactory implements ILoadViewFactory {


    @Override
    public ILoadMoreView createLoadMoreView() {
        return new LoadMoreHelper();
    }

    @Override
    public ILoadView createLoadView() {
        return new LoadViewHelper();
    }


    /**
     * A new helper is returned on each createLoadMoreView call, and its fields stay null until
     * initialize runs.
     */
    private class LoadMoreHelper implements ILoadMoreView {
        protected TextView footView;
        protected ProgressBar mProgressBar;
        protected View.OnClickListener onClickRefreshListener;

        @Override
        public void initialize(FootViewAdder footViewAdder, View.OnClickListener onClickRefreshListener) {
            View view = footViewAdder.addFootView(R.layout.layout_load_more);
            this.footView = (TextView) view.findViewById(android.R.id.text1);
            this.mProgressBar = (ProgressBar) view.findViewById(android.R.id.progress);
            this.onClickRefreshListener = onClickRefreshListener;
            // The footer starts in the normal state, ready to be tapped.
            showNormal();
        }

        @Override
        public void showNormal() {
            footView.setText("点击加载更多");
            mProgressBar.setVisibility(View.GONE);
            // Only the normal and fail states keep the refresh listener on the footer; loading and
            // no-more clear it, so a tap during a load or after the last page does nothing.
            footView.setOnClickListener(onClickRefreshListener);
        }

        @Override
        public void showLoading() {
            footView.setText("正在加载中..");
            mProgressBar.setVisibility(View.VISIBLE);
            footView.setOnClickListener(null);
        }

        @Override
        public void showFail() {
            mProgressBar.setVisibility(View.GONE);
            footView.setText("加载失败，点击重新加载");
            footView.setOnClickListener(onClickRefreshListener);
        }

        @Override
        public void showNoMore() {
            mProgressBar.setVisibility(View.GONE);
            footView.setText("已经加载完毕");
            footView.setOnClickListener(null);
        }
    }

    private class LoadViewHelper implements ILoadView {
        private Context context;
        private VaryViewHelper helper;
        private View.OnClickListener onClickRefreshListener;

        @Override
        public void initialize(View switchView, View.OnClickListener onClickRefreshListener) {
            // The application context, not the view's own context, is kept for the toast, so this
            // helper does not hold on to the view's context.
            this.context = switchView.getContext().getApplicationContext();
            this.onClickRefreshListener = onClickRefreshListener;
            this.helper = new VaryViewHelper(switchView);
        }

        @Override
        public void restore() {
            helper.restoreView();
        }

        @Override
        public void showLoading() {
            // Every show call inflates a fresh layout rather than reusing one from an earlier
            // call.
            View layout = helper.inflate(R.layout.layout_loading);
            TextView textView = (TextView) layout.findViewById(android.R.id.text1);
            textView.setText("加载中...");
            helper.showLayout(layout);

        }

        @Override
        public void toastFail() {
            Toast.makeText(this.context, "网络加载失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showFail() {
            View layout = helper.inflate(R.layout.layout_error);
            TextView textView = (TextView) layout.findViewById(android.R.id.text1);
            textView.setText("该城市暂时没有医院数据");
            Button button = (Button) layout.findViewById(android.R.id.button1);
            button.setText("重试");
            // The retry button runs the same refresh listener given to initialize; when that
            // listener is null, the button has no click action.
            button.setOnClickListener(onClickRefreshListener);
            helper.showLayout(layout);
        }

        @Override
        public void showEmpty() {
            View layout = helper.inflate(R.layout.layout_empty);
            TextView textView = (TextView) layout.findViewById(android.R.id.text1);
            textView.setText("");
            helper.showLayout(layout);
        }
    }
}
