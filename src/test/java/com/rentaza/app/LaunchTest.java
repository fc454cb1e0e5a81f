package com.rentaza.app;

import com.rentaza.app.ui.FirstStartAppActivity;
import com.rentaza.app.ui.MainActivity;
import com.rentaza.app.ui.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class LaunchTest extends ShopTestBase {

    @Test
    public void firstOpenShowsGuideThenHomeAndLaterOpensGoStraightHome() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        FirstStartAppActivity guide = next(start, FirstStartAppActivity.class);
        assertTrue(start.isFinishing());
        click(guide, R.id.guide_start);
        MainActivity main = next(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
        idle(500);
        assertTrue(visibleTexts(main.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("分类", "购物车", "我的")));

        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        next(again, MainActivity.class);
        assertTrue(again.isFinishing());
    }
}
