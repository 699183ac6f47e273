package jp.co.valvilio.recipe.testing;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Arrays;

import jp.co.valvilio.recipe.activity.AnalyticsApplication;

/**
 * The app's own application, as the test host starts it. Android makes one application per
 * process; Robolectric makes one per test in the same process and wipes the app's files and
 * preferences in between. So the singletons that a process holds on to (the login module, the
 * in-memory session, the stores bound to the old files) are first put back to how a new process
 * finds them, and the replacement server's address is known before the app builds its clients.
 * When a test ends, the app's background work is let end first, so that none of it lands in the
 * next test.
 */
public class HostApplication extends AnalyticsApplication {

    /** Static fields a new process starts with a fresh object in. */
    private static final String[][] RENEWED = {
            {"jp.co.valvilio.sdtd.user.LoginManager", "instance", "jp.co.valvilio.sdtd.user.UninitializedLoginManager"},
            {"jp.co.valvilio.recipe.e.UserSession", "instance", "jp.co.valvilio.recipe.e.UserSession"},
    };

    @Override
    public void onCreate() {
        // The process's state (Home's once-per-process check of its prompts among it).
        Host.relaunch();
        try {
            for (String[] renewed : RENEWED) {
                Constructor<?> constructor = Class.forName(renewed[2]).getDeclaredConstructor();
                constructor.setAccessible(true);
                field(renewed[0], renewed[1]).set(null, constructor.newInstance());
            }
            // Android creates the manifest's content providers as the process starts, the highest
            // initOrder first (Firebase starts from its FirebaseInitProvider); Robolectric does not.
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
            for (ProviderInfo provider : providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The server's address is known before the app builds its clients (the login module's at once).
        Host.started();
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        Host.awaitQuiet();
        super.onTerminate();
    }

    private static Field field(String className, String name) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
