/*
 * Runs the app once from a JUnit method and records its first screen: the activity named by the
 * package's launch intent, built and set up by Robolectric. After settle(), every text in the
 * visible view tree is printed. The activity window and each still-showing dialog are then drawn
 * into one ARGB_8888 bitmap, which is saved as a PNG. GraphicsMode NATIVE makes Robolectric render
 * real pixels, which the PNG depends on.
 */
package com.example.fanyu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.fanyu.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (not a test): starts the server stand-in, then the app as Android does (App, then the
 * manifest's launcher activity), prints the texts the screen shows and saves it as a PNG
 * (target/start.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws IOException, ClassNotFoundException {
        System.out.println("Server stand-in at " + server.url() + ", app " + App.getApp().getClass().getName());
        Intent launch = App.getApp().getPackageManager().getLaunchIntentForPackage(App.getApp().getPackageName());
        // The class is resolved from the manifest's launcher entry by name; asSubclass throws if
        // that class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        settle();

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a view still 0 wide or high would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        System.out.println("== " + activity.getClass().getSimpleName());
        print(screen);
        screen.draw(canvas);
        // getShownDialogs keeps dialogs that were later dismissed, so only those still showing are
        // printed and drawn.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                System.out.println("== dialog");
                print(window);
                // Centres the dialog on the screen: a 1080-wide screen and a 900-wide dialog shift
                // it right by 90.
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
            }
        }
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first. isShown is false when the view or any ancestor is not visible,
     * so hidden branches are skipped whole. Only non-empty TextView texts, buttons included, are
     * printed.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
