package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the support library's short-named Keep annotation: marks a class kept whole.
 */
@Retention(RetentionPolicy.CLASS)
public @interface au {
}
