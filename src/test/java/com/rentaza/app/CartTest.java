/*
 * Drives the cart tab of MainActivity under Robolectric using the ShopTestBase helpers, and reads
 * the cart's ExpandableListView by shop (group) and line (child). Each test starts from openCart,
 * which logs in and waits for two shops with three lines. The expected totals fit one price list:
 * line (0,0) costs 12.50 each, line (0,1) costs 159.00, and shop 1's only line costs 29.90. At the
 * start, (0,0) is checked at quantity 2 and shop 1 is checked, so the total is 25.00 + 29.90 =
 * 54.90.
 */
package com.rentaza.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.rentaza.app.ui.MainActivity;
import com.rentaza.app.view.recycle.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CartTest extends ShopTestBase {
    private MainActivity main;
    private ExpandableListView list;

    @Before
    public void openCart() throws Exception {
        loginAs("13800000001", "123456", 0);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_shop);
        list = main.findViewById(R.id.list);
        // Five rows are two shop headers plus three line rows, so both groups are expanded and
        // every row is laid out before any test reads it.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getChildCount() == 5);
    }

    private View group(int g) {
        // getChildAt takes an index among the laid-out rows. Turning a packed position into a flat
        // position therefore finds the right view only while the list sits at its top, as it does
        // throughout these tests; line() relies on the same rule.
        return list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)));
    }

    private View line(int g, int c) {
        return list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)));
    }

    private String total() {
        return text(main.getWindow().getDecorView(), R.id.total_price);
    }

    private boolean allChecked() {
        return main.<CheckBox>findViewById(R.id.out_checkbox).isChecked();
    }

    /** Taps and waits until the server's answer has been drawn. */
    private void tapAndWait(View v, String expectedTotal) {
        v.performClick();
        // The changed total shows that the answer has arrived. The short idle afterwards lets the
        // check boxes and counts from the same answer settle before callers assert on them.
        waitFor(() -> expectedTotal.equals(total()));
        idle(100);
    }

    @Test
    public void cartShowsShopsLinesTotalAndRecommendations() {
        assertEquals("生态加自营店", text(group(0), R.id.dianpu_name));
        assertEquals("烟台红富士苹果", text(line(0, 0), R.id.name_cart));
        assertEquals("5斤装", text(line(0, 0), R.id.name_lable));
        assertEquals("2", text(line(0, 0), R.id.text_num));
        assertEquals("山野好物旗舰店", text(group(1), R.id.dianpu_name));
        assertEquals("￥54.90", total());
        // Line (0,1) starts unchecked, which is why both the all box and shop 0's box are off.
        assertFalse(allChecked());
        assertFalse(((CheckBox) group(0).findViewById(R.id.check_boxf)).isChecked());

        RecyclerView recommended = ((XRecyclerView) main.findViewById(R.id.mXRecyclerView)).getRecyclerView();
        waitFor(() -> main.findViewById(R.id.foryou).getVisibility() == View.VISIBLE && recommended.getAdapter().getItemCount() == 10);
        idle(200);
        // Scrolling far past the end asks for the next recommendation page, which adds three items
        // to the first ten.
        recommended.scrollBy(0, 100000);
        waitFor(() -> recommended.getAdapter().getItemCount() == 13);

        click(main, R.id.jiesuan);
        assertEquals("未开发", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkingLinesShopsAndAllFollowsTheServerAndTheTotal() {
        // Checking (0,1) adds its 159.00: 54.90 + 159.00 = 213.90. With every line now checked,
        // the shop box and the all box both turn on.
        tapAndWait(line(0, 1).findViewById(R.id.check_box), "￥213.90");
        assertTrue(allChecked());
        assertTrue(((CheckBox) group(0).findViewById(R.id.check_boxf)).isChecked());

        tapAndWait(main.findViewById(R.id.out_lin), "￥0.00");
        assertFalse(allChecked());
        assertFalse(((CheckBox) line(1, 0).findViewById(R.id.check_box)).isChecked());

        // The shop box checks only that shop's line, giving 29.90, so the all box stays off.
        tapAndWait(group(1).findViewById(R.id.check_boxf), "￥29.90");
        assertTrue(((CheckBox) line(1, 0).findViewById(R.id.check_box)).isChecked());
        assertFalse(allChecked());

        tapAndWait(main.findViewById(R.id.out_lin), "￥213.90");
        assertTrue(allChecked());

        // A second activity shows the same total, so the checked state outlives the first screen.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(again, R.id.main_tab_shop);
        waitFor(() -> "￥213.90".equals(text(again.getWindow().getDecorView(), R.id.total_price)));
    }

    @Test
    public void quantityChangesThroughTheServerAndIsRefusedOutOfRange() {
        // Each step moves the total by the unit price 12.50: 67.40 at quantity 3, 54.90 at 2 and
        // 42.40 at 1.
        tapAndWait(line(0, 0).findViewById(R.id.add_num), "￥67.40");
        assertEquals("3", text(line(0, 0), R.id.text_num));
        tapAndWait(line(0, 0).findViewById(R.id.sub_num), "￥54.90");
        tapAndWait(line(0, 0).findViewById(R.id.sub_num), "￥42.40");
        assertEquals("1", text(line(0, 0), R.id.text_num));
        assertEquals(130, ((ImageView) line(0, 0).findViewById(R.id.sub_num)).getImageAlpha());

        EditText typed = line(0, 0).findViewById(R.id.text_num);
        // A typed value is sent on the done action. 0 and 51 are each refused with a toast, while
        // 4 gives 42.40 + 3 × 12.50 = 79.90.
        typed.setText("0");
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForToast("购买数量不能小于1");
        typed = line(0, 0).findViewById(R.id.text_num);
        typed.setText("51");
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForToast("库存不足");
        typed = line(0, 0).findViewById(R.id.text_num);
        typed.setText("4");
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "￥79.90".equals(total()));

        typed = line(0, 0).findViewById(R.id.text_num);
        // An empty entry is not taken as a quantity, and the field returns to 4.
        typed.setText("");
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "4".equals(text(line(0, 0), R.id.text_num)));
        ((EditText) line(0, 0).findViewById(R.id.text_num)).setText("");
        tapAndWait(line(0, 0).findViewById(R.id.check_box), "￥29.90");
        assertEquals("4", text(line(0, 0), R.id.text_num));
    }

    @Test
    public void aFailedRecommendationPageIsAskedForAgain() {
        RecyclerView recommended = ((XRecyclerView) main.findViewById(R.id.mXRecyclerView)).getRecyclerView();
        waitFor(() -> recommended.getAdapter().getItemCount() == 10);
        idle(200);
        scrollToTheEndFailingOnce(recommended);
        waitFor(() -> recommended.getAdapter().getItemCount() == 13);
    }

    @Test
    public void editModeDeletesAndMovesOnlyCheckedLinesDroppingEmptiedShops() {
        click(main, R.id.bianji);
        assertEquals("完成", text(main.getWindow().getDecorView(), R.id.bianji));
        assertEquals("删除", text(main.getWindow().getDecorView(), R.id.jiesuan));
        assertEquals(View.VISIBLE, main.findViewById(R.id.go_price).getVisibility());

        // Delete removes the two checked lines, (0,0) and shop 1's only line. Shop 1 is left empty
        // and is dropped, which leaves the unchecked 159.00 line alone and a total of 0.00.
        click(main, R.id.jiesuan);
        waitForToast("删除成功");
        idle(100);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("铸铁炒锅", text(line(0, 0), R.id.name_cart));
        assertEquals("￥0.00", total());

        tapAndWait(line(0, 0).findViewById(R.id.check_box), "￥159.00");
        // Moving the last line out empties the cart, and after switching to home the cart_txt view
        // is gone.
        click(main, R.id.go_price);
        waitForToast("已移入收藏");
        idle(100);
        assertEquals(View.VISIBLE, main.findViewById(R.id.cart_empty).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bottom_layout).getVisibility());
        click(main, R.id.main_tab_home);
        waitFor(() -> main.findViewById(R.id.cart_txt).getVisibility() == View.GONE);
    }
}
