/*
 * Checks the category tab of MainActivity. A left RecyclerView of top categories drives a right
 * list of titled sections, each holding a GridView of sub-categories; the tab's search box and
 * message badge are checked too. Rows are looked up with findViewHolderForAdapterPosition, so they
 * must already be laid out, and a missing holder ends the test with a NullPointerException.
 */
package com.rentaza.app;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.rentaza.app.ui.MainActivity;
import com.rentaza.app.ui.PubWebActivity;
import com.rentaza.app.view.recycle.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CategoryTest extends ShopTestBase {

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean highlighted(View row) {
        // The cast fails unless the background is a ColorDrawable. A highlighted row is opaque
        // white with its icon shown.
        return ((ColorDrawable) row.getBackground()).getColor() == 0xffffffff
                && row.findViewById(R.id.image_icons).getVisibility() == View.VISIBLE;
    }

    private static String sections(RecyclerView right) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < right.getAdapter().getItemCount(); i++) {
            View section = right.findViewHolderForAdapterPosition(i).itemView;
            GridView grid = section.findViewById(R.id.gview);
            s.append(text(section, R.id.list_text2)).append(':');
            for (int j = 0; j < grid.getAdapter().getCount(); j++) {
                // Cells come from the adapter's getView with no recycled view, so the text is read
                // even when the grid has laid out no children. Each item gets a trailing space and
                // each title a colon, so two sections read "A:x y B:z", and trim drops only the
                // last space.
                s.append(text(grid.getAdapter().getView(j, null, grid), R.id.text)).append(' ');
            }
        }
        return s.toString().trim();
    }

    @Test
    public void leftRowsSwitchTheRightSideAndTheHighlight() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_fenlei);
        RecyclerView left = main.findViewById(R.id.left_class_recyvler);
        RecyclerView right = ((XRecyclerView) main.findViewById(R.id.right_class_recyvler)).getRecyclerView();
        // Without login, three top categories load and the first one shows two sections.
        waitFor(() -> left.getAdapter() != null && left.getChildCount() == 3 && right.getChildCount() == 2);
        assertEquals("生鲜", text(row(left, 0), R.id.list_text));
        assertEquals(true, highlighted(row(left, 0)));
        assertEquals("水果:苹果 柑橘 蔬菜:叶菜", sections(right));

        row(left, 1).performClick();
        // The idle lets the right side rebind before it is read; the row clicked earlier loses its
        // highlight.
        idle(100);
        assertEquals(false, highlighted(row(left, 0)));
        assertEquals(true, highlighted(row(left, 1)));
        assertEquals("厨具:锅具 刀具 收纳:收纳盒 衣架 置物架", sections(right));

        row(left, 2).performClick();
        idle(100);
        assertEquals(false, highlighted(row(left, 1)));
        assertEquals(true, highlighted(row(left, 2)));
        assertEquals("手机配件:数据线", sections(right));
    }

    @Test
    public void searchBoxOpensTheSearchPageAndTheBadgeFollowsMessages() throws Exception {
        loginAs("13800000001", "123456", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_fenlei);
        // Two levels above the left list is the view that holds both the search box and the badge;
        // the badge shows after login.
        View fenlei = (View) main.findViewById(R.id.left_class_recyvler).getParent().getParent();
        waitFor(() -> fenlei.findViewById(R.id.msg_txt).getVisibility() == View.VISIBLE);
        fenlei.findViewById(R.id.edttextc).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PubWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://dev.shop.example/mobile/index/index.html#/Search", intent.getStringExtra("adurl"));
    }
}
