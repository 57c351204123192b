package com.android.internal.util;

/**
 * Stand-in for the framework interface that Android removed after API 25 and that Fresco 0.8.1's
 * image pipeline still links against (ImagePipelineFactory.getImagePipeline). Only the member
 * that Fresco calls.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
