/*
 * Edits the name and description of one program part in place. getInstance packs the part and a
 * title into the arguments. onCreateView fills two text fields from the cached part and writes
 * every keystroke straight back into that same object. The done button hides the keyboard and
 * returns through the host's handlePrevious, with no save step of its own.
 */
package com.teldatia.clinician.screens.patient.program;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.program.ProgramModule;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.util.KeyboardUtil;

public class EditGoalOrSkillFragment<O extends ProgramModule.ProgramPart> extends Fragment
    implements HasFragmentAnimation, HasTitle {

  private static final String PROGRAM_PART_KEY = "program_part_key";
  private static final String TITLE_KEY = "title_key";

  EditText mNameEdit;
  EditText mDescEdit;
  Button mDoneButton;

  private FragmentEventHandler mEventHandler;
  private O mProgramPart;
  private String mTitle;

  /**
   * Do not directly instantiate this class.  Always call getInstance() instead.
   */
  public EditGoalOrSkillFragment() {
    // empty constructor
  }

  /**
   * Packs both values into the arguments so that the lazy getters can read them back after
   * construction through the no-argument constructor.
   */
  public static <O extends ProgramModule.ProgramPart> EditGoalOrSkillFragment getInstance(
      O programPart, final String title) {
    EditGoalOrSkillFragment editGoalOrSkillFragment = new EditGoalOrSkillFragment();

    Bundle bundle = new Bundle();
    bundle.putParcelable(PROGRAM_PART_KEY, programPart);
    bundle.putString(TITLE_KEY, title);
    editGoalOrSkillFragment.setArguments(bundle);

    return editGoalOrSkillFragment;
  }

  protected FragmentEventHandler getEventHandler() {
    return mEventHandler;
  }

  /**
   * Reads the part from the arguments once and caches it, so the text watchers keep changing the
   * same cached object; the cast to O is unchecked.
   */
  public O getProgramPart() {
    if (mProgramPart == null && getArguments().containsKey(PROGRAM_PART_KEY)) {
      mProgramPart = (O) getArguments().get(PROGRAM_PART_KEY);
    }

    return mProgramPart;
  }

  /**
   * Same lazy read-and-cache as getProgramPart; returns null when no title was passed.
   */
  @Override
  public String getTitle() {
    if (mTitle == null && getArguments().containsKey(TITLE_KEY)) {
      mTitle = (String) getArguments().get(TITLE_KEY);
    }

    return mTitle;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof FragmentEventHandler) {
      mEventHandler = (FragmentEventHandler) context;
    }
  }

  @Override
  public @Nullable
  View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_edit_goal_or_skill, container, false);
    mNameEdit = (EditText) rootView.findViewById(R.id.nameEdit);
    mDescEdit = (EditText) rootView.findViewById(R.id.descriptionEdit);
    mDoneButton = (Button) rootView.findViewById(R.id.done_button);

    // Text is set before the watcher is attached, so filling the field does not echo back into the
    // part.
    mNameEdit.setText(getProgramPart().name);
    mNameEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Each change replaces the name with the field's whole current text, so the part always
        // mirrors the field.
        getProgramPart().name = String.valueOf(charSequence);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });

    mDescEdit.setText(getProgramPart().description);
    mDescEdit.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        getProgramPart().description = String.valueOf(charSequence);
      }

      @Override public void afterTextChanged(Editable editable) {

      }
    });

    // Hides the keyboard from the name field before asking the host to go back.
    mDoneButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        KeyboardUtil.hideKeyboard(getContext(), mNameEdit);
        getEventHandler().handlePrevious();
      }
    });

    return rootView;
  }

  /**
   * Enters with push_left_in and leaves on pop with slide_out_right; the other two transitions use
   * nothing.
   */
  @Override
  public int getEnterAnimation() {
    return R.anim.push_left_in;
  }

  @Override
  public int getExitAnimation() {
    return R.anim.nothing;
  }

  @Override
  public int getPopEnterAnimation() {
    return R.anim.nothing;
  }

  @Override
  public int getPopExitAnimation() {
    return R.anim.slide_out_right;
  }
}
