package jp.co.valvilio.recipe.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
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

    /** The showing support-library alert dialog, once there is one other than the given ones. */
    public static android.support.v7.app.AlertDialog awaitCompatDialog(Dialog... seen) {
        return await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (!(dialog instanceof android.support.v7.app.AlertDialog) || !dialog.isShowing()
                    || Arrays.asList(seen).contains(dialog)) {
                return null;
            }
            return (android.support.v7.app.AlertDialog) dialog;
        });
    }

    /** The activity's dialog fragment of this tag, once it shows its dialog. */
    public static DialogFragment awaitDialogFragment(FragmentActivity activity, String tag) {
        return await(() -> {
            DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing() ? fragment : null;
        });
    }

    /** The activity's view of this id, once it is shown (the first one, where several have it). */
    @SuppressWarnings("unchecked")
    public static <V extends View> V awaitView(Activity activity, int id) {
        return (V) await(() -> {
            View view = activity.findViewById(id);
            return view != null && view.isShown() ? view : null;
        });
    }

    /** The texts shown in the view and the views inside it, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts of the activity's view of this id, once it shows some. */
    public static List<String> awaitTexts(Activity activity, int id) {
        return await(() -> {
            View view = activity.findViewById(id);
            List<String> texts = view != null && view.isShown() ? texts(view) : null;
            return texts == null || texts.isEmpty() ? null : texts;
        });
    }

    /** The texts of the view, once they are the expected ones. */
    public static List<String> awaitTexts(View view, List<String> expected) {
        try {
            return await(() -> texts(view).equals(expected) ? expected : null);
        } catch (AssertionError e) {
            throw new AssertionError("expected " + expected + " but was " + texts(view));
        }
    }

    /** A tap on the list's row at this position (laid out), as the list reports it. */
    public static void clickRow(AbsListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        idle();
    }

    /** A swipe from right to left by one page; returns the page then shown. */
    public static int swipe(ViewPager pager) {
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth());
        pager.endFakeDrag();
        idle();
        return pager.getCurrentItem();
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
