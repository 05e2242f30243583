package app.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.small.video.new3.R;

/**
 * Describe: 自定义加载更多布局
 */

public class AppLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_loading_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    // no separate view for the load-end state
    @Override
    public int getLoadEndViewId() {
        return 0;
    }
}
