/*
 * Copies Intent extras into an Activity's fields by reflection. It gathers the fields declared on
 * the activity's class and every superclass, then handles only those marked with InjectExtra,
 * looking up each one's extra by the annotation's key. A required key that is absent throws a
 * RuntimeException, while an optional key that is absent or null leaves the field unchanged.
 */
package com.teldatia.clinician.binding;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExtraInjector {

  private static final String TAG = ExtraInjector.class.getSimpleName();

  /**
   * getDeclaredFields returns only a class's own fields, private ones included, so the loop climbs
   * superclasses until getSuperclass returns null past Object.
   */
  private static ArrayList<Field> allFields(Class<?> clazz) {
    final ArrayList<Field> result = new ArrayList<>();

    while (clazz != null) {
      result.addAll(Arrays.asList(clazz.getDeclaredFields()));
      clazz = clazz.getSuperclass();
    }

    return result;
  }

  public static <A extends Activity> void bind(A activity) {
    List<Field> fields = allFields(activity.getClass());
    Intent intent = activity.getIntent();
    // With no intent or no extras there is nothing to inject, so the only remaining work is to
    // fail if any field demanded a value.
    if (intent == null || intent.getExtras() == null) {
      checkNoRequiredFields(fields);
      return;
    }
    for (Field field : fields) {
      if (!field.isAnnotationPresent(InjectExtra.class)) continue;

      InjectExtra injectExtra = field.getAnnotation(InjectExtra.class);
      if (!injectExtra.optional() && !intent.getExtras().containsKey(injectExtra.value())) {
        throw new RuntimeException("Missing required extra: " + injectExtra.value());
      }
      Object value = intent.getExtras().get(injectExtra.value());
      // A required key stored with a null value still assigns null, while an optional field keeps
      // its current value whenever the lookup gives null.
      if (!injectExtra.optional() || value != null) {
        try {
          // Needed so private fields, including those inherited from superclasses, can be written.
          field.setAccessible(true);
          field.set(activity, value);
        } catch (IllegalAccessException e) {
          Log.e(TAG, "Unable to set field", e);
          throw new RuntimeException("Unable to set value for field: " + field);
        }
      }
    }
  }

  private static void checkNoRequiredFields(List<Field> fields) {
    for (Field field : fields) {
      if (!field.isAnnotationPresent(InjectExtra.class)) continue;
      InjectExtra injectExtra = field.getAnnotation(InjectExtra.class);
      if (!injectExtra.optional()) {
        throw new RuntimeException("Missing required extra: " + injectExtra.value());
      }
    }
  }

}
