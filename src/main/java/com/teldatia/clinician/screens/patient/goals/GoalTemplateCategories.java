/*
 * Shows a browsable tree of goal templates for the active patient and returns the template the
 * user picks. The top level comes from a "clinical_goal_templates" request, while nested levels
 * receive their entries as a JSON array in the "categoriesJSON" extra. Tapping a sub-category row
 * opens another instance of this screen, and tapping any other row opens GoalTemplates for that
 * entry. When a child returns a "templateJSON" extra, each level forwards it with result code 1
 * and finishes, so the pick unwinds the whole stack back to the first caller. setup() can run only
 * once categories is filled.
 */
package com.teldatia.clinician.screens.patient.goals;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.GoalTemplateCategoriesBinding;
import com.teldatia.clinician.jsonmapped.GoalTemplateCategoriesResponse;
import com.teldatia.clinician.jsonmapped.GoalTemplateCategoriesResponse.CategoryOrTemplate;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class GoalTemplateCategories extends RRNoDrawActivity  implements SAHTTPDelegate<GoalTemplateCategoriesResponse> {

  /**
   * When this extra is absent, the screen treats itself as the top level and loads categories from
   * the server instead.
   */
  @InjectExtra(optional = true, value = "categoriesJSON")
  protected String categoriesJSON;

  /**
   * Stays null until the extra is parsed or the request succeeds, and setup() does nothing while
   * it is null.
   */
  private ArrayList<GoalTemplateCategoriesResponse.CategoryOrTemplate> categories;

  private GoalTemplateCategoriesBinding binding;

  /**
   * The throbber shown here is hidden again in both requestSuccess and requestFailed. The request
   * object is not kept, and its outcome reaches this activity through the delegate methods. The
   * retry button in the failure dialog calls this method again.
   */
  private void getTemplates() {
    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

    ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
    params.put("patient_id", app.getActivePatientId());

    new SAHTTPRequest<>("clinical_goal_templates", params, app.getCredentials(), this,
      1, GoalTemplateCategoriesResponse.class, app);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The request code and result code are not checked, so any child result carrying a template is
    // passed up. A back press in a child returns no data, so this level stays open.
    if (data != null && data.hasExtra("templateJSON")) {
      // Result code 1 matches the code GoalTemplates sets, so callers above see the same result
      // whether the template came from one level down or several.
      setResult(1, data);
      finish();

      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
  }

  @Override
  public void onBackPressed() {
    RRAnalytics.event(screenName(), "ClickedButton", "Cancel",
        RRAnalytics.valueStr1("Back"), "ahloV4Oo", true);
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  public String screenName() {
    return "SelectGoalTemplate";
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = GoalTemplateCategoriesBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setupClinicianNoDrawerActivity(getString(R.string.categories));

    // The list stays hidden until setup() has data, so an empty list is never shown while the
    // request is loading.
    binding.listView.setVisibility(View.GONE);
    if (this.categoriesJSON != null) {
      // Nested levels receive their entries as a serialized array, which is why the parse here
      // targets CategoryOrTemplate[] rather than a response object.
      CategoryOrTemplate[] categoriesArr = new SAMapper<CategoryOrTemplate[]>().fromJSON(this.categoriesJSON, CategoryOrTemplate[].class);
      this.categories = new ArrayList<>(Arrays.asList(categoriesArr));
      setup();
    } else {
      getTemplates();
    }
  }

  @Override
  public boolean includeActivePatientIdInSessionVisitEvent() {
    return true;
  }

  @Override
  public void requestFailed(SAHTTPDelegate.FailureType reason, String message, int statusCode, HashMap<String, Object> sideLoadedData) {
    binding.throbberLayout.throbber.setVisibility(View.GONE);
    // The generic message is replaced when the app reports no network, so the user sees why
    // loading failed.
    String popupMsg = getString(R.string.trouble_connecting);

    if (!app.isNetworkAvailable()) {
      popupMsg = getString(R.string.no_network);
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setCancelable(true);
    builder.setMessage(popupMsg);
    builder.setTitle(R.string.hmmm);
    // OK only dismisses the dialog, leaving the throbber and the list both hidden until the user
    // goes back.
    builder.setNeutralButton(R.string.ok, null);
    builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        getTemplates();
      }
    });
    AlertDialog theAlert = builder.create();

    safeShowDialog(theAlert);
  }

  public void setup() {
    // Guards against a response whose categories field is null, in which case the list simply
    // stays hidden.
    if (this.categories == null) return;

    binding.listView.setVisibility(View.VISIBLE);

    Adapter customAdapter = new Adapter(this, categories);
    binding.listView.setAdapter(customAdapter);

    binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
      @Override
      public void onSingleItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The position indexes categories directly because the list view has no header rows.
        CategoryOrTemplate categoryOrTemplate = categories.get(position);
        RRAnalytics.event(screenName(), "Selected", "Category",
            RRAnalytics.valueStr1(categoryOrTemplate.name), "seej2Kee", true);

        // Only a childType of exactly "category" means the entries are sub-categories. A null or
        // any other value is treated as a group of templates and opens GoalTemplates.
        if (categoryOrTemplate.childType != null && categoryOrTemplate.childType.equals("category")) {
          Intent intent1 = new Intent(GoalTemplateCategories.this, GoalTemplateCategories.class);
          // The entries list is copied into an array and serialized so the child screen can parse
          // it back in onCreate through the categoriesJSON path.
          CategoryOrTemplate[] entries = categories.get(position).entries.toArray(new CategoryOrTemplate[categories.get(position).entries.size()]);
          intent1.putExtra("categoriesJSON", new SAMapper<>().toJSON(entries));
          // Code 3434 is not checked when the result returns, because onActivityResult looks only
          // for the templateJSON extra.
          startActivityForResult(intent1, 3434);
          overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
          Intent intent1= new Intent(GoalTemplateCategories.this, GoalTemplates.class);
          intent1.putExtra("categoryJSON", new SAMapper<>().toJSON(categories.get(position)));
          startActivityForResult(intent1, 3434);
          overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
      }
    });
  }

  @Override
  public void requestSuccess(GoalTemplateCategoriesResponse responseData, int statusCode) {
    binding.throbberLayout.throbber.setVisibility(View.GONE);
    // The response's list replaces any earlier value, and setup() then builds a fresh adapter over
    // it.
    this.categories = responseData.categories;
    setup();
  }

  /**
   * Renders each entry as one row, with the entry name on the left and, for template groups, a
   * count on the right.
   */
  public class Adapter extends ArrayAdapter<CategoryOrTemplate> {
    private final Context context;
    private final ArrayList<CategoryOrTemplate> categories;

    public Adapter(Context context,
                   ArrayList<CategoryOrTemplate> categories) {
      super(context, R.layout.questionnaires, categories);
      this.context = context;
      this.categories = categories;
    }

    @NotNull
    @Override
    public View getView(int position, View convertView, @NotNull ViewGroup parent) {
      CategoryOrTemplate categoryOrTemplate = categories.get(position);

      LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View rowView = convertView;
      // A recycled row is reused as it is, and both labels are reset below, so no text from a
      // previous row carries over.
      if (rowView == null) {
        rowView = inflater.inflate(R.layout.coping_tactic_template_group_entry, parent, false);
      }
      TextView lhs = (TextView) rowView.findViewWithTag("lhs");
      TextView rhs = (TextView) rowView.findViewWithTag("rhs");
      lhs.setText(R.string.auto_show_conditions);
      rhs.setText(R.string.none);

      lhs.setText(categoryOrTemplate.name);

      // Sub-category rows leave the right label blank, while template groups show their entry
      // count; a group with 4 entries shows "4". Locale.US keeps the digits ASCII whatever the
      // device locale is.
      if (categoryOrTemplate.childType != null && categoryOrTemplate.childType.equals("category")) {
        rhs.setText("");
      } else {
        rhs.setText(String.format(Locale.US, "%d", categoryOrTemplate.entries.size()));
      }

      return rowView;
    }
  }
}
