/*
 * Exercises the home tab of MainActivity: a tab strip of categories whose pages are fragments
 * found by tag, the first page's banners, buttons, news ticker, ad and exclusive row, and goods
 * lists that page and refresh. Pages are reached through fragment(tag), which searches nested
 * fragment managers and waits until a view exists. Every launch of another screen is checked
 * through openedUrl, which takes intents in order, so each click that opens a page needs exactly
 * one call. controller is kept so that tests can recreate or destroy the same activity.
 */
package com.rentaza.app;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.rentaza.app.ui.EnhanceTabLayout;
import com.rentaza.app.ui.MainActivity;
import com.rentaza.app.ui.PubWebActivity;
import com.rentaza.app.ui.fragment.EhomeFirstFragment;
import com.rentaza.app.ui.fragment.EhomeSecondFragment;
import com.rentaza.app.ui.fragment.EhomeSubFragment;
import com.rentaza.app.view.HorizontalListView;
import com.rentaza.app.view.StickyScrollView;
import com.rentaza.app.view.recycle.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends ShopTestBase {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openHome() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private Fragment fragment(String tag) {
        // Callers read views from the fragment straight away, so both the fragment and its view
        // must exist.
        waitFor(() -> find(main.getSupportFragmentManager(), tag) != null && find(main.getSupportFragmentManager(), tag).getView() != null);
        return find(main.getSupportFragmentManager(), tag);
    }

    /** The fragment with this tag in the manager or in its fragments' own managers. */
    private static Fragment find(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        for (Fragment f : manager.getFragments()) {
            // A match in the top manager wins. Otherwise the loop goes depth first through each
            // fragment's child manager and stops descending once something is found; the result is
            // null when no manager holds the tag.
            found = found != null ? found : find(f.getChildFragmentManager(), tag);
        }
        return found;
    }

    private String openedUrl() {
        // getNextStartedActivity removes the intent it returns, so the next call sees the next
        // launch.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PubWebActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("adurl");
    }

    private static RecyclerView goods(View root, int id) {
        return ((XRecyclerView) root.findViewById(id)).getRecyclerView();
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** Drags the list down by a thumb's length and lets go. */
    private static void pullDown(ViewGroup v) throws Exception {
        // Touches go down at y 10, move every 30 px from 40 to 1000 (33 moves, each stamped y ms
        // later) and lift at 1000, all at x 50.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 40; y <= 1000; y += 30) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, 1000, 0));
        endAnimations(v);
    }

    /** Ends the running view animations below the layout, as the frames of a screen would. */
    private static void endAnimations(ViewGroup layout) throws Exception {
        // onAnimationEnd is protected on View, so it is reached by reflection; only direct
        // children with an attached animation are ended.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getAnimation() != null) {
                end.invoke(layout.getChildAt(i));
            }
        }
    }

    @Test
    public void homeBuildsCategoryTabsAndOpensSearchMoreAndMessages() {
        EnhanceTabLayout tabs = main.findViewById(R.id.enhance_tab_layout);
        // The tabs come from loaded data; the first page is tagged F10 and tab 2's page F12.
        waitFor(() -> tabs.getTabLayout().getTabCount() == 4);
        assertEquals("家居", tabs.getTabLayout().getTabAt(2).getText().toString());
        assertTrue(fragment("F10") instanceof EhomeFirstFragment);
        tabs.getTabLayout().getTabAt(2).select();
        assertTrue(fragment("F12") instanceof EhomeSecondFragment);
        // There is no login in this test, so the message badge stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.msg_txt).getVisibility());

        click(main, R.id.edttextc);
        assertEquals("https://dev.shop.example/mobile/index/index.html#/Search", openedUrl());
        click(main, R.id.morn_fenlei);
        // The more-categories button moves the main pager to page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
    }

    @Test
    public void homeComesBackAfterAnotherTabWithTheMessageBadge() throws Exception {
        loginAs("13800000001", "123456", 0);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Leaving home for another tab and coming back must rebuild the tabs and show the first
        // page again, now with the badge that the login enables.
        click(main, R.id.main_tab_my);
        idle(1000);
        click(main, R.id.main_tab_home);
        EnhanceTabLayout tabs = main.findViewById(R.id.enhance_tab_layout);
        waitFor(() -> tabs.getTabLayout().getTabCount() == 4 && fragment("F10").getView().isShown());
        waitFor(() -> main.findViewById(R.id.msg_txt).getVisibility() == View.VISIBLE);
    }

    @Test
    public void firstTabShowsBannersButtonsNewsAdAndExclusiveItems() {
        View first = fragment("F10").getView();
        RadioGroup dots = first.findViewById(R.id.product_radiogroup);
        waitFor(() -> dots.getChildCount() == 3);
        // Dot ids equal page indexes, so id 0 marks the first banner.
        assertEquals(0, dots.getCheckedRadioButtonId());
        ViewPager banners = first.findViewById(R.id.product_viewpager);
        idle(100);
        for (int i = 0; i < banners.getChildCount(); i++) {
            // The pager keeps neighbouring pages laid out off screen; the child at left 0 is the
            // page on show.
            if (banners.getChildAt(i).getLeft() == 0) {
                banners.getChildAt(i).performClick();
            }
        }
        assertEquals("https://shop.example/mobile/index/index.html#/activity?id=1", openedUrl());
        // Five seconds of main looper time lets the banner advance, moving both page and dot to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, banners.getCurrentItem());
        assertEquals(1, dots.getCheckedRadioButtonId());

        GridView buttons = first.findViewById(R.id.gview);
        waitFor(() -> buttons.getAdapter() != null);
        assertEquals("签到", text(buttons.getAdapter().getView(0, null, buttons), R.id.text));
        // With no login, the token part of the red-packet link is the text null.
        buttons.performItemClick(null, 1, 1);
        assertEquals("https://shop.example/mobile/redpacket?token=null", openedUrl());

        TextSwitcher news = first.findViewById(R.id.home_ts);
        waitFor(() -> news.getCurrentView() != null && ((TextView) news.getCurrentView()).length() > 0);
        String shown = ((TextView) news.getCurrentView()).getText().toString();
        news.performClick();
        // The ticker may be on any headline, so the expected article id follows the text read
        // before the click: 31, 33, or 34 for any other.
        int article = shown.equals("年货节全场满减") ? 31 : shown.equals("新用户注册送红包") ? 33 : 34;
        assertEquals("https://shop.example/mnewsdetail-" + article + ".html", openedUrl());

        // The ad is clicked only after its image has loaded as a bitmap.
        waitFor(() -> ((android.widget.ImageView) first.findViewById(R.id.banner_fire)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        click(main, R.id.banner_fire);
        assertEquals("https://shop.example/mobile/index/index.html#/activity?id=2", openedUrl());

        HorizontalListView exclusive = first.findViewById(R.id.id_horizontalScrollView);
        // The horizontal list's first child is the row that holds the three exclusive items.
        ViewGroup row = (ViewGroup) exclusive.getChildAt(0);
        waitFor(() -> row.getChildCount() == 3);
        assertEquals("简介:每日十点", text(row.getChildAt(2), R.id.item_ehome_txtsub));
        row.getChildAt(0).performClick();
        assertEquals("https://shop.example/mobile/index/index.html#/shop?id=1", openedUrl());
    }

    @Test
    public void homeComesBackWhenTheSystemCreatesTheScreenAgain() {
        EnhanceTabLayout tabs = main.findViewById(R.id.enhance_tab_layout);
        waitFor(() -> tabs.getTabLayout().getTabCount() == 4);
        waitFor(() -> count(goods(fragment("F1").getView(), R.id.mXRecyclerView)) == 10);
        tabs.getTabLayout().getTabAt(2).select();
        waitFor(() -> count(goods(fragment("F12").getView(), R.id.mXRecyclerView2)) == 6);

        // recreate destroys and rebuilds the activity, as the system does; the tabs, the first
        // page and its first goods page must all come back.
        main = controller.recreate().get();
        EnhanceTabLayout again = main.findViewById(R.id.enhance_tab_layout);
        waitFor(() -> again.getTabLayout().getTabCount() == 4 && fragment("F10").getView().isShown());
        waitFor(() -> count(goods(fragment("F1").getView(), R.id.mXRecyclerView)) == 10);
    }

    @Test
    public void newsTickerStopsWithTheScreen() {
        TextSwitcher news = fragment("F10").getView().findViewById(R.id.home_ts);
        waitFor(() -> news.getCurrentView() != null && ((TextView) news.getCurrentView()).length() > 0);
        controller.pause().stop().destroy();
        // The text is read after destroy, so a switch during teardown does not count. It must be
        // unchanged 4.5 s later, which means the ticker has stopped.
        CharSequence shown = ((TextView) news.getCurrentView()).getText();
        idle(4500);
        assertEquals(shown, ((TextView) news.getCurrentView()).getText());
    }

    @Test
    public void goodsTabsPageUntilTheLastPageAndPullDownReloadsTheFirst() throws Exception {
        RecyclerView hot = goods(fragment("F1").getView(), R.id.mXRecyclerView);
        waitFor(() -> count(hot) == 10);
        idle(300);
        // The first page holds 10 items, and the next page adds 3 after one failed request. A
        // further scroll at 13 loads nothing more.
        scrollToTheEndFailingOnce(hot);
        waitFor(() -> count(hot) == 13);
        hot.scrollBy(0, 100000);
        idle(300);
        assertEquals(13, count(hot));

        hot.scrollToPosition(0);
        idle(300);
        // Pulling at the top reloads the first page, replacing the 13 items with 10.
        pullDown((ViewGroup) hot.getParent());
        waitFor(() -> count(hot) == 10);

        View first = fragment("F10").getView();
        // banner4 selects tab 3 of the first page's strip, tagged F4, whose list loads 10 goods.
        first.findViewById(R.id.banner4).performClick();
        EhomeSubFragment newest = (EhomeSubFragment) fragment("F4");
        RecyclerView list = goods(newest.getView(), R.id.mXRecyclerView);
        waitFor(() -> count(list) == 10);
        assertEquals(3, ((TabLayout) ((com.rentaza.app.view.EnhanceTabLayoutRed) first.findViewById(R.id.enhance_tab_layout)).getTabLayout()).getSelectedTabPosition());

        StickyScrollView scroll = first.findViewById(R.id.scrolview1);
        // Scrolling 800 px shows the back-to-top button, and clicking it returns the scroll to 0.
        scroll.scrollTo(0, 800);
        assertEquals(View.VISIBLE, first.findViewById(R.id.goTopBtn).getVisibility());
        first.findViewById(R.id.goTopBtn).performClick();
        assertEquals(0, scroll.getScrollY());
    }

    @Test
    public void goodsCellShowsBadgeShippingLabelsPriceAndOpensTheGoods() {
        RecyclerView hot = goods(fragment("F1").getView(), R.id.mXRecyclerView);
        waitFor(() -> count(hot) == 10 && hot.getChildCount() > 0);
        View cell = null;
        for (int i = 0; i < 10 && cell == null; i++) {
            // Holders exist only for laid-out rows, so each position is scrolled into view before
            // lookup. The search stops at the first match or after ten positions.
            hot.scrollToPosition(i);
            idle(50);
            RecyclerView.ViewHolder h = hot.findViewHolderForAdapterPosition(i);
            if (h != null && text(h.itemView, R.id.prodcut_title_textview).trim().equals("烟台红富士苹果")) {
                cell = h.itemView;
            }
        }
        assertNotNull(cell);
        Drawable[] badge = ((TextView) cell.findViewById(R.id.product_tradetype_textview)).getCompoundDrawables();
        // Index 0 is the left compound drawable, which carries the trade-type badge.
        assertNotNull(badge[0]);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.shop_baoyou).getVisibility());
        assertEquals(3, ((LabelsView) cell.findViewById(R.id.labels)).getChildCount());
        assertEquals("￥12.50", text(cell, R.id.item_price));
        assertEquals("320人付款", text(cell, R.id.item_trade));
        cell.performClick();
        assertEquals("https://shop.example/mobile/index/index.html#/goodsDetail?goodsId=1", openedUrl());
    }

    @Test
    public void categoryTabShowsAdsSubCategoriesWithMoreHotSaleAndGoods() throws Exception {
        EnhanceTabLayout tabs = main.findViewById(R.id.enhance_tab_layout);
        waitFor(() -> tabs.getTabLayout().getTabCount() == 4);
        tabs.getTabLayout().getTabAt(2).select();
        View home = fragment("F12").getView();
        GridView subs = home.findViewById(R.id.gview2);
        // The page is ready once the sub-category grid has an adapter and both the hot row and the
        // goods list are visible.
        waitFor(() -> subs.getAdapter() != null && home.findViewById(R.id.lin_hos).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.lin_liebiao).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.lin_viewpage).getVisibility());
        assertEquals(8, subs.getAdapter().getCount());
        // The eighth cell is the more cell, built fresh by getView; its later click still switches
        // the main pager, so the adapter itself attaches the listener.
        View more = subs.getAdapter().getView(7, null, subs);
        assertEquals("更多", text(more, R.id.text));
        ViewGroup hot = (ViewGroup) ((HorizontalListView) home.findViewById(R.id.id_horizontalScrollView2)).getChildAt(0);
        assertEquals(6, hot.getChildCount());
        assertEquals("防滑衣架20只", text(hot.getChildAt(0), R.id.item_ehome_txtname));
        assertEquals(6, count(goods(home, R.id.mXRecyclerView2)));
        offline();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) goods(home, R.id.mXRecyclerView2).getParent();
        // While offline, the pull starts refreshing and then stops, and the six goods are kept.
        pullDown(refresh);
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(6, count(goods(home, R.id.mXRecyclerView2)));
        online();
        more.performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());

        tabs.getTabLayout().getTabAt(3).select();
        GridView digital = fragment("F13").getView().findViewById(R.id.gview2);
        waitFor(() -> digital.getAdapter() != null);
        // Tab 3's page, F13, shows three sub-category cells.
        assertEquals(3, digital.getAdapter().getCount());
    }
}
