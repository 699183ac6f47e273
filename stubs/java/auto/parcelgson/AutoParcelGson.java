// Stand-in for AutoParcelGson's annotation (not served by any registry); marks an abstract value
// class whose implementation is the class AutoParcelGson_<Name> beside it. Kept at run time so that
// AutoParcelGsonTypeAdapterFactory can find it.
package auto.parcelgson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoParcelGson {
}
