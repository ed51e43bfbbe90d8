package com.ralmebex.data.presentation.interfaces;

import android.view.View;

/**
 * LoadView、LoadMoreView是可以个性化定制的。您可以自己实现相应的接口来指定您喜欢的LoadView、LoadMoreView
 */
public interface ILoadViewFactory {
    /**
     * 创建 LoadMore View，此View负责显示分页数据加载状态
     *
     * @return ILoadMoreView
     */
    public abstract ILoadMoreView createLoadMoreView();

    /**
     * 创建 LoadView，此View负责显示数据加载状态，例如Loading中、网络加载失败、空数据
     *
     * @return ILoadView
     */
    public abstract ILoadView createLoadView();

    /**
     * This is the callback an ILoadMoreView uses to attach its footer. The implementation owns
     * where the footer goes in the list.
     */
    interface FootViewAdder {
        /**
         * Takes a layout resource id. The returned View must contain the child views the caller
         * looks up, such as android.R.id.text1.
         */
        View addFootView(int layoutId);

        /**
         * Attaches a view the caller has already built, and returns the view to use for lookups.
         */
        View addFootView(View view);
    }

    /**
     * Status: Normal、Loading、Fail、NoMore
     */
    public static interface ILoadMoreView {
        /**
         * 初始化 LoadMore View
         *
         * @param footViewAdder         用于将LoadView添加到 View 的接口
         * @param onClickRefreshListener 刷新事件（重新加载）。可以为Null
         *                              可以自由定为想要的View到Footerview
         */
        void initialize(final FootViewAdder footViewAdder,
                        final View.OnClickListener onClickRefreshListener);

        /**
         * 显示LoadMore View 加载正常状态
         */
        void showNormal();

        /**
         * 显示LoadMore View 加载中状态
         */
        void showLoading();

        /**
         * 显示LoadMore View 加载失败状态
         */
        void showFail();

        /**
         * 显示LoadMore View 没有更多数据显示（已经完成最后一页数据加载）
         */
        void showNoMore();
    }

    /**
     * Status: Loading、Fail、ToastFail、Empty
     */
    public static interface ILoadView {

        /**
         * 初始化 LoadView
         *
         * @param switchView            LoadView管理器 View
         * @param onClickRefreshListener 刷新事件（重新加载）。可以为Null
         */
        void initialize(final View switchView,
                        final View.OnClickListener onClickRefreshListener);

        /**
         * 恢复 LoadView
         */
        void restore();

        /**
         * 显示LoadView 加载状态
         */
        void showLoading();

        /**
         * Toast显示LoadView 失败状态
         * Implement user experience, the server request failed, slow network toast failure
         */
        void toastFail();

        /**
         * 显示LoadView 显示失败状态
         * You can load a failure status page
         */
        void showFail();

        /**
         * 显示LoadView 显示空状态
         * The server returns the Loading page when it is empty, there is no valid data
         */
        void showEmpty();
    }
}
