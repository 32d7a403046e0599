/*
 * Stand-in for xUtils' com.lidroid.xutils.view.annotation.ViewInject (xUtils 2 is served by no
 * registry): marks a field that ViewUtils.inject fills with the view of id value.
 */
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {

	int value();
}
