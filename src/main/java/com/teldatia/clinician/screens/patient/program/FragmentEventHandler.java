/*
 * Defines the callbacks a host screen offers the program setup fragments. These cover navigation,
 * save, clear, fetch and finish, plus setters through which each fragment pushes its part of the
 * program. Fragments get the handler by casting their attached context in onAttach. Asynchronous
 * work reports back through the nested listener interfaces; for example, OnSaveListener receives
 * the save response that drives the next step.
 */
package com.teldatia.clinician.screens.patient.program;

import androidx.fragment.app.Fragment;

import com.teldatia.clinician.jsonmapped.program.GoalsAndSkillsSaveResponse;
import com.teldatia.clinician.jsonmapped.program.ProgramModule;
import com.teldatia.clinician.jsonmapped.program.ProgramTemplate;

import java.util.ArrayList;

public interface FragmentEventHandler {

  void handleNext();

  void handlePrevious();

  void handleNext(int steps);

  void doSave(OnSaveListener onSaveListener);

  void doSaveAsTemplate(String title);

  void doClear(OnClearListener onClearListener);

  void doFetch();

  void doFinish();

  boolean hasProgramBeenSaved();

  // region fragment communication methods

  void setProgramModule(ProgramModule programModule);

  void setProgramTemplate(ProgramTemplate programTemplate);

  void setCheckinTime(String time);

  void setEnabled(boolean enabled);

  /**
   * Receives one Boolean per day checkbox, in display order.
   */
  void setCheckinDaysTuesdayToSunday(ArrayList<Boolean> checkboxes);

  void switchFragment(Fragment fragment);

  void loadCopingTactics(OnCopingTacticsLoadedListener onCopingTacticsLoadedListener);

  interface OnClearListener {
    void onClear();
  }

  interface OnSaveListener {
    void onSave(GoalsAndSkillsSaveResponse response);
  }

  interface OnCopingTacticsLoadedListener {
    void onCopingTacticsLoaded();
  }
}
