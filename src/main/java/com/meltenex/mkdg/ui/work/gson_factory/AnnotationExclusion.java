/*
 * A Gson exclusion strategy that drops every field carrying the MyExclus annotation and never
 * skips a whole class.
 */
package com.meltenex.mkdg.ui.work.gson_factory;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public  class AnnotationExclusion implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        /**
         * 返回true 自动忽略
         */
        return f.getAnnotation(MyExclus.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
