/*
 * Runtime-retained metadata that module classes carry. Its name keys the config rows and the
 * loaded-module map, and dependencies default to an empty array.
 */
package net.bradetra.habbo.modules;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
public @interface ModuleInfo {
    String name();

    String description();

    String author();

    String url();

    String version();

    String[] dependencies() default {};
}
