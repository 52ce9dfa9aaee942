package com.brisatia.pearl;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

/** Draws a view into a Bitmap and writes it as PNG under -Dapp.screenshot.dir (default target/screenshots). */
final class Screenshots {
    private Screenshots() {}

    static File save(View view, String name) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draw frames for a while, as the device's renderer does, so running view animations (the grid's items
        // falling in) reach their end. Each frame carries its drawing time, which animations are timed by.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            setDrawingTime(view, SystemClock.uptimeMillis());
            bmp.eraseColor(0);
            view.draw(new Canvas(bmp));
        }
        File dir = new File(System.getProperty("app.screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot " + file + " " + bmp.getWidth() + "x" + bmp.getHeight());
        return file;
    }

    private static void setDrawingTime(View view, long time) throws ReflectiveOperationException {
        Field attachInfoField = View.class.getDeclaredField("mAttachInfo");
        attachInfoField.setAccessible(true);
        Object attachInfo = attachInfoField.get(view);
        Field drawingTime = attachInfo.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        drawingTime.setLong(attachInfo, time);
    }
}
