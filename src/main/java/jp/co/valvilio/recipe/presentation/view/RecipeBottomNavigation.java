/*
 * A bottom tab bar whose children are FrameLayouts, each holding an icon, a title and a badge
 * image. setup inflates a menu, copies each item's title and icon into the child at the same
 * index, attaches a TabClickListener to each tab, and selects the remembered tab. selectTab then
 * moves the icons and badges, tints the icons, and shows only the selected tab's title. A
 * LoadingStatePresenter reports unread state back through setHasUnreadNews, which toggles the
 * badges. Its subscription is cleared on detach and added again on attach. The selected index is
 * static, so it outlives any single instance.
 */
package jp.co.valvilio.recipe.presentation.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.PopupMenu;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.LoadingStatePresenter;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.LoadingView;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.subscriptions.CompositeSubscription;

public class RecipeBottomNavigation extends LinearLayout implements LoadingView {
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Menu menu;
    private LoadingStatePresenter presenter;
    /**
     * Holds one badge flag per tab child, indexed by child position in updateBadges. The bar
     * therefore needs at most five children.
     */
    private boolean[] badgeVisible = new boolean[5];
    /**
     * Shared by all instances. setup selects this tab, and TabSelectRunnable writes it after a
     * click.
     */
    static int selectedIndex = 0;

    public static void setSelectedIndex(int selectedIndex) {
        RecipeBottomNavigation.selectedIndex = selectedIndex;
    }

    public RecipeBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes again only once setup has created the presenter and no subscription is live.
        // A re-attach therefore restores unread updates without adding a duplicate subscription.
        if (presenter != null && !subscriptions.hasSubscriptions()) {
            subscriptions.add(presenter.subscribeUnreadState());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear, unlike unsubscribe, leaves the CompositeSubscription usable, so
        // onAttachedToWindow can add to it again.
        subscriptions.clear();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
          // center the content within a maximum width of 480dp
          final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
          final int pMax = CommonUtils.dpToPx(480);
          int p = 0;
          if (measuredWidth > pMax) {
              // For example, if dpToPx(480) is 960 px, a 1080 px width gives (1080 - 960) / 2 = 60
              // px of padding on each side. At or below the cap, the padding is 0.
              p = (measuredWidth - pMax) / 2;
          }
          // Padding is reset only when it differs, because setPadding requests a layout and would
          // otherwise do so on every measure.
          if (getPaddingLeft() != p) {
              setPadding(p, 0, p, 0);
          }
        } catch (Exception e) {
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setup(Activity activity, TabSelectedListener listener) {
        // Runs once, since the presenter doubles as the "already set up" flag. Nothing happens
        // unless this view or a descendant has the id navigation_tool_bar.
        if (presenter == null && findViewById(R.id.navigation_tool_bar) != null) {
            presenter = new LoadingStatePresenter(this);
            subscriptions.add(presenter.subscribeUnreadState());

            // The PopupMenu serves only as a source of an empty Menu to inflate into. It is not
            // shown.
            Menu menu = new PopupMenu(activity, null).getMenu();
            activity.getMenuInflater().inflate(R.menu.bottom_navigation_menu, menu);
            this.menu = menu;

            // bind each menu item to its tab view
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);

                // Children are matched to menu items by index, so each item needs a FrameLayout
                // child at the same position.
                FrameLayout layout = (FrameLayout) getChildAt(i);
                TextView textView = (TextView) layout.findViewById(R.id.bottom_navigation_small_item_title);
                textView.setText(item.getTitle());

                ImageView iv = (ImageView) layout.findViewById(R.id.bottom_navigation_small_item_icon);
                iv.setImageDrawable(item.getIcon());

                layout.setOnClickListener(new TabClickListener(this, i, listener));
            }

            selectTab(selectedIndex, false);
        }
    }

    /**
     * Needs the menu from setup, because the icons come from its items. Each child gets the
     * selected or unselected look: icon margin 7 dp or 14 dp, badge margin 2 dp or 9 dp, tint C10
     * or C7, and title visible or gone.
     */
    public void selectTab(int index, boolean animate) {


        for (int i = 0; i < getChildCount(); i++) {
            final FrameLayout layout = (FrameLayout) getChildAt(i);
            final ImageView iv = (ImageView) layout.findViewById(R.id.bottom_navigation_small_item_icon);

            final int margin = i == index ? 7 : 14;
            animateMargin(iv, CommonUtils.dpToPx(margin), animate);

            final int tintColor = i == index ? R.color.C10 : R.color.C7;
            int color = ContextCompat.getColor(getContext(), tintColor);

            Drawable d = menu.getItem(i).getIcon();
            // wrap and mutate give this drawable its own state, so tinting one tab does not tint
            // other drawables that share the same constant state.
            d = DrawableCompat.wrap(d);
            d = d.mutate();
            DrawableCompat.setTint(d, color);

            iv.setImageDrawable(d);

            ImageView bgIndicator = (ImageView) layout.findViewById(R.id.bottom_navigation_badge);
            int bgMargin = i == index ? 2 : 9;
            animateMargin(bgIndicator, CommonUtils.dpToPx(bgMargin), animate);

            TextView textView = (TextView) layout.findViewById(R.id.bottom_navigation_small_item_title);

            int visibility = (i == index) ? View.VISIBLE : View.GONE;
            if (animate) {
              animateVisibility(textView, visibility);
            } else {
              textView.setVisibility(visibility);
            }
        }
    }

    /**
     * The animated path tweens from the current top margin to the target over 150 ms through
     * MarginAnimationListener. Otherwise the margin is set at once. In both cases the view's
     * layout params must be MarginLayoutParams, or the cast throws.
     */
    private static void animateMargin(View view, int margin, boolean animate) {
        if (animate) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            ValueAnimator animator = ValueAnimator.ofFloat(lp.topMargin, margin);
            animator.setDuration(150);
            animator.addUpdateListener(new MarginAnimationListener(view, lp));
            animator.start();
        } else {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(lp.leftMargin, margin, lp.rightMargin, lp.bottomMargin);
            view.setLayoutParams(lp);
        }
    }

    private static void animateVisibility(View view, int visibility) {
        // The listener stays attached to the view's animator for later animations. Without
        // clearing it, a fade-in would finish by applying an earlier hide.
        view.animate().cancel();
        view.animate().setListener(null);

        if (visibility == View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            // Starting from fully transparent makes the title fade in instead of appearing
            // suddenly.
            view.setAlpha(0.0f);
            view.animate().alpha(1.0f).setDuration(150).start();
        } else {
            view.animate().setListener(new VisibilityAnimatorListener(view, visibility))
                    .alpha(0.0f)
                    .setDuration(150)
                    .start();
        }
    }

    @Override
    public void setHasUnreadNews(boolean hasUnread) {
        // Only the fifth tab (index 4) carries the unread badge.
        badgeVisible[4] = hasUnread;
        updateBadges();

    }

    private void updateBadges() {
        for (int i = 0; i < getChildCount(); i++) {
            final FrameLayout layout = (FrameLayout) getChildAt(i);
            ImageView bgIndicator = (ImageView) layout.findViewById(R.id.bottom_navigation_badge);
            // Every tab is updated, so any tab whose flag is still false has its badge hidden.
            bgIndicator.setVisibility(badgeVisible[i] ? View.VISIBLE : View.GONE);
        }
    }
}
