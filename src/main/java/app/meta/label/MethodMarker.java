/*
 * Method-only marker with an optional label and an enforced flag, which default to an empty string
 * and false. CLASS retention keeps it out of runtime reflection.
 */
package app.meta.label;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method with an internal label string.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface MethodMarker {
  String value() default "";
  boolean enforced() default false;
}
