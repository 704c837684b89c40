/*
 * Runs under Robolectric with native graphics, so drawing the decor view into a bitmap gives real
 * pixels. The test finds the launcher activity through the package manager. launch then builds
 * each activity through its full lifecycle and drains the main looper before the next step. The
 * loop keeps taking the intents the current activity started until none is left, and printText
 * walks the final view tree. The base URL property must be set before the first launch, and the
 * server is stopped in a finally block whatever happens.
 */
package com.garsanex.furi.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garsanex.furi.util.FetchProvider;
import com.garsanex.stubs.server.MusicApiServer;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: plays the host's part the way a device would. It starts the stand-in API server, points the app's
 * base URL setting at it, launches the activity the manifest names as launcher with the real App, follows every
 * activity the app starts, then prints the text of the screen it reaches and writes a PNG screenshot of it to
 * target/start-screen.png. Run by {@code mvn -Pstart test}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MusicApiServer server = MusicApiServer.start(0, Path.of(System.getProperty("furi.stubServerDir")));
        System.setProperty(FetchProvider.BASE_URL_PROPERTY, server.baseUrl());
        try {
            // The intent is limited to the app's own package; get(0) throws if the manifest
            // declares no launcher activity.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
            ResolveInfo info = ApplicationProvider.getApplicationContext().getPackageManager()
                    .queryIntentActivities(launcher, 0).get(0);
            // setClassName changes launcher itself and returns it, so intent and launcher are the
            // same object.
            Intent intent = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            Activity activity = launch(intent);
            // Each pass pops the next intent recorded by the current activity's shadow. An intent
            // without an explicit component ends the walk, because it names no class to load.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null
                    && next.getComponent() != null; ) {
                activity = launch(next);
            }
            View root = activity.getWindow().getDecorView().getRootView();
            System.out.println("Screen: " + activity.getClass().getName());
            printText(root);
            // Math.max keeps both sizes at least 1, because createBitmap rejects a zero width or
            // height.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // A relative path resolves against the working directory of the test JVM.
            String screenshot = System.getProperty("furi.screenshot", "target/start-screen.png");
            try (OutputStream out = new FileOutputStream(screenshot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + screenshot);
        } finally {
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs tasks posted during setup, so the screen reflects them before the next
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void printText(View view) {
        // Skips a view and its whole subtree when the view is not shown or has no on-screen area.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
