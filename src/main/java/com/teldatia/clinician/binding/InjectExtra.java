/*
 * Names the extra key to inject and whether it may be absent; runtime retention lets ExtraInjector
 * read it through reflection.
 */
package com.teldatia.clinician.binding;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@BindingAnnotation
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectExtra {

  boolean optional() default false;
  String value();

}
