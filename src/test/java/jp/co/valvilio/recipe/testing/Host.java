package jp.co.valvilio.recipe.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import javax.imageio.ImageIO;

import jp.co.valvilio.recipe.activity.FavoriteFolderListActivity;
import jp.co.valvilio.recipe.activity.FavoriteRecipeListActivity;
import jp.co.valvilio.recipe.activity.MypageActivity;
import jp.co.valvilio.recipe.activity.RecipeArticleActivity;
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

    /** The showing alert dialog, once there is one other than the given ones and a loading one. */
    public static AlertDialog awaitDialog(AlertDialog... seen) {
        return await(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog == null || !dialog.isShowing() || dialog instanceof ProgressDialog) {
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

    /** Opens the recipe's screen and lets it load (its title shown, its loads ended). */
    public static RecipeArticleActivity openRecipe(long recipeId) {
        RecipeArticleActivity article = Robolectric.buildActivity(RecipeArticleActivity.class,
                RecipeArticleActivity.createIntent(recipeId)).setup().get();
        awaitView(article, jp.co.valvilio.recipe.R.id.recipe_title_text);
        awaitQuiet();
        return article;
    }

    /** Opens the favourites tab and, from it, the folder of that name. */
    public static FavoriteRecipeListActivity openFolder(String name) {
        FavoriteFolderListActivity tab = Robolectric.buildActivity(FavoriteFolderListActivity.class).setup().get();
        ListView list = (ListView) tab.findViewById(jp.co.valvilio.recipe.R.id.favorite_tag_list_view);
        awaitText(list, name);
        clickRowShowing(list, name);
        return (FavoriteRecipeListActivity) open(awaitStarted(tab));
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

    /**
     * Runs the service of this class that the app started, as the system runs an IntentService
     * (its onHandleIntent on a worker thread, not the main thread), and waits until it is done.
     */
    public static <T extends android.app.IntentService> T runStartedService(Class<T> service) {
        Intent intent = await(() -> {
            Intent next;
            while ((next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (service.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            return null;
        });
        org.robolectric.android.controller.IntentServiceController<T> controller =
                Robolectric.buildIntentService(service, intent).create();
        Thread worker = new Thread(() -> {
            try {
                java.lang.reflect.Method handle = service.getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                handle.invoke(controller.get(), intent);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, service.getSimpleName());
        worker.start();
        await(() -> !worker.isAlive());
        return controller.destroy().get();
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

    /** Builds and starts the screen that the intent names, as the system would. */
    public static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper on for the given milliseconds (delayed posts fall due). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The view of the given fragment class (a Home tab's page), once it has one. */
    public static View page(Activity activity, Class<?> fragmentClass) {
        return await(() -> {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragmentClass.isInstance(fragment) && fragment.getView() != null) {
                    return fragment.getView();
                }
            }
            return null;
        });
    }

    /** The shown text view under root that reads the given text, once there is one. */
    public static TextView awaitText(View root, String text) {
        return await(() -> findText(root, text));
    }

    /** The group's child at the index, once it has one. */
    public static View awaitChild(View group, int index) {
        return await(() -> ((ViewGroup) group).getChildCount() > index ? ((ViewGroup) group).getChildAt(index) : null);
    }

    /** The first view of the given type under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    /** The view with the id, once the activity shows one. */
    public static View awaitView(Activity activity, int id) {
        return await(() -> activity.findViewById(id));
    }

    /** Waits until the view is visible. */
    public static void awaitShown(View view) {
        await(() -> view.getVisibility() == View.VISIBLE);
    }

    /** Waits until the list holds the given number of rows. */
    public static void awaitRows(RecyclerView list, int count) {
        await(() -> list.getAdapter().getItemCount() == count);
    }

    /**
     * The row at the position, scrolled into view as the user would scroll: again while it is not
     * there (a late load or ad can lay the list out anew and move it away).
     */
    public static View row(RecyclerView list, int position) {
        return await(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                list.scrollToPosition(position);
                return null;
            }
            return holder.itemView;
        });
    }

    /**
     * Starts the app again as a new process would (an app restart): the process's singletons
     * forgotten, the files and preferences the last one left kept.
     */
    public static void restartApp() {
        org.robolectric.RuntimeEnvironment.getApplication().onCreate();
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

    /**
     * The showing support-library alert dialog, once there is one other than the given ones (the
     * last shown of them: a plain dialog shown later, such as the recipe screen's swipe guide,
     * does not hide it).
     */
    public static android.support.v7.app.AlertDialog awaitSupportDialog(android.app.Dialog... seen) {
        return await(() -> {
            android.app.Dialog dialog = null;
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof android.support.v7.app.AlertDialog && shown.isShowing()) {
                    dialog = shown;
                }
            }
            if (dialog == null) {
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

    /** The activity's dialog fragment of this tag, once it shows its dialog. */
    public static android.support.v4.app.DialogFragment awaitDialogFragment(FragmentActivity activity, String tag) {
        return await(() -> {
            android.support.v4.app.DialogFragment fragment = (android.support.v4.app.DialogFragment)
                    activity.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing() ? fragment : null;
        });
    }

    /** A swipe from right to left by one page; returns the page then shown. */
    public static int swipe(android.support.v4.view.ViewPager pager) {
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth());
        pager.endFakeDrag();
        idle();
        return pager.getCurrentItem();
    }

    /** The list of the popup window that shows last (a popup menu's items), once one shows. */
    public static ListView awaitPopupList() {
        return await(() -> {
            android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() ? listIn(popup.getContentView()) : null;
        });
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /**
     * Waits until the app's background work has ended (no RxJava io thread at work for a while)
     * and the main looper has run what it posted, so that nothing of one test reaches the next.
     */
    public static void awaitQuiet() {
        int[] quietChecks = {0};
        await(() -> {
            boolean busy = Thread.getAllStackTraces().keySet().stream().anyMatch(thread ->
                    thread.getName().startsWith("RxIoScheduler") && thread.getState() == Thread.State.RUNNABLE);
            quietChecks[0] = busy ? 0 : quietChecks[0] + 1;
            return quietChecks[0] >= 5;
        });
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

    /** Drags a list row by its handle onto the place of another row, as a finger would. */
    public static void drag(android.support.v7.widget.RecyclerView list, android.view.View handle, android.view.View onto) {
        int[] base = new int[2];
        int[] from = new int[2];
        int[] to = new int[2];
        list.getLocationInWindow(base);
        handle.getLocationInWindow(from);
        onto.getLocationInWindow(to);
        float x = from[0] - base[0] + handle.getWidth() / 2f;
        float y = from[1] - base[1] + handle.getHeight() / 2f;
        float endY = to[1] - base[1] + onto.getHeight();
        long down = android.os.SystemClock.uptimeMillis();
        touch(list, down, android.view.MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            touch(list, down, android.view.MotionEvent.ACTION_MOVE, x, y + (endY - y) * step / 10);
        }
        touch(list, down, android.view.MotionEvent.ACTION_UP, x, endY);
    }

    private static void touch(android.view.View view, long down, int action, float x, float y) {
        android.view.MotionEvent event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    /** Lets this much time pass on the main looper, running what falls due (a user's pause). */
    public static void pause(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Process-wide state of the app that a new process starts without: class, static field. */
    private static final String[][] PROCESS_STATE = {
            {"jp.co.valvilio.recipe.infrastructure.pref.AppPrefDao", "dao"},
            {"jp.co.valvilio.recipe.infrastructure.pref.ParamPrefDao", "dao"},
            {"jp.co.valvilio.recipe.infrastructure.pref.CategoryPrefDao", "dao"},
            {"jp.co.valvilio.recipe.infrastructure.pref.LoginPrefDao", "dao"},
            {"jp.co.valvilio.recipe.infrastructure.database.DatabaseHelper", "self"},
            {"jp.co.valvilio.recipe.infrastructure.database.LatestSeenDao", "dao"},
            {"jp.co.valvilio.recipe.infrastructure.database.SearchHistoryDao", "dao"},
            {"jp.co.valvilio.recipe.infrastructure.database.FavoriteRecipeDao", "dao"},
            {"jp.co.valvilio.recipe.infrastructure.cache.CacheDao", "dao"},
            {"jp.co.valvilio.recipe.news.ReadHistoryManager", "instance"},
            {"jp.co.valvilio.sdtd.user.tokencache.TokenCacheOpenHelper", "instance"},
            {"jp.co.valvilio.recipe.presentation.home2.HomeContentPresenter", "presentableContentChecked"},
            // Firebase's stores, bound to the previous application's preferences
            {"com.google.firebase.messaging.FirebaseMessaging", "store"},
            {"com.google.firebase.messaging.TopicsStore", "topicsStoreWeakReference"},
            {"com.google.firebase.heartbeatinfo.HeartBeatInfoStorage", "instance"},
            {"com.google.android.datatransport.runtime.TransportRuntime", "instance"},
    };

    /**
     * The app's process starts again: the singletons that hold a previous application's
     * preferences and databases, Firebase's apps and stores, and Home's once-per-process check of
     * its prompts, go back to their start (what the app keeps on disk stays).
     */
    public static void relaunch() {
        FirebaseApp.clearInstancesForTest();
        FirebaseInstanceId.clearInstancesForTest();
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

    /**
     * The push topics subscribed now, read from what Firebase Messaging keeps: its queue of topic
     * operations ("S!topic", "U!topic", comma-separated) in its own preferences, where they stay
     * here, with no Play services to carry them out.
     */
    public static Set<String> subscribedTopics() {
        Set<String> topics = new LinkedHashSet<>();
        for (String operation : RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                .getString("topic_operation_queue", "").split(",")) {
            if (operation.startsWith("S!")) {
                topics.add(operation.substring(2));
            } else if (operation.startsWith("U!")) {
                topics.remove(operation.substring(2));
            }
        }
        return topics;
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

}
