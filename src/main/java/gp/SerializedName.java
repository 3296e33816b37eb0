/*
 * A field annotation kept at run time; Gson does not read this type, so serialized fields keep
 * their Java names, as in {"orderId":"o-9"}.
 */
package gp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field with its serialized name. The names are hidden strings and all "", so Gson's own
 * annotation would give every field the same name and refuse the class; Gson does not read this one
 * and keeps the Java field names.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializedName {
    String value();
}
