/*
 * Stand-in for the ad SDK's RequiresApi annotation (the SDK is not rebuilt here): it marks code
 * that needs the given Android API level and does nothing else.
 */
package com.bytedance.component.sdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface RequiresApi {
    int api();
}
