package com.teldatia.clinician;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Test helper: uses a screen as a finger does. A view is scrolled into sight, must be shown with a
 * size inside its window, and is tapped by a touch at its centre sent through the window, so that
 * whatever lies on top at that point takes it, as on a phone. Text goes only into a field a finger
 * can reach.
 */
public final class Finger {

    /**
     * A WeakHashMap, so views of finished screens are not kept reachable through this map.
     */
    private static final Map<View, Long> LAST_TAPS = new WeakHashMap<>();

    private Finger() {
    }

    /** Taps the view with the id on the activity. */
    public static void tap(Activity activity, int id) {
        tap(SignedInClinician.view(activity, id));
    }

    /** Scrolls the view into sight and touches its centre. */
    public static void tap(View view) {
        Rect shown = reach(view);
        // The app's single-click guard drops a click that comes within half a second of the one
        // before it, timed from when that click ran; so a second tap on a view waits that long
        // after the first tap's end (stamped below, once its click has run).
        Long last = LAST_TAPS.get(view);
        if (last != null && System.currentTimeMillis() - last < 510) {
            // 510 ms leaves 10 ms over the half second. A tap 200 ms after the last one sleeps 310
            // ms first.
            sleep(510 - (System.currentTimeMillis() - last));
        }
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        // The centre comes from getGlobalVisibleRect, which is in window coordinates, the same
        // frame the root's touch dispatch uses.
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0);
        root.dispatchTouchEvent(press);
        // A recycled event must not be touched again.
        press.recycle();
        // 20 ms between down and up keeps this a tap, far short of a long press.
        settle(Duration.ofMillis(20));
        MotionEvent lift = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0);
        root.dispatchTouchEvent(lift);
        lift.recycle();
        // Lists hand a row's click on after the pressed state has shown.
        settle(Duration.ofMillis(150));
        LAST_TAPS.put(view, System.currentTimeMillis());
    }

    /** Taps the field and types the text into it, replacing what it held. */
    public static void type(EditText field, CharSequence text) {
        reach(field);
        field.requestFocus();
        // setText replaces the whole text at once; no key events are sent.
        field.setText(text);
        settle(Duration.ZERO);
    }

    public static void type(Activity activity, int id, CharSequence text) {
        type((EditText) SignedInClinician.view(activity, id), text);
    }

    /**
     * The row at the position of a list (ListView, GridView or RecyclerView), once the app's
     * background work has ended, scrolled into sight as a finger's swipe would, and taken once the
     * work that the scroll started has ended too.
     */
    public static View row(View list, int position) {
        TestApplication.awaitBackgroundWork();
        if (list instanceof AbsListView) {
            AbsListView rows = (AbsListView) list;
            // Scrolls only when the row is off screen, so a visible row keeps its place.
            if (position < rows.getFirstVisiblePosition() || position > rows.getLastVisiblePosition()) {
                rows.setSelection(position);
                settle(Duration.ofMillis(20));
                // The scroll can start a paging load; the row is taken once that has redrawn the list.
                TestApplication.awaitBackgroundWork();
            }
            // getChildAt counts from the first visible row, so the position is offset by it.
            View row = rows.getChildAt(position - rows.getFirstVisiblePosition());
            if (row == null) {
                throw new AssertionError("Row " + position + " of " + name(list) + " is not on screen");
            }
            return row;
        }
        RecyclerView rows = (RecyclerView) list;
        rows.scrollToPosition(position);
        settle(Duration.ofMillis(20));
        TestApplication.awaitBackgroundWork();
        // Null when no holder is laid out for that position after the scroll.
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("Row " + position + " of " + name(list) + " is not on screen");
        }
        return holder.itemView;
    }

    /**
     * Once the app's background work has ended (so the screen has settled after the answers and
     * signals that the test set going), scrolls the view into sight as a finger would, waits again
     * for what that scroll started (a list's paging load) and returns the part of it shown in its
     * window, failing where a finger couldn't reach it: hidden, no size, or outside the window.
     */
    public static Rect reach(View view) {
        TestApplication.awaitBackgroundWork();
        if (!view.isShown()) {
            throw new AssertionError(name(view) + " is not shown");
        }
        // immediate is true so the scroll lands at once instead of animating.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle(Duration.ofMillis(20));
        // A list's own scroll can start its paging load; the touch waits until that has redrawn
        // the rows, as a finger would land on a list that has stopped.
        TestApplication.awaitBackgroundWork();
        Rect shown = new Rect();
        View root = view.getRootView();
        // intersect also trims shown to the window. A part that lies wholly outside the window
        // fails here, as does a view with no size.
        if (view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(shown)
                || !shown.intersect(0, 0, root.getWidth(), root.getHeight()) || shown.isEmpty()) {
            throw new AssertionError(name(view) + " can't be reached: " + view.getWidth() + "x" + view.getHeight()
                    + " px, shown at " + shown.toShortString() + " in a " + root.getWidth() + "x" + root.getHeight() + " px window");
        }
        return shown;
    }

    /** Runs what the screen has queued, letting the clock move on by the time given. */
    public static void settle(Duration time) {
        // idleFor runs the tasks that fall due as the clock moves on; idle then runs whatever
        // those tasks queued for now.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every view of the window, one per line, indented by depth: class, id, size and place in the
     * window in px, and its text; hidden views are marked. For looking at a screen while mending
     * its layout.
     */
    public static String dump(View root) {
        StringBuilder out = new StringBuilder();
        dump(root, 0, out);
        return out.toString();
    }

    /** Saves a picture of the activity's window to target/screens/NAME.png (needs GraphicsMode NATIVE). */
    public static File screenshot(Activity activity, String name) throws IOException {
        settle(Duration.ZERO);
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the window must already be laid out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void dump(View view, int depth, StringBuilder out) {
        int[] at = new int[2];
        // Window coordinates, so the numbers can be compared with the rectangles reach uses.
        view.getLocationInWindow(at);
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName()).append(' ').append(name(view))
                .append(' ').append(view.getWidth()).append('x').append(view.getHeight())
                .append(" @").append(at[0]).append(',').append(at[1]);
        if (view.getVisibility() != View.VISIBLE) {
            out.append(view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        }
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
            if (view instanceof EditText) {
                out.append(" hint=\"").append(((TextView) view).getHint()).append('"');
            }
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), depth + 1, out);
            }
        }
    }

    private static String name(View view) {
        if (view.getId() == View.NO_ID) {
            return view.getClass().getSimpleName();
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return "#" + view.getId();
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers still see it; the tap then goes on without
            // waiting the full time.
            Thread.currentThread().interrupt();
        }
    }
}
