/*
 * A marker annotation kept at runtime so that AnnotationExclusion can find it on fields and leave
 * them out of Gson output.
 */
package com.meltenex.mkdg.ui.work.gson_factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface MyExclus{

}
