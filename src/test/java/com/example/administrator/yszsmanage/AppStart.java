package com.example.administrator.yszsmanage;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher would, against the backend replacement: the Application from the
 * manifest, then the MAIN/LAUNCHER activity; lets the splash timer run and follows each screen the
 * app opens. Prints the screen it lands on with its visible texts and writes
 * target/screenshots/app-start.png. Not matched by surefire's default includes; run it with
 *   mvn -q test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity a = launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        for (int i = 0; i < 10 && opensAnother(a); i++) {
            System.out.println("Screen: " + a.getClass().getSimpleName());
            a = follow(a);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("Screen: " + a.getClass().getSimpleName());
        System.out.println("Texts: " + texts(a.getWindow().getDecorView()));
        View decor = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File f = new File("target/screenshots/app-start.png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + f);
    }

    /** Lets time pass (timers, answers from the backend) for up to 5 s until the activity opens another. */
    private static boolean opensAnother(Activity a) throws InterruptedException {
        for (int i = 0; i < 50 && shadowOf(a).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        return shadowOf(a).peekNextStartedActivity() != null;
    }
}
