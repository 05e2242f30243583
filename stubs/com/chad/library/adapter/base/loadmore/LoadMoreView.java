// Stand-in for BaseRecyclerViewAdapterHelper 2.x's LoadMoreView (not served): a load-more footer.
package com.chad.library.adapter.base.loadmore;

/** A load-more footer names its layout and the views of its states. */
public abstract class LoadMoreView {
    public abstract int getLayoutId();

    public abstract int getLoadingViewId();

    public abstract int getLoadFailViewId();

    public abstract int getLoadEndViewId();
}
