package jp.co.valvilio.recipe.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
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
            if (server == null) {
                server = new RecipeServer().start();
                System.setProperty("recipe.host", server.baseUrl());
            }
            server.reset();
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

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    /** The texts of the activity's screen, once it is loaded (no progress dialog) and they hold the given ones in this order. */
    public static List<String> awaitTexts(Activity activity, String... inOrder) {
        return await(() -> shownInOrder(activity, inOrder));
    }

    /** After a tap that empties the list and loads it anew: the screen's texts, once the list holds items again and the texts. */
    public static List<String> awaitReloaded(Activity activity, RecyclerView list, String... inOrder) {
        return await(() -> list.getAdapter().getItemCount() == 0 ? null : shownInOrder(activity, inOrder));
    }

    /** Scrolls the list to its end (a next page loads on scroll) until the screen shows the texts. */
    public static List<String> scrollUntilTexts(Activity activity, RecyclerView list, String... inOrder) {
        return await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shownInOrder(activity, inOrder);
        });
    }

    private static List<String> shownInOrder(Activity activity, String... inOrder) {
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest instanceof ProgressDialog && latest.isShowing()) {
            return null;
        }
        List<String> texts = texts(activity.getWindow().getDecorView());
        int next = 0;
        for (String shown : texts) {
            if (next < inOrder.length && shown.equals(inOrder[next])) {
                next++;
            }
        }
        return next == inOrder.length ? texts : null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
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
}
