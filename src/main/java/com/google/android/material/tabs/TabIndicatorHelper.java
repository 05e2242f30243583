/*
 * Computes the indicator rectangle for a TabLayout tab and slides the indicator between two tabs.
 * updateIndicatorBounds calls the static getTabBounds for the start and end views. It then
 * interpolates only the left and right edges by the animation fraction, and keeps the drawable's
 * current top and bottom.
 */
package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.ViewUtils;

public class TabIndicatorHelper {

    /**
     * A null view gives an empty RectF. For a TabView, when tabLayout.isTabIndicatorFullWidth() is false, the rect is
     * centred on the view and sized by its content; otherwise it is the view's own bounds in its
     * parent.
     */
    public static RectF getTabBounds(TabLayout tabLayout, @Nullable View contentView) {
        final RectF bounds = new RectF();
        if (contentView == null) {
            return bounds;
        }
        boolean useContentBounds = false;
        int tabViewContentWidth = 0;
        int tabViewContentHeight = 0;
        // A tab view is measured by its content, widened to a minimum width
        if (!tabLayout.isTabIndicatorFullWidth() && contentView instanceof TabLayout.TabView) {
            useContentBounds = true;
            TabLayout.TabView tabView = (TabLayout.TabView) contentView;
            tabViewContentWidth = tabView.getContentWidth();
            tabViewContentHeight = tabView.getContentHeight();
            // Content narrower than 24dp is widened to 24dp; for example, 30px of content at
            // density 2 gets a 48px minimum, so the width becomes 48.
            int minWidth = (int) ViewUtils.dpToPx(tabView.getContext(), 24);
            if (tabViewContentWidth < minWidth) {
                tabViewContentWidth = minWidth;
            }
        }
        // Despite its name, this holds the horizontal centre of the view; for example, left 100
        // and right 301 give 200 through integer division.
        final int contentLeft = (contentView.getLeft() + contentView.getRight()) / 2;
        final int contentTop = (contentView.getTop() + contentView.getBottom()) / 2;
        if (useContentBounds) {
            // Halving by integer division drops a pixel for odd widths; for example, centre 200
            // and width 49 give 176 to 224, which is 48 wide.
            bounds.left = contentLeft - tabViewContentWidth / 2;
            bounds.right = contentLeft + tabViewContentWidth / 2;
            bounds.top = contentTop - tabViewContentHeight / 2;
            bounds.bottom = contentTop + tabViewContentHeight / 2;
        } else {
            // Without content sizing, the rect is the view's own bounds in parent coordinates.
            bounds.left = contentView.getLeft();
            bounds.top = contentView.getTop();
            bounds.right = contentView.getRight();
            bounds.bottom = contentView.getBottom();

        }
        return bounds;
    }

    /**
     * 更新动画过渡效果，兼容处理宽度不一致情况
     */
    public void updateIndicatorBounds(TabLayout tabLayout, View startTitle, View endTitle,
                                      @FloatRange(from = 0.0, to = 1.0) float fraction,
                                      @NonNull Drawable indicator) {
        // A null view yields an empty rect at 0, so the indicator slides from or to x = 0.
        RectF beginBounds = getTabBounds(tabLayout, startTitle);
        RectF endBounds = getTabBounds(tabLayout, endTitle);
        // Both edges move linearly; for example, begin left 100, end left 300 and fraction 0.25
        // give left 150. Fraction 0 gives the start tab and fraction 1 gives the end tab.
        indicator.setBounds(
                AnimationUtils.lerp((int) beginBounds.left,
                        (int) endBounds.left, fraction),
                indicator.getBounds().top,
                AnimationUtils.lerp((int) beginBounds.right, (int) endBounds.right,
                        fraction),
                indicator.getBounds().bottom);
    }

}
