/*
 * Launches MainActivity through the package manager's launcher intent and lays its window out at a
 * fixed 1080 by 1920. It then draws the window into a bitmap, saves that as a PNG, and prints the
 * text of each visible text view in tree order. Native graphics mode makes Canvas drawing produce
 * real pixels.
 */
package ru.renvivia.motivationsimulator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would, from the manifest's launcher intent, writes a picture of the
 * screen to target/screens/main.png and prints the texts on it. Not a test: run it with
 * mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ru.renvivia.motivationsimulator");
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Idling the main looper runs the work posted during startup before the window is
        // measured.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to 1080 by 1920, so layout and the bitmap drawn
        // afterwards use the same bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target/screens/main.png");
        // mkdirs creates the screens folder when it is missing; without it, opening the output
        // stream would fail.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
        System.out.println("Screen written to " + file.getAbsolutePath());
    }

    /**
     * Depth-first walk: a shown text view prints its text, and otherwise a view group's children
     * are visited in child order. isShown also checks ancestors, so text under a hidden parent
     * prints nothing; buttons extend TextView, so their labels print too.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
