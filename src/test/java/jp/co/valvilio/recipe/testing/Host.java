package jp.co.valvilio.recipe.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.Robolectric;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import jp.co.valvilio.recipe.activity.MypageActivity;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.presentation.navigation.MenuItem;
import jp.co.valvilio.sdtd.user.ViewIds;
import jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity;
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

    /** Runs the main looper until the condition holds, for at most thirty seconds. */
    public static <T> T await(Callable<T> condition) {
        long end = System.currentTimeMillis() + 30_000;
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

    /**
     * Logs the user in as a user would: my page → its login item → the login module's screens →
     * user name and password typed → login; returns my page once UserSession holds the user.
     */
    public static MypageActivity login(String user, String password) {
        MypageActivity mypage = moduleLogin(user, password);
        await(() -> UserSession.getInstance().isLoggedIn());
        return mypage;
    }

    /**
     * The login module's part of {@link #login}: my page once the module's screens have handed
     * their result back to it (the app's own login then runs on its own).
     */
    public static MypageActivity moduleLogin(String user, String password) {
        MypageActivity mypage = Robolectric.buildActivity(MypageActivity.class).setup().get();
        clickMenu(mypage, MenuItem.LOGIN);
        PasswordLoginActivity form = openPasswordLogin(mypage);
        submitLogin(form, user, password);
        finishLogin(mypage, form);
        return mypage;
    }

    /** Taps the my page menu item. */
    public static void clickMenu(MypageActivity mypage, MenuItem item) {
        ListView list = (ListView) mypage.findViewById(jp.co.valvilio.recipe.R.id.mypage_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == item) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    /**
     * After a screen started the login (its startLogin): opens the module's login screen, and from
     * it the password login (at once with no account on the device, else its other-account link).
     */
    public static PasswordLoginActivity openPasswordLogin(Activity screen) {
        Intent ssoIntent = awaitStarted(screen);
        Activity sso = Robolectric.buildActivity(ssoActivityClass(ssoIntent), ssoIntent).setup().get();
        Intent passwordIntent = await(() -> {
            Intent next = shadowOf(sso).getNextStartedActivity();
            if (next == null && sso.findViewById(ViewIds.user__login).getVisibility() == android.view.View.VISIBLE) {
                sso.findViewById(ViewIds.user__login_other_account).performClick();
                next = shadowOf(sso).getNextStartedActivity();
            }
            return next;
        });
        screens.put(passwordIntent, sso);
        screens.put(ssoIntent, screen);
        PasswordLoginActivity form = Robolectric.buildActivity(PasswordLoginActivity.class, passwordIntent).setup().get();
        shadowOf(form.getApplication()).grantPermissions(android.Manifest.permission.GET_ACCOUNTS);
        return form;
    }

    /** Types the user name and password into the password login and taps login. */
    public static void submitLogin(PasswordLoginActivity form, String user, String password) {
        ((EditText) form.findViewById(ViewIds.user__userid)).setText(user);
        ((EditText) form.findViewById(ViewIds.user__password)).setText(password);
        form.findViewById(ViewIds.user__login).performClick();
    }

    /**
     * Waits until the password login finishes, and hands its result back down to the screen that
     * started the login, as the system would.
     */
    public static void finishLogin(Activity screen, PasswordLoginActivity form) {
        await(() -> form.isFinishing());
        Activity current = form;
        Intent started = form.getIntent();
        while (current != screen) {
            Activity below = screens.remove(started);
            shadowOf(below).receiveResult(started, shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
            idle();
            if (below != screen && !below.isFinishing()) {
                return;
            }
            current = below;
            started = current.getIntent();
        }
    }

    /**
     * After a screen started the logout (its startLogout): opens the login module's logout screen,
     * taps its logout button, confirms in its dialog, and hands its result back to the screen.
     */
    public static void confirmLogout(Activity screen) {
        Intent logoutIntent = awaitStarted(screen);
        jp.co.valvilio.sdtd.user.ui.LogoutActivity logout = Robolectric.buildActivity(
                jp.co.valvilio.sdtd.user.ui.LogoutActivity.class, logoutIntent).setup().get();
        logout.findViewById(ViewIds.user__logout).performClick();
        idle();
        android.support.v4.app.DialogFragment confirm = (android.support.v4.app.DialogFragment)
                logout.getSupportFragmentManager().findFragmentByTag("logout");
        ((android.support.v7.app.AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> logout.isFinishing());
        shadowOf(screen).receiveResult(logoutIntent, shadowOf(logout).getResultCode(), shadowOf(logout).getResultIntent());
        idle();
    }

    /** The text of the login module's error dialog once it shows; the dialog is then closed. */
    public static String loginError(android.support.v7.app.AppCompatActivity screen) {
        android.support.v4.app.DialogFragment shown = await(() -> {
            android.support.v4.app.DialogFragment error = (android.support.v4.app.DialogFragment)
                    screen.getSupportFragmentManager().findFragmentByTag("login.error");
            return error != null && error.getDialog() != null && error.getDialog().isShowing() ? error : null;
        });
        String text = ((android.widget.TextView) shown.getDialog().findViewById(android.R.id.message)).getText().toString();
        shown.dismiss();
        idle();
        return text;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> ssoActivityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Which screen started each login screen's intent, to hand results back down. */
    private static final java.util.Map<Intent, Activity> screens = new java.util.IdentityHashMap<>();

    /** The showing support-library alert dialog, once there is one other than the given ones. */
    public static android.support.v7.app.AlertDialog awaitSupportDialog(android.app.Dialog... seen) {
        return await(() -> {
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            if (!(dialog instanceof android.support.v7.app.AlertDialog) || !dialog.isShowing()) {
                return null;
            }
            for (android.app.Dialog old : seen) {
                if (old == dialog) {
                    return null;
                }
            }
            return (android.support.v7.app.AlertDialog) dialog;
        });
    }

    /** The message a dialog shows. */
    public static String message(android.app.Dialog dialog) {
        return ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The gallery's answer to a pick, as the activity result gives it: a file Uri of a JPEG
     * written to the app's cache dir, whose media-store orientation column reads 0.
     */
    public static Intent galleryPick(android.content.Context context, int width, int height) {
        try {
            java.io.File file = java.io.File.createTempFile("gallery", ".jpg", context.getCacheDir());
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height,
                    java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
            android.net.Uri uri = android.net.Uri.fromFile(file);
            org.robolectric.fakes.RoboCursor orientation = new org.robolectric.fakes.RoboCursor();
            orientation.setColumnNames(java.util.Arrays.asList(android.provider.MediaStore.Images.ImageColumns.ORIENTATION));
            orientation.setResults(new Object[][]{{0}});
            shadowOf(context.getContentResolver()).setCursor(uri, orientation);
            return new Intent().setData(uri);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the item with this title in the showing popup menu. */
    public static void clickPopupItem(String title) {
        android.widget.PopupWindow popup = await(() -> {
            android.widget.PopupWindow window = shadowOf((android.app.Application) org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return window != null && window.isShowing() ? window : null;
        });
        idle();
        ListView list = findList(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((android.view.MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no popup item " + title);
    }

    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** Taps the shown view of the activity whose text is this (a button with no id). */
    public static void clickText(Activity activity, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View view : found) {
            if (view.isShown() && text.equals(String.valueOf(((android.widget.TextView) view).getText()))) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Opens the screen the given one just started, as the system would: the starter pauses. */
    public static <T extends Activity> org.robolectric.android.controller.ActivityController<T> openStarted(
            org.robolectric.android.controller.ActivityController<? extends Activity> starter, Class<T> screen) {
        Intent intent = awaitStarted(starter.get());
        starter.pause();
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Hands a finished screen's result back to the screen that started it, which resumes. */
    public static void returnResult(org.robolectric.android.controller.ActivityController<? extends Activity> starter, Activity finished) {
        await(() -> finished.isFinishing());
        shadowOf(starter.get()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        starter.resume();
        idle();
    }

    /** Starts the app from its launcher until it opens its first screen (the masters are then cached). */
    public static Intent launch() {
        return awaitStarted(Robolectric.buildActivity(jp.co.valvilio.recipe.activity.SplashActivity.class).setup().get());
    }
}
