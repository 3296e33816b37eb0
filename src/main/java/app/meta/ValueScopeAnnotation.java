/*
 * Annotation for parameters and methods, whose flags and description strings say where an
 * annotated value comes from and where it goes. With CLASS retention it is kept in class files but
 * cannot be read by reflection at run time.
 */
package app.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.jetbrains.annotations.NonNls;

/**
 * Describes where the value of an annotated method or parameter comes from and where it goes.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PARAMETER, ElementType.METHOD})
public @interface ValueScopeAnnotation {
  boolean thisFlag() default false;
  boolean returnFlag() default false;

  String paramDescription() default "The method argument (if parameter was annotated) or this container (if instance method was annotated)";
  // Fields declared in an annotation type are implicitly public static final. They are shared
  // constant text, not elements that users set on the annotation.
  @NonNls String thisTarget = "this";
  String returnDescription() default "This container (if the parameter was annotated) or the return value (if instance method was annotated)";
  @NonNls String containerDoc = "This container (if the parameter was annotated) or the return value (if instance method was annotated)";
  @NonNls String returnDoc = "The return value of this method";

  @NonNls String paramValueDoc = "The method argument (if parameter was annotated) or this container (if instance method was annotated)";
  @NonNls String thisDoc = "this";
}
