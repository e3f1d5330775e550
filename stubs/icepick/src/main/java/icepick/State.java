// Stand-in for Icepick (frankiesardo:icepick, not served by the registry): marks a field kept in the saved instance
// state; the app's own `$$Icepick` classes do the saving.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
