package com.teldatia.clinician.util;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.RRNoDrawActivity;

public class ContextUtil {

    // Given a randomly stashed context, try to walk up through it looking for an Activity you can do some UI up against
    public static Activity findActivity(Context context) {
        return findContextWithClass(context, Activity.class);
    }

    public static AppCompatActivity findAppCompatActivity(Context context) {
        return findContextWithClass(context, AppCompatActivity.class);
    }

    // Walks down the chain of wrapped base contexts until one of the given class is found
    @SuppressWarnings("unchecked")
    private static <CC extends Context> CC findContextWithClass(Context context, Class<CC> contextClass) {
        if (context == null) {
            return null;
        }

        if (contextClass.isInstance(context)) {
            return (CC) context;
        }

        if (context instanceof ContextWrapper) {
            return findContextWithClass(((ContextWrapper) context).getBaseContext(), contextClass);
        }
        return null;
    }

    public static FragmentActivity findFragmentActivity(Context context) {
        return findContextWithClass(context, FragmentActivity.class);
    }

    public static IntentService findIntentService(Context context) {
        return findContextWithClass(context, IntentService.class);
    }

    public static RRBaseActivity findRRBaseActivity(Context context) {
        return findContextWithClass(context, RRBaseActivity.class);
    }

    public static RRNoDrawActivity findRRNoDrawActivity(Context context) {
        return findContextWithClass(context, RRNoDrawActivity.class);
    }

    // Often the app is the context holding model, no need to go to Activity or anywhere
    public static Application getApp(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        }
        if (context.getApplicationContext() instanceof Application) {
            return (Application) context.getApplicationContext();
        }

        Activity a = findActivity(context);
        if (a != null)
            return (Application) a.getApplication();

        Context c = findIntentService(context);
        if (c == null) return null;
        return (Application) c.getApplicationContext();
    }


}
