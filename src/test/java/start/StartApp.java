/*
 * Starts the app under Robolectric the way a launcher would: it builds the activity that the
 * launch intent names and lets the main looper run for three seconds. While that activity is
 * finishing, it follows the intent the activity started to the next one. The loop stops at the
 * first activity that stays open, or at a finishing one that started nothing. It then prints the
 * visible texts of that screen's view tree, depth first. Last, it draws the screen's window into a
 * bitmap and saves it as a PNG.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.gallara.mobileapp.LocalServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README "Start"): with the local server running, Robolectric creates the
 * Application and starts the launcher activity of the manifest; each screen that finishes at once
 * hands over to the one it started. The texts of the screen that stays are printed and its picture
 * is written to target/start-screen.png.
 */
@RunWith(LocalServerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // The steps after the loop need at least one activity to have started, which only happens
        // when the package declares a launcher activity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            // Running the main looper over three seconds of simulated clock carries out tasks
            // posted with a shorter delay, so a hand-over scheduled at start-up has already
            // happened when isFinishing() is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("Started: " + type.getName() + (screen.isFinishing() ? " (finished)" : ""));
            // getNextStartedActivity hands out the started intents in order and removes each one
            // it returns, so a screen that started several activities is followed only to the
            // first.
            intent = screen.isFinishing() ? shadowOf(screen).getNextStartedActivity() : null;
        }

        View decor = screen.getWindow().getDecorView();
        System.out.println("Texts on the first screen:");
        printTexts(decor);

        // The size comes from the decor view's layout after setup, and createBitmap throws if the
        // width or height is zero.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        File png = new File("target/start-screen.png");
        // This creates target/ under the working directory when it is missing and does nothing
        // when it already exists.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is hidden or gone is skipped together with its whole subtree, so texts
        // inside it are never printed, even when they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
