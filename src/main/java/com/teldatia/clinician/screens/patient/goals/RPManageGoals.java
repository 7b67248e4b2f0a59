/*
 * Adapts the goal-management screen so a goal can be added either from the template library or by
 * hand. The library button opens GoalTemplateCategories. When a template comes back, this screen
 * opens SimpleAddGoals with the template's name and description filled in. Manual entry and
 * editing open SimpleAddGoals directly, and editing also passes the goal as JSON.
 */
package com.teldatia.clinician.screens.patient.goals;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.ClinicalGoal;
import com.teldatia.clinician.jsonmapped.GoalTemplateCategoriesResponse.CategoryOrTemplate;
import com.teldatia.clinician.jsonmapped.SAMapper;

public class RPManageGoals extends ManageGoals {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    StringHelper stringHelper = new StringHelper(this);

    // The help text is aligned to the start edge rather than using the layout's own alignment.
    binding.noClinicalGoals.setGravity(Gravity.START);
    String clientsStr = stringHelper.getPatientsClientsStrLC();
    // The lowercase term from StringHelper is substituted into the string resource's placeholder.
    binding.noClinicalGoals.setText(getString(R.string.help_stack_on_track_with_goals, clientsStr));
  }

  @Override
  protected void setupButtons() {
    binding.button1.setText(R.string.add_from_library);
    binding.button1.setOnClickListener(view -> {
      Intent intent = new Intent(RPManageGoals.this, GoalTemplateCategories.class);
      // Code 3454 is not checked on return, because onActivityResult matches the result by its
      // templateJSON extra instead.
      startActivityForResult(intent, 3454);
      overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
    });
    binding.button2.setText(R.string.enter_manually);
    binding.button2.setOnClickListener(view -> addGoals());
  }

  private void addGoals() {
    Intent intent = new Intent(RPManageGoals.this, SimpleAddGoals.class);
    startActivityForResult(intent, ADD_REQUEST_CODE);
    overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
  }

  @Override
  protected void editGoal(ClinicalGoal goal) {
    Intent nextIntent = new Intent(this, SimpleAddGoals.class);
    nextIntent.putExtra("goalToEditJSON", new SAMapper<>().toJSON(goal));
    startActivityForResult(nextIntent, EDIT_REQUEST_CODE);
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The super call runs first so ManageGoals still handles its own add and edit results before
    // the template check.
    super.onActivityResult(requestCode, resultCode, data);

    // Only the library flow returns this extra, since GoalTemplates sets it and
    // GoalTemplateCategories forwards it.
    if (data != null && data.hasExtra("templateJSON")) {
      SAMapper<CategoryOrTemplate> templateSAMapper = new SAMapper<>();
      CategoryOrTemplate template = templateSAMapper.fromJSON(data.getStringExtra("templateJSON"), CategoryOrTemplate.class);

      Intent nextIntent = new Intent(this, SimpleAddGoals.class);
      nextIntent.putExtra("goalName", template.name);
      nextIntent.putExtra("goalDesc", template.description);

      startActivityForResult(nextIntent, ADD_REQUEST_CODE);
      // With no animation, the add form simply replaces the closing picker stack on screen.
      overridePendingTransition(R.anim.nothing, R.anim.nothing);
    }
  }
}
