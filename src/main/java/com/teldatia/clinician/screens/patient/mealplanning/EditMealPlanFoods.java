/*
 * Edits the food lines of one meal, chosen by dayIndex and mealIndex, in the shared current meal
 * plan, using six text fields. onCreate copies the meal's first six foods into the fields, wires
 * the buttons, and picks the template list that matches mealIndex. The add buttons open an
 * exchange picker and the template button opens a template picker, both with the same request
 * code; onActivityResult tells their replies apart by the extras they carry. Saving, whether from
 * the done button or the back key, writes the non-blank trimmed lines back into the meal object
 * held by the plan and asks the holder to send the plan to the server. A shared text watcher keeps
 * the clear and save-as-template buttons visible only while some line has text.
 */
package com.teldatia.clinician.screens.patient.mealplanning;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.EditMealPlanFoodsBinding;
import com.teldatia.clinician.jsonmapped.MealPlan;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.patient.mealplanning.mealbuilder.PickExchange;
import com.teldatia.clinician.screens.patient.mealplanning.mealbuilder.PickMealTemplate;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;

public class EditMealPlanFoods extends RRNoDrawActivity {
    private EditMealPlanFoodsBinding binding;
    private MealPlanDataHolder mealPlanDataHolder;
    @InjectExtra("dayIndex") Integer dayIndex;
    @InjectExtra("mealIndex") Integer mealIndex;

    /**
     * The Meal instance inside the holder's current plan, not a copy; done() writes straight into
     * it.
     */
    private MealPlan.Meal meal;
    /**
     * Template meals for this meal slot; for mealIndex 0 to 5 this is the holder's own list, so
     * inserts change it in place.
     */
    private ArrayList<MealPlan.Meal> templates;

    /**
     * Each setText fires the text watcher, and the final call settles the button visibility once
     * all six fields are empty.
     */
    private void clear() {
        binding.foodEntry1.setText("");
        binding.foodEntry2.setText("");
        binding.foodEntry3.setText("");
        binding.foodEntry4.setText("");
        binding.foodEntry5.setText("");
        binding.foodEntry6.setText("");
        hideShowClear();
    }

    private void done() {
        ArrayList<String> newFoods = new ArrayList<String>();

        if (binding.foodEntry1.getText().toString().trim().length() > 0) newFoods.add(binding.foodEntry1.getText().toString().trim());
        if (binding.foodEntry2.getText().toString().trim().length() > 0) newFoods.add(binding.foodEntry2.getText().toString().trim());
        if (binding.foodEntry3.getText().toString().trim().length() > 0) newFoods.add(binding.foodEntry3.getText().toString().trim());
        if (binding.foodEntry4.getText().toString().trim().length() > 0) newFoods.add(binding.foodEntry4.getText().toString().trim());
        if (binding.foodEntry5.getText().toString().trim().length() > 0) newFoods.add(binding.foodEntry5.getText().toString().trim());
        if (binding.foodEntry6.getText().toString().trim().length() > 0) newFoods.add(binding.foodEntry6.getText().toString().trim());

        // The foods list is replaced rather than edited, so earlier foods beyond the sixth field
        // are lost on save.
        meal.foods = newFoods;
        mealPlanDataHolder.saveCurrentMealPlanToServer();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(binding.foodEntry1.getApplicationWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(binding.foodEntry2.getApplicationWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(binding.foodEntry3.getApplicationWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(binding.foodEntry4.getApplicationWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(binding.foodEntry5.getApplicationWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(binding.foodEntry6.getApplicationWindowToken(), 0);
    }

    /**
     * A field counts as empty only when its trimmed text is empty, so a line of spaces still hides
     * both buttons.
     */
    private void hideShowClear() {
        if (binding.foodEntry1.getText().toString().trim().length() <= 0
                && binding.foodEntry2.getText().toString().trim().length() <= 0
                && binding.foodEntry3.getText().toString().trim().length() <= 0
                && binding.foodEntry4.getText().toString().trim().length() <= 0
                && binding.foodEntry5.getText().toString().trim().length() <= 0
                && binding.foodEntry6.getText().toString().trim().length() <= 0) {
            binding.clearButton.setVisibility(View.GONE);
            binding.saveAsTemplate.setVisibility(View.GONE);
        } else {
            binding.clearButton.setVisibility(View.VISIBLE);
            binding.saveAsTemplate.setVisibility(View.VISIBLE);
        }
    }

    private void hideShowUseTemplates() {
        // Hides the template picker button when this meal slot has no saved templates.
        binding.useTemplate.setVisibility(templates.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * row is 1-based, from 1 to 6, and comes back as the foodIndex extra so onActivityResult knows
     * which field to fill.
     */
    private void pickExchange(int row) {
        hideKeyboard();

        Intent intent = new Intent(this, PickExchange.class);
        intent.putExtra("foodIndex", row);
        // This request code is shared with pickTemplate, so replies are told apart by their
        // extras, not by the code.
        startActivityForResult(intent, 3443);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void pickTemplate() {
        Intent intent = new Intent(this, PickMealTemplate.class);
        intent.putExtra("mealNameIndex", mealIndex);
        intent.putExtra("mealName", mealPlanDataHolder.realTimeMealTranslate(meal.mealName));
        startActivityForResult(intent, 3443);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void saveTemplate() {
        ArrayList<String> foodsForTemplate = new ArrayList<String>();

        if (binding.foodEntry1.getText().toString().trim().length() > 0) foodsForTemplate.add(binding.foodEntry1.getText().toString().trim());
        if (binding.foodEntry2.getText().toString().trim().length() > 0) foodsForTemplate.add(binding.foodEntry2.getText().toString().trim());
        if (binding.foodEntry3.getText().toString().trim().length() > 0) foodsForTemplate.add(binding.foodEntry3.getText().toString().trim());
        if (binding.foodEntry4.getText().toString().trim().length() > 0) foodsForTemplate.add(binding.foodEntry4.getText().toString().trim());
        if (binding.foodEntry5.getText().toString().trim().length() > 0) foodsForTemplate.add(binding.foodEntry5.getText().toString().trim());
        if (binding.foodEntry6.getText().toString().trim().length() > 0) foodsForTemplate.add(binding.foodEntry6.getText().toString().trim());


        // Also guarded by validate() at the click site; returning here keeps an empty template
        // from being stored.
        if (foodsForTemplate.isEmpty()) return;

        MealPlan.Meal aTemplateMeal = new MealPlan.Meal();
        aTemplateMeal.mealName = meal.mealName;
        // Template meals are tagged with planType "foods" and take the current meal's name.
        aTemplateMeal.planType = "foods";

        aTemplateMeal.foods = foodsForTemplate;

        if (mealPlanDataHolder.originalMealPlan == null) {
            mealPlanDataHolder.originalMealPlan = new MealPlan();
        }

        // Inserted at index 0, ahead of older templates, in the list picked in onCreate.
        // hideShowUseTemplates then reveals the picker button once the list is no longer empty.
        templates.add(0, aTemplateMeal);
        mealPlanDataHolder.saveCurrentMealPlanToServer();

        hideShowUseTemplates();
        Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the first five fields have their hints reset. Meal names that match no case keep those
     * blank hints; matching names get example text on their first one to four lines.
     */
    private void setupPlaceholders() {
        binding.foodEntry1.setHint("");
        binding.foodEntry2.setHint("");
        binding.foodEntry3.setHint("");
        binding.foodEntry4.setHint("");
        binding.foodEntry5.setHint("");

        switch (meal.mealName) {
            case "_meal_name_0":
                binding.foodEntry1.setHint(getString(R.string.breakfast_example_line_1));
                binding.foodEntry2.setHint(getString(R.string.breakfast_example_line_2));
                binding.foodEntry3.setHint(getString(R.string.breakfast_example_line_3));
                binding.foodEntry4.setHint(getString(R.string.breakfast_example_line_4));
                break;
            case "Morning _meal_name_1":
                binding.foodEntry1.setHint(getString(R.string.morning_tea_example_line_1));
                binding.foodEntry2.setHint(getString(R.string.morning_tea_example_line_2));
                break;
            case "_meal_name_2":
                binding.foodEntry1.setHint(getString(R.string.lunch_example_line_1));
                binding.foodEntry2.setHint(getString(R.string.lunch_example_line_2));
                binding.foodEntry3.setHint(getString(R.string.lunch_example_line_3));
                binding.foodEntry4.setHint(getString(R.string.lunch_example_line_4));
                break;
            case "_meal_name_3":
                binding.foodEntry1.setHint(getString(R.string.afternoon_snack_example_line_1));
                break;
            case "_meal_name_4":
                binding.foodEntry1.setHint("");
                binding.foodEntry2.setHint("");
                binding.foodEntry3.setHint("");
                binding.foodEntry4.setHint("");
                break;
            case "_meal_name_5":
                binding.foodEntry1.setHint(getString(R.string.super_example_line_1));
                break;
        }
    }

    private boolean validate() {
        if (binding.foodEntry1.getText().toString().trim().length() <= 0
                && binding.foodEntry2.getText().toString().trim().length() <= 0
                && binding.foodEntry3.getText().toString().trim().length() <= 0
                && binding.foodEntry4.getText().toString().trim().length() <= 0
                && binding.foodEntry5.getText().toString().trim().length() <= 0
                && binding.foodEntry6.getText().toString().trim().length() <= 0) {

            Toast.makeText(this, "Please enter some foods", Toast.LENGTH_LONG).show();

            return false;
        }
        return true;
    }

    /**
     * Neither requestCode nor resultCode is checked. An exchange reply must carry both foodIndex
     * and exchangeIndex, and a template reply must carry templateIndex; anything else only
     * refreshes the buttons.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            if (data.hasExtra("foodIndex") && data.hasExtra("exchangeIndex")) {
                int exchangeIndex = data.getIntExtra("exchangeIndex", 0);
                String exchangeName = mealPlanDataHolder.exchangeDefinitions().get(exchangeIndex).display;
                String newText = null;

                // The text follows the first extra present: a single value 2 gives "2x Fruit",
                // bounds 1 and 3 give "1-3x Fruit", and a fluid string gives that string, a space,
                // then the name. When none of these is present, newText stays null.
                if (data.hasExtra("exchangeValue")) {
                    newText = String.format("%dx %s", data.getIntExtra("exchangeValue", 0), exchangeName);
                } else if (data.hasExtra("exchangeLower") && data.hasExtra("exchangeUpper")) {
                    newText = String.format("%d-%dx %s", data.getIntExtra("exchangeLower", 0), data.getIntExtra("exchangeUpper", 0), exchangeName);
                } else if (data.hasExtra("exchangeFluidValue")) {
                    newText = String.format("%s %s", data.getStringExtra("exchangeFluidValue"), exchangeName);
                }

                int rowToPopulate = data.getIntExtra("foodIndex", -1);

                // After filling row n, focus moves to row n+1; row 6 keeps focus on itself. A
                // foodIndex outside 1 to 6 fills nothing.
                if (rowToPopulate == 1) {
                    binding.foodEntry1.setText(newText);
                    binding.foodEntry2.requestFocus();
                } else if (rowToPopulate == 2) {
                    binding.foodEntry2.setText(newText);
                    binding.foodEntry3.requestFocus();
                } else if (rowToPopulate == 3) {
                    binding.foodEntry3.setText(newText);
                    binding.foodEntry4.requestFocus();
                } else if (rowToPopulate == 4) {
                    binding.foodEntry4.setText(newText);
                    binding.foodEntry5.requestFocus();
                } else if (rowToPopulate == 5) {
                    binding.foodEntry5.setText(newText);
                    binding.foodEntry6.requestFocus();
                } else if (rowToPopulate == 6) {
                    binding.foodEntry6.setText(newText);
                    binding.foodEntry6.requestFocus();
                }
                hideKeyboard();
            } else if (data.hasExtra("templateIndex")) {
                int choice = data.getIntExtra("templateIndex", -1);
                // An out-of-range or missing index (default -1) is ignored. Otherwise the form is
                // cleared and up to six template foods are copied in order; extra foods are not
                // shown.
                if (choice >= 0 && choice < templates.size()) {
                    // Apply the template
                    this.clear();

                    MealPlan.Meal template = templates.get(choice);

                    if (template.foods.size() > 0) binding.foodEntry1.setText(template.foods.get(0));
                    if (template.foods.size() > 1) binding.foodEntry2.setText(template.foods.get(1));
                    if (template.foods.size() > 2) binding.foodEntry3.setText(template.foods.get(2));
                    if (template.foods.size() > 3) binding.foodEntry4.setText(template.foods.get(3));
                    if (template.foods.size() > 4) binding.foodEntry5.setText(template.foods.get(4));
                    if (template.foods.size() > 5) binding.foodEntry6.setText(template.foods.get(5));
                    hideShowClear();
                }
            }
        }
        // Runs on every return, including a cancelled picker with no data.
        hideShowClear();
    }

    @Override
    public void onBackPressed() {
        // The back key saves through done() instead of calling super, so leaving this screen
        // always writes the form into the meal and sends the plan.
        done();
    }

    /**
     * One watcher, shared by all six fields, re-checks the button visibility after each edit.
     */
    TextWatcher tx = new TextWatcher(){
        public void afterTextChanged(Editable s) {
            hideShowClear();
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence s, int start, int before, int count) {}

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditMealPlanFoodsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity("");

        mealPlanDataHolder = app.mealPlanDataHolder();

        // Without a loaded plan there is no meal to edit, so the screen closes before anything
        // reads from the plan.
        if (mealPlanDataHolder == null || mealPlanDataHolder.getCurrentMealPlan() == null) {
            finish();
            return;
        }

        // Both indexes must be present in the launching intent and within range of the plan's
        // lists.
        meal = mealPlanDataHolder.getCurrentMealPlan().get(dayIndex).get(mealIndex);
        resetTitle(mealPlanDataHolder.realTimeMealTranslate(meal.mealName));

        binding.foodEntry1.addTextChangedListener(tx);
        binding.foodEntry2.addTextChangedListener(tx);
        binding.foodEntry3.addTextChangedListener(tx);
        binding.foodEntry4.addTextChangedListener(tx);
        binding.foodEntry5.addTextChangedListener(tx);
        binding.foodEntry6.addTextChangedListener(tx);

        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clear();
            }
        });

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                done();
            }
        });

        binding.addFood1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickExchange(1);
            }
        });

        binding.addFood2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickExchange(2);
            }
        });

        binding.addFood3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickExchange(3);
            }
        });

        binding.addFood4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickExchange(4);
            }
        });

        binding.addFood5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickExchange(5);
            }
        });

        binding.addFood6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickExchange(6);
            }
        });


        EditText[] textControls = new EditText[]{binding.foodEntry1, binding.foodEntry2, binding.foodEntry3, binding.foodEntry4, binding.foodEntry5, binding.foodEntry6};

        // At most six foods are shown, one per field in order. The watchers added above fire here
        // too, so the buttons already track the loaded text.
        for (int ix=0; ix < meal.foods.size() && ix < textControls.length; ix++) {
            textControls[ix].setText(meal.foods.get(ix));
        }

        binding.saveAsTemplate.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // validate() shows a toast and stops the save when every field is blank.
                if (!validate()) return;
                saveTemplate();
            }
        });

        binding.useTemplate.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pickTemplate();
            }
        });

        templates = new ArrayList<MealPlan.Meal>();

        // Each meal index 0 to 5 uses its own template list from the holder's original plan. Any
        // other index keeps the empty local list, so saved templates go nowhere shared.
        if (mealIndex == 0) {
            templates = mealPlanDataHolder.originalMealPlan.templates.templatesMeal0;
        } else if (mealIndex == 1) {
            templates = mealPlanDataHolder.originalMealPlan.templates.templatesMeal1;
        } else if (mealIndex == 2) {
            templates = mealPlanDataHolder.originalMealPlan.templates.templatesMeal2;
        } else if (mealIndex == 3) {
            templates = mealPlanDataHolder.originalMealPlan.templates.templatesMeal3;
        } else if (mealIndex == 4) {
            templates = mealPlanDataHolder.originalMealPlan.templates.templatesMeal4;
        } else if (mealIndex == 5) {
            templates = mealPlanDataHolder.originalMealPlan.templates.templatesMeal5;
        }

        // Must follow the template assignment, because it reads templates.
        hideShowUseTemplates();
        hideShowClear();

        setupPlaceholders();
    }
}
