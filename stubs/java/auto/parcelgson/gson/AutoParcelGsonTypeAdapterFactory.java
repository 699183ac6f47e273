// Stand-in for AutoParcelGson's Gson TypeAdapterFactory (not served by any registry); reads and
// writes each class annotated @AutoParcelGson through its implementation AutoParcelGson_<Name>.
package auto.parcelgson.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import auto.parcelgson.AutoParcelGson;

/**
 * For a type annotated @AutoParcelGson, hands out Gson's adapter for the implementation class in
 * the same package: AutoParcelGson_Name for a top-level Name, AutoParcelGson_Outer_Inner for a
 * nested Outer.Inner. Other types, and annotated types with no implementation, are left to Gson.
 */
public class AutoParcelGsonTypeAdapterFactory implements TypeAdapterFactory {

    public AutoParcelGsonTypeAdapterFactory() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (!rawType.isAnnotationPresent(AutoParcelGson.class)) {
            return null;
        }
        try {
            Class<?> implementation = Class.forName(implementationName(rawType), true, rawType.getClassLoader());
            return (TypeAdapter<T>) gson.getAdapter(implementation);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static String implementationName(Class<?> type) {
        String name = type.getName();
        Package pkg = type.getPackage();
        String prefix = pkg == null || pkg.getName().isEmpty() ? "" : pkg.getName() + ".";
        return prefix + "AutoParcelGson_" + name.substring(prefix.length()).replace('$', '_');
    }
}
