/*
 * Stand-in for xUtils' com.lidroid.xutils.view.annotation.event.OnClick (xUtils 2 is served by no
 * registry): marks a method that ViewUtils.inject sets as the click handler of the views of ids
 * value; the method is called with the clicked View.
 */
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {

	int[] value();
}
