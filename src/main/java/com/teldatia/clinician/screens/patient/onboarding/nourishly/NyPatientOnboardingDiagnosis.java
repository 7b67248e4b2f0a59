/*
 * Presents 27 condition choices as a multiple-choice list during onboarding and records the
 * checked ones as condition keys on the shared onboarding model. createCategories builds
 * conditionLabels in the same order as conditionKeys and hands it to the adapter, so each list
 * position indexes both arrays. next validates the selection and the MRN field, stores the keys
 * and sets the diagnosis to NourishlyMulti. It then builds a save_diagnosis request from the model
 * before either saving or advancing.
 */
package com.teldatia.clinician.screens.patient.onboarding.nourishly;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingData;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingDiagnosis;
import com.teldatia.util.NoScrollListView;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class NyPatientOnboardingDiagnosis extends PatientOnboardingDiagnosis {


    /**
     * Assigned only in createCategories; next reads its checked positions, so next must not run
     * before the categories are built.
     */
    ListView listView;

    /**
     * Row order in the list follows this array exactly; inserting or reordering keys changes which
     * key each checked position maps to in next.
     */
    private String conditionKeys[] = {
        "cond_weight_management",
        "cond_cardiovascular_disease",

        "cond_pre_diabetes",
        "cond_type_2_diabetes",
        "cond_type_1_diabetes",
        "cond_gestational_diabetes",
        "cond_lada_diabetes",
        "cond_mody_diabetes",
        "cond_diabetes_not_listed",

        "cond_ibs",
        "cond_crohns_disease",
        "cond_ulcerative_colitis",
        "cond_celiac_disease",
        "cond_gastrointestinal_problems_not_sure",
        "cond_gastrointestinal_problems_other",

        "cond_post_bariatric_surgery",
        "cond_meal_planning",
        "cond_general_wellness",
        "cond_sports_nutrition",

        "cond_binge_eating_disorder",
        "cond_anorexia",
        "cond_bulimia",
        "cond_eating_disorder_not_sure",
        "cond_eating_disorder_other",
        "cond_food_allergy_or_intolerance",

        "cond_not_sure",
        "cond_other",

    };

    private String condLabel(String key) {
        return getUniversalString(key);
    }

    /**
     * Example: cond_eating_disorder_other becomes the cond_eating_disorder label plus " - Other".
     * If that label were "Eating Disorder (All Variants)", the result is "Eating Disorder -
     * Other". The gastrointestinal forms join the same way but keep their parent label unchanged.
     */
    private String humanText(String key) {
        if (key.equals("cond_gastrointestinal_problems_not_sure"))
            return String.format("%s - %s", condLabel("cond_gastrointestinal_problems"), "Not Sure");

        if (key.equals("cond_gastrointestinal_problems_other"))
            return String.format("%s - %s", condLabel("cond_gastrointestinal_problems"), "Other");

        if (key.equals("cond_eating_disorder_not_sure"))
            return String.format("%s - %s", condLabel("cond_eating_disorder"), "Not Sure").replace(" (All Variants)", "");

        if (key.equals("cond_eating_disorder_other"))
            return String.format("%s - %s", condLabel("cond_eating_disorder"), "Other").replace(" (All Variants)", "");

        return condLabel(key);
    }

    /**
     * Builds the request from model.getDiagnostisMulti(), not from the list, so it reflects
     * whatever setDiagnosisMulti stored last. Three keys are sent as one comma-separated string
     * with has_diagnosis fixed to "y".
     */
    private void saveNyDiagnosis() {

        ObjectNode node = (new ObjectMapper()).createObjectNode();

        node.put("patient_id", model.patient.rrId());
        node.put("has_diagnosis", "y");

        node.put("diagnosis", TextUtils.join(",", model.getDiagnostisMulti()));

        new SAHTTPRequest<>("save_diagnosis", node, app.getCredentials(), app.devNullDelegate, 0, EmptyResponse.class, app);
    }

    /**
     * Holds one display label per condition key, in key order, and is the adapter's backing list.
     */
    ArrayList<String> conditionLabels = new ArrayList<>();

    protected void createCategories() {

        // Copy the labels over to a new array
        for (String key : conditionKeys)
            conditionLabels.add(humanText(key));

        // Setup the list view
        listView = new NoScrollListView(this, null);
        // Multiple choice keeps several rows checked at once; the divider is removed and its
        // height zeroed.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setDivider(null);
        listView.setDividerHeight(0);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(layoutParams);

        mCategoryContainer.addView(listView);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.sa_simple_list_item_multiple_choice, conditionLabels);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }

    protected void next(){

        ArrayList<String> selectedConditions = new ArrayList<>();
        // Walks every key index rather than the sparse array itself, so unchecked or never-touched
        // rows simply read false and are skipped.
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0 ; i<conditionKeys.length ; i++) {
            if (checked.get(i))
                selectedConditions.add(conditionKeys[i]);
        }

        // An empty selection stops here with a toast, so the model never receives an empty
        // condition list from this screen.
        if (selectedConditions.isEmpty()) {
            Toast toast = Toast.makeText(this, R.string.please_select_one_of_the_options, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0,0);
            toast.show();
            return;
        }

        // Checked only when the MRN field is visible: empty gives Required, then any length below
        // 8 gives Too short, e.g. "1234567" fails and "12345678" passes.
        if (binding.kpMRNEdit.getVisibility() == View.VISIBLE && binding.kpMRNEdit.getText().toString().length() == 0) {
            binding.kpMRNEdit.setError("Required");
            Toast toast = Toast.makeText(this, "MRN is required", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0,0);
            toast.show();
            return;
        }

        if (binding.kpMRNEdit.getVisibility() == View.VISIBLE && binding.kpMRNEdit.getText().toString().length() < 8) {
            binding.kpMRNEdit.setError("Too short");
            Toast toast = Toast.makeText(this, "MRN is too short", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0,0);
            toast.show();
            return;
        }

        // Must precede saveNyDiagnosis, which reads the stored keys. The suggestion list is nulled
        // so the log-questions screen builds it again from the new selection.
        model.setDiagnosis(PatientOnboardingData.Diagnosis.NourishlyMulti);
        model.setDiagnosisMulti(selectedConditions);

        // Reset this.
        model.logSectionSuggestions = null;

        saveNyDiagnosis();

        hideKeyboard();

        // A visible MRN field sends the screen through save(); otherwise nextClicked is set and
        // nextIfDone() is called.
        if (binding.kpMRNEdit.getVisibility() == View.VISIBLE) {
            save();
        } else {
            nextClicked = true;
            nextIfDone();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls app.setFinishedModalAction() only when the helper exists and this class is its
        // screen at index 0, which is where NYPatientOnboardingScreenHelper places it.
        if (mHelper != null && mHelper.getClass(0) == this.getClass())
            app.setFinishedModalAction();
    }
}
