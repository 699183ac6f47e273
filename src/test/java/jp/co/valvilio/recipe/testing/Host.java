package jp.co.valvilio.recipe.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.server.RecipeServer;

/**
 * The host's part in the tests: one replacement server per JVM, that every app host points at
 * (system property recipe.host, set before the app's classes read it), and a wait that runs the
 * main looper while the app's background work talks to the server. Tests keep Android types out
 * of their own fields and lambdas: the helpers here take and return them.
 */
public final class Host {

    private static RecipeServer server;

    private Host() {
    }

    /** The running server, its data reset to the data file's. */
    public static synchronized RecipeServer server() {
        try {
            started().reset();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The running server, started if it was not (the application calls this before the modules
     * that read recipe.host once, at their start, are set up).
     */
    public static synchronized RecipeServer started() {
        try {
            if (server == null) {
                server = new RecipeServer().start();
                System.setProperty("recipe.host", server.baseUrl());
            }
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a stopped server again, on its port. */
    public static void restart(RecipeServer stopped) {
        try {
            stopped.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Process-wide state of the app that a new process starts without: class, static field. */
    private static final String[][] PROCESS_STATE = {
            {"jp.co.valvilio.recipe.infrastructure.pref.AppPrefDao", "dao"},
            {"jp.co.valvilio.recipe.infrastructure.pref.ParamPrefDao", "dao"},
            {"jp.co.valvilio.recipe.infrastructure.pref.CategoryPrefDao", "dao"},
            {"jp.co.valvilio.recipe.infrastructure.pref.LoginPrefDao", "dao"},
            {"jp.co.valvilio.recipe.news.ReadHistoryManager", "instance"},
            {"jp.co.valvilio.recipe.presentation.home2.HomeContentPresenter", "presentableContentChecked"},
    };

    /**
     * The app's process starts again: the singletons that hold a previous application's
     * preferences, and Home's once-per-process check of its prompts, go back to their start
     * (what the app keeps on disk stays).
     */
    public static void relaunch() {
        try {
            for (String[] state : PROCESS_STATE) {
                Field field = Class.forName(state[0]).getDeclaredField(state[1]);
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? (Object) false : null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until Home has made its once-per-process check of the prompts (and shown the one due). */
    public static void awaitHomePromptsChecked() {
        await(() -> {
            Field checked = Class.forName("jp.co.valvilio.recipe.presentation.home2.HomeContentPresenter")
                    .getDeclaredField("presentableContentChecked");
            checked.setAccessible(true);
            return checked.getBoolean(null);
        });
        idle();
    }

    /** The dialog showing now, or null. */
    public static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Waits until no dialog shows. */
    public static void awaitNoDialog() {
        await(() -> showingDialog() == null);
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that the given one starts. */
    public static Intent awaitStarted(Activity activity) {
        return await(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** The showing alert dialog, once there is one other than the given ones. */
    public static AlertDialog awaitDialog(AlertDialog... seen) {
        return await(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog == null || !dialog.isShowing()) {
                return null;
            }
            for (AlertDialog old : seen) {
                if (old == dialog) {
                    return null;
                }
            }
            return dialog;
        });
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static <T> T await(Callable<T> condition) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                T value = condition.call();
                if (value != null && !Boolean.FALSE.equals(value)) {
                    return value;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The showing dialog of any kind (support-library dialogs too), once there is one other than the given ones. */
    public static Dialog awaitAnyDialog(Dialog... seen) {
        return await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) {
                return null;
            }
            for (Dialog old : seen) {
                if (old == dialog) {
                    return null;
                }
            }
            return dialog;
        });
    }

    /** Waits until the activity finishes. */
    public static void awaitFinishing(Activity activity) {
        await(activity::isFinishing);
    }

    /** The position of the list's row that shows the text (its view as the adapter makes it), or -1. */
    public static int rowShowing(AdapterView<?> list, CharSequence text) {
        idle();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (shows(list.getAdapter().getView(i, null, list), text)) {
                return i;
            }
        }
        return -1;
    }

    /** Waits until the list (or grid) has the given number of rows; returns that number. */
    public static int awaitRows(AdapterView<?> list, int count) {
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list.getAdapter().getCount();
    }

    /** Taps the row of the list that shows the text, as the user would (a row with its own click listener takes the tap). */
    public static void clickRowShowing(AdapterView<?> list, CharSequence text) {
        int position = rowShowing(list, text);
        if (position < 0) {
            throw new AssertionError("no row shows " + text);
        }
        View row = list.getAdapter().getView(position, null, list);
        if (row.hasOnClickListeners()) {
            row.performClick();
        } else {
            list.performItemClick(row, position, list.getAdapter().getItemId(position));
        }
        idle();
    }

    /**
     * The child of the group (a row of a RecyclerView, say) that shows the text, once there is one;
     * the clock moves a frame on each try, so that the screen lays its views out.
     */
    public static View awaitChildShowing(ViewGroup group, CharSequence text) {
        return await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return group.getChildAt(i);
                }
            }
            return null;
        });
    }

    /** The first child of the group of the given type, once there is one. */
    public static <T extends View> T awaitChildOf(ViewGroup group, Class<T> type) {
        return await(() -> {
            for (int i = 0; i < group.getChildCount(); i++) {
                if (type.isInstance(group.getChildAt(i))) {
                    return type.cast(group.getChildAt(i));
                }
            }
            return null;
        });
    }

    private static boolean shows(View view, CharSequence text) {
        if (view instanceof TextView && text.toString().equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
