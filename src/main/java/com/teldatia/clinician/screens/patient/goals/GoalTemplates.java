/*
 * Lists the names of the templates in one category, passed in as JSON, and returns the tapped
 * template to the caller. The tapped entry is serialized as "templateJSON" with result code 1, and
 * GoalTemplateCategories forwards that result up its own stack. It reuses the categories layout
 * binding, so both screens share the same list view.
 */
package com.teldatia.clinician.screens.patient.goals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.GoalTemplateCategoriesBinding;
import com.teldatia.clinician.jsonmapped.GoalTemplateCategoriesResponse.CategoryOrTemplate;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

public class GoalTemplates extends RRNoDrawActivity {

  /**
   * Required extra that holds a single serialized CategoryOrTemplate whose entries are the
   * templates to list.
   */
  @InjectExtra("categoryJSON")
  protected String categoryJSON;

  private GoalTemplateCategoriesBinding binding;
  private CategoryOrTemplate category;

  @Override
  public void onBackPressed() {
    RRAnalytics.event(screenName(), "ClickedButton", "Previous",
        RRAnalytics.valueStr1("Back"), "ewaSo4tu", true);
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = GoalTemplateCategoriesBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setupClinicianNoDrawerActivity(getString(R.string.title_goal));

    this.category = new SAMapper<CategoryOrTemplate>().fromJSON(categoryJSON, CategoryOrTemplate.class);

    // If the JSON has no category or no entries, the list is left without an adapter or a click
    // listener, so the screen shows nothing to pick.
    if (this.category != null && this.category.entries != null) {
      // Names are copied in entry order, so a row position i maps straight back to
      // category.entries.get(i) in the click handler.
      String[] listItems = new String[category.entries.size()];
      int i = 0;
      for (CategoryOrTemplate categoryEntry : this.category.entries) {
        listItems[i] = categoryEntry.name;
        i++;
      }

      ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.sa_simple_list_item_1, listItems);
      binding.listView.setAdapter(arrayAdapter);

      binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
        @Override
        public void onSingleItemClick(AdapterView<?> adapterView, View view, int i, long l) {
          CategoryOrTemplate categoryEntry = category.entries.get(i);

          RRAnalytics.event(screenName(), "Selected", "Template",
              RRAnalytics.valueStr1(categoryEntry.name), "Chu4veeh", true);

          Intent intent = new Intent();
          intent.putExtra("templateJSON", new SAMapper<>().toJSON(categoryEntry));
          // Code 1 and the templateJSON extra are what GoalTemplateCategories.onActivityResult
          // looks for before passing the pick up the stack.
          setResult(1, intent);
        finish();
        }
      });

    }
  }

  @Override
  protected boolean isSingleScreenActivity() {
    return false;
  }

  @Override
  public String screenName() {
    return "SelectGoalTemplate";
  }

  @Override
  public boolean includeActivePatientIdInSessionVisitEvent() {
    return true;
  }
}
