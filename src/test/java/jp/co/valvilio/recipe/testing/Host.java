package jp.co.valvilio.recipe.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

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

    /** Taps the my page menu item, once the menu shows it (after a login, once it was redrawn). */
    public static void clickMenu(MypageActivity mypage, MenuItem item) {
        ListView list = (ListView) mypage.findViewById(jp.co.valvilio.recipe.R.id.mypage_list);
        int position = await(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i) == item) {
                    return i;
                }
            }
            return null;
        });
        list.performItemClick(null, position, position);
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

    /** The view with the id, once the activity shows one. */
    public static View awaitView(Activity activity, int id) {
        return await(() -> activity.findViewById(id));
    }

    /** The showing alert dialog other than the given ones, once there is one that is not a progress dialog. */
    public static AlertDialog awaitMessage(AlertDialog... seen) {
        return await(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            boolean old = dialog == null || !dialog.isShowing() || dialog instanceof android.app.ProgressDialog;
            for (AlertDialog each : seen) {
                old |= each == dialog;
            }
            return old ? null : dialog;
        });
    }

    /** Waits until the view is visible. */
    public static void awaitShown(View view) {
        await(() -> view.getVisibility() == View.VISIBLE);
    }

    /** Waits until the list holds the given number of rows. */
    public static void awaitRows(RecyclerView list, int count) {
        await(() -> list.getAdapter().getItemCount() == count);
    }

    /** The row at the position, scrolled into view as the user would scroll. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        return await(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }

    /** Flicks the list down to its last row, as the user would. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100 * Math.max(1, list.getHeight()));
        idle();
    }

    /** The page the web view shows, once it was given one (loadDataWithBaseURL). */
    public static ShadowWebView.LoadDataWithBaseURL awaitPage(WebView web) {
        return await(() -> shadowOf(web).getLastLoadDataWithBaseURL());
    }

    /**
     * A JPEG picture in the device's gallery, as a picker hands it back: its content URI, which
     * the content resolver opens and whose MediaStore row gives an orientation of 0.
     */
    public static Uri galleryImage(Context context, String name, int width, int height) {
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                picture.setRGB(x, y, (x * 255 / width) << 16 | (y * 255 / height) << 8 | 0x60);
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "jpg", jpeg);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Uri uri = Uri.parse("content://jp.co.valvilio.recipe.testing.gallery/images/" + name);
        byte[] bytes = jpeg.toByteArray();
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        shadowOf(context.getContentResolver()).setCursor(uri, new OrientationCursor());
        return uri;
    }

    /** A gallery picture's MediaStore row: one row, its orientation 0. */
    private static class OrientationCursor extends BaseCursor {
        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean moveToFirst() {
            return true;
        }

        @Override
        public int getColumnIndex(String column) {
            return MediaStore.Images.ImageColumns.ORIENTATION.equals(column) ? 0 : -1;
        }

        @Override
        public int getInt(int column) {
            return 0;
        }

        @Override
        public void close() {
        }
    }
}
