/*
 * Provides the shared base for program setup screens. It reads a Parcelable setup object from the
 * arguments, binds to the host context when that context implements FragmentEventHandler, and
 * wires a next button that validates, optionally saves, then advances. Subclasses override
 * validate and shouldSave to shape that flow, and the default save listener moves on with
 * handleNext once a save answers. Screen-visit analytics start on create and when the screen is
 * shown, and end when it is hidden. All transitions default to instant_nothing.
 */
package com.teldatia.clinician.screens.patient.program;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import androidx.annotation.AnimRes;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.program.GoalsAndSkillsSaveResponse;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

public abstract class BaseProgramFragment<T extends Parcelable> extends Fragment
    implements HasFragmentAnimation, HasTitle {

  public static final String SETUP_KEY = "setup";

  /**
   * Set only in onAttach, and only when the host context implements FragmentEventHandler;
   * otherwise it stays null and setupNextButton leaves the button unwired.
   */
  private FragmentEventHandler mEventHandler;
  private T mSetup;

  /**
   * Default listener handed to doSave by setupNextButton; it advances one screen once the save
   * answers and ignores the response content.
   */
  private FragmentEventHandler.OnSaveListener mOnSaveListener =
      new FragmentEventHandler.OnSaveListener() {
    @Override
    public void onSave(GoalsAndSkillsSaveResponse response) {
      getEventHandler().handleNext();
    }
  };


  protected FragmentEventHandler getEventHandler() {
    return mEventHandler;
  }

  protected FragmentEventHandler.OnSaveListener getOnSaveListener() {
    return mOnSaveListener;
  }

  /**
   * Reads the setup from the arguments on the first call and caches it, so arguments must be set
   * beforehand; returns null when they hold no setup.
   */
  protected T getSetup() {
    if (mSetup == null && getArguments().containsKey(SETUP_KEY)) {
      //noinspection unchecked
      mSetup = (T) getArguments().get(SETUP_KEY);
    }

    return mSetup;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof FragmentEventHandler) {
      mEventHandler = (FragmentEventHandler) context;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RRAnalytics.startScreenVisit(getClass().getSimpleName(),
        "Aed1gooH");
  }

  /**
   * Hide and show do not repeat onCreate, so visits are ended and restarted here.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    if (hidden) {
      RRAnalytics.endScreenVisit();
    } else {
      RRAnalytics.startScreenVisit(getClass().getSimpleName(), "ais6FooZ");
    }
  }

  protected boolean validate() {
    return true;
  }

  protected boolean shouldSave() {
    return true;
  }

  /**
   * Does nothing when the button or the event handler is null. On a click, a failed validate stops
   * everything; otherwise shouldSave picks between saving, where the save listener advances, and
   * advancing at once.
   */
  protected void setupNextButton(Button nextButton) {
    if (nextButton != null && getEventHandler() != null) {
      nextButton.setOnClickListener(new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
          if (validate()) {
            if (shouldSave()) {
              getEventHandler().doSave(getOnSaveListener());
            } else {
              getEventHandler().handleNext();
            }
          }
        }
      });
    }
  }

  public abstract int getScreenIndex();

  @Override
  public abstract String getTitle();

  @Override
  @AnimRes  public int getEnterAnimation() {
    return R.anim.instant_nothing;
  }

  @Override
  @AnimRes public int getExitAnimation() {
    return R.anim.instant_nothing;
  }

  @Override
  @AnimRes public int getPopEnterAnimation() {
    return R.anim.instant_nothing;
  }

  @Override
  @AnimRes public int getPopExitAnimation() {
    return R.anim.instant_nothing;
  }
}
