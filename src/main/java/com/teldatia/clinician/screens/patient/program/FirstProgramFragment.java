/*
 * Shows the first setup screen, where the user picks one program template from a radio list built
 * from the templates passed in the arguments. A single static instance is reused across
 * getInstance calls so that the cached selection survives a return to this screen, and onDestroy
 * drops it. Each pick is pushed to the host with setProgramTemplate. The toolbar's next button
 * runs the base flow, in which validate blocks advancing and shows a dialog until a template is
 * checked.
 */
package com.teldatia.clinician.screens.patient.program;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.program.ProgramScreens;
import com.teldatia.clinician.jsonmapped.program.ProgramTemplate;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.util.NullSafe;

import java.util.ArrayList;
import java.util.List;

public class FirstProgramFragment extends BaseProgramFragment<ProgramScreens.FirstSetupScreen>
    implements HasToolbar {

  /**
   * Shared instance. Each getInstance call replaces its arguments, and values already cached from
   * earlier reads (setup, templates, selection) are kept while the setup is open, so going back to
   * this screen keeps the pick. It is dropped once the screen is destroyed.
   */
  private static FirstProgramFragment sInstance;

  private static final String PROGRAM_TEMPLATES_KEY = "program_templates";

  private RadioGroup mTemplateContainer;

  private Button mNextButton;
  private ArrayList<ProgramTemplate> mProgramTemplates;
  /**
   * Last picked template; it outlives view recreation and is restored into the radio group in
   * onCreateView.
   */
  private ProgramTemplate mSelectedTemplate;

  /**
   * Do not call this constructor.  Use {@link #getInstance(
   * ProgramScreens.FirstSetupScreen, ArrayList)} instead.
   */
  public FirstProgramFragment() {
  }

  public static FirstProgramFragment getInstance(
      ProgramScreens.FirstSetupScreen firstSetupScreen,
      ArrayList<ProgramTemplate> programTemplates) {

    if (sInstance == null) {
      sInstance = new FirstProgramFragment();
    }

    Bundle bundle = new Bundle();
    bundle.putParcelable(SETUP_KEY, firstSetupScreen);
    bundle.putParcelableArrayList(PROGRAM_TEMPLATES_KEY, programTemplates);
    sInstance.setArguments(bundle);

    return sInstance;
  }

  /**
   * Returns an empty list instead of null when no templates were passed, so the loops in
   * onCreateView and the checked-change listener simply do nothing.
   */
  public List<ProgramTemplate> getProgramTemplates() {
    if (mProgramTemplates == null && getArguments().containsKey(PROGRAM_TEMPLATES_KEY)) {
      mProgramTemplates = getArguments().getParcelableArrayList(PROGRAM_TEMPLATES_KEY);
    }

    return NullSafe.emptyIfNull(mProgramTemplates);
  }

  @Override
  public String getTitle() {
    return getSetup().title;
  }

  @Override
  public int getScreenIndex() {
    return 1;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_first_program, container, false);

    TextView topInfo = rootView.findViewById(R.id.top_info);
    topInfo.setText(getSetup().topInfo);

    mTemplateContainer = (RadioGroup) rootView.findViewById(R.id.template_container);

    Resources resources = getContext().getResources();
    // Converts 32dp and 10dp to pixels for the current display. At density 2.0 these become 64 and
    // 20 pixels, indenting each description under its radio button and spacing it from the next
    // entry.
    final int leftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
        resources.getDisplayMetrics());
    final int bottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
        resources.getDisplayMetrics());

    // Each template adds two children in order: a radio button tagged with the template id, then
    // its description text. Three templates therefore yield six children.
    for (final ProgramTemplate template : getProgramTemplates()) {
      final RadioButton button = new RadioButton(getContext());
      button.setText(template.name);
      button.setTag(template.id);

      final TextView textView = new TextView(getContext());
      // Tapping the description clicks its radio button, so the description area selects the
      // template too.
      textView.setOnClickListener(new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
          button.performClick();
        }
      });
      textView.setText(template.description);
      textView.setPadding(leftPadding, 0, 0, bottomPadding);

      mTemplateContainer.addView(button);
      mTemplateContainer.addView(textView);
    }

    // Restores an earlier pick after the view is rebuilt and sends it to the host again; the
    // lookup depends on the saved template's id being among the current tags.
    if (mSelectedTemplate != null) {
      RadioButton radioButton =
          (RadioButton) mTemplateContainer.findViewWithTag(mSelectedTemplate.id);
      mTemplateContainer.check(radioButton.getId());
      getEventHandler().setProgramTemplate(mSelectedTemplate);
    }

    // Attached after the restore above, so the programmatic check does not trigger it.
    mTemplateContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Matches the checked button's tag against template ids with equals. When nothing matches,
        // the previous selection is kept and sent again.
        RadioButton checkedButton = (RadioButton) group.findViewById(checkedId);
        for (ProgramTemplate template : getProgramTemplates()) {
          if (checkedButton.getTag().equals(template.id)) {
            mSelectedTemplate = template;
            break;
          }
        }
        getEventHandler().setProgramTemplate(mSelectedTemplate);
      }
    });

    // Wires the toolbar button if it was already inflated; while it is still null the base method
    // does nothing.
    setupNextButton(mNextButton);

    return rootView;
  }

  @Override
  public void onDestroy() {
    // Clears the static slot only while it still points to this instance, so a newer instance is
    // not dropped.
    if (sInstance == this) {
      sInstance = null;
    }
    super.onDestroy();
  }

  @Override
  public int getToolbarLayoutId() {
    return R.layout.toolbar_right_button;
  }

  @Override
  public void onToolbarInflated(View toolbar) {
    // Finds the toolbar button, labels it from the setup and wires it through the base next flow.
    mNextButton = toolbar.findViewById(R.id.single_button);
    mNextButton.setText(getSetup().nextButtonText);
    setupNextButton(mNextButton);
  }

  @Override
  public int getEnterAnimation() {
    return R.anim.slide_in_bottom_fade_in;
  }

  @Override
  public int getExitAnimation() {
    return R.anim.slide_out_left;
  }

  @Override
  public int getPopEnterAnimation() {
    return R.anim.slide_in_left;
  }

  @Override
  public int getPopExitAnimation() {
    return R.anim.slide_out_bottom_fade_out;
  }

  @Override
  protected boolean validate() {
    // RadioGroup reports -1 when no button is checked.
    final boolean isChecked = mTemplateContainer.getCheckedRadioButtonId() != -1;
    if (!isChecked) {
      new AlertDialog.Builder(getContext())
          .setTitle(R.string.please_choose_program_template)
          .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          })
          .create()
          .show();
    }

    return isChecked;
  }
}
