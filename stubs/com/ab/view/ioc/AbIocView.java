/*
 * Stand-in for AndBase's com.ab.view.ioc.AbIocView (AndBase is served by no registry):
 * marks a field that AbActivity fills by findViewById(id) after setContentView; click names a
 * public method of the activity, taking the View, that a tap on the view calls.
 */
package com.ab.view.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AbIocView {

	/** 控件的id */
	int id();

	/** 点击事件调用的方法名 */
	String click() default "";
}
