package com.mm.michat;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.framework.tablayout.CommonTabLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would: Robolectric creates MiChatApplication from the manifest (with the backend
 * stand-in as its saved host, see StartPath.SavedBackendHost) and the launcher activity from the launcher intent;
 * then a new user goes through privacy consent, permissions, ChooseSexActivity and the label step to HomeActivity
 * and opens each home tab. Each screen and dialog is printed (class, visible view tree: class, id name, text) and
 * saved as target/screens/NN-Name.png.
 * Run: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StartPath.SavedBackendHost.class)
public class RunApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.aClass(RunApp.class));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final File dir = new File("target/screens");
    private int shot;

    @Test
    public void launch() throws Exception {
        dir.mkdirs();
        StartPath path = new StartPath("1", new StartPath.Observer() {
            @Override
            public void screen(Activity activity) throws Exception {
                print(activity.getClass().getName(), activity.getClass().getSimpleName(), activity, null);
            }

            @Override
            public void dialog(Activity owner, Dialog dialog, String name) throws Exception {
                print(name + " (dialog) over " + owner.getClass().getSimpleName(), name, owner, dialog);
            }
        });
        Activity home = path.toHome(120_000);
        path.run(3_000);
        CommonTabLayout tabs = (CommonTabLayout) StartPath.find(home.getWindow().getDecorView(), "bottomCommonTabsIndicator");
        ViewGroup tabViews = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            JobScreens.touch(tabViews.getChildAt(i));
            path.run(3_000);
            if (path.current() != home) {
                break;
            }
            print("HomeActivity, tab " + (i + 1) + " of " + tabs.getTabCount(), "HomeActivity-tab" + (i + 1), home, null);
        }
        System.out.println("Reached: " + path.reached());
    }

    private void print(String title, String name, Activity activity, Dialog dialog) throws Exception {
        System.out.println();
        System.out.println("== " + title);
        dump(activity.getWindow().getDecorView(), "");
        if (dialog != null) {
            System.out.println("  -- dialog window:");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        File png = screenshot(activity, dialog, new File(dir, String.format("%02d-%s.png", ++shot, name)));
        System.out.println("Screenshot: " + png.getPath());
    }

    /** The activity's window, and a dialog's window over it (dimmed behind, centred) as the screen shows them. */
    static File screenshot(Activity activity, Dialog dialog, File out) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.save();
            canvas.translate((bitmap.getWidth() - d.getWidth()) / 2f, (bitmap.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" id/").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                line.append(" id/0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
