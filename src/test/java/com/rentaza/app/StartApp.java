package com.rentaza.app;

import android.app.Activity;
import android.content.Intent;

import com.rentaza.app.ui.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: the shop server's replacement, then StartActivity as Android's launcher would
 * (twice: the first open and a later one), following each screen it opens and printing the
 * screens with their visible texts. Run with: mvn test -Dtest=StartApp
 */
public class StartApp extends ShopTestBase {

    @Test
    public void start() {
        System.out.println("shop server: " + server.url());
        launch("first open");
        launch("later open");
    }

    private void launch(String title) {
        System.out.println("=== " + title);
        Activity screen = Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        while (screen != null) {
            idle(1500);
            System.out.println("--- " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : ""));
            System.out.println("    " + visibleTexts(screen.getWindow().getDecorView()));
            Intent started = shadowOf(screen).getNextStartedActivity();
            screen = started == null ? null
                    : Robolectric.buildActivity(activityClass(started), started).setup().get();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
