package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the support library's short-named Nullable annotation: marks a parameter that may
 * be null.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ag {
}
