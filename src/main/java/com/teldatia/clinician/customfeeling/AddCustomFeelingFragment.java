/*
 * Form for creating or editing a custom feeling definition for the active patient. Edit mode
 * starts when a definition arrives under FEELING_ARG in the arguments or the saved state, and the
 * form is then prefilled from it. Done validates the icon, name and five tick labels, then posts
 * them to the save endpoint. In edit mode a delete menu item posts to the delete endpoint. Both
 * replies hand the returned definition list to the hosting context, taken in onAttach as an
 * AddCustomFeelingHandler, which also opens the icon chooser.
 */
package com.teldatia.clinician.customfeeling;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentAddCustomFeelingBinding;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.CustomFeelingDefinition;
import com.teldatia.clinician.jsonmapped.LogConfigurationResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

public class AddCustomFeelingFragment extends Fragment {

  public static final String FEELING_ARG = "customFeelingDefinition";

  /**
   * The icon the user picked. onCreate starts it at the placeholder, and validate refuses to save
   * while it still equals the placeholder.
   */
  @DrawableRes private int mFeelingsResId;

  private FragmentAddCustomFeelingBinding binding;
  private AddCustomFeelingHandler mAddCustomFeelingHandler;
  private Application mApp;
  /**
   * Null means a new feeling is being created; otherwise its name identifies the stored definition
   * to overwrite or delete.
   */
  private CustomFeelingDefinition mFeelingToEdit;

  private boolean updatedForEdit = false;

  public interface AddCustomFeelingHandler {

    /**
     * createdName carries the new feeling's name only when one was created; edits and deletions
     * pass null.
     */
    void onCustomFeelingsUpdated(ArrayList<CustomFeelingDefinition> definitions, String createdName);

    void selectFeelingIcon(ChooseFeelingIconFragment.FeelingIconChosenListener feelingIconChosenListener);
  }

  /**
   * Reads the form's current contents each time it runs, so the retry from the failure dialog
   * resends whatever the fields hold at that moment.
   */
  private void addCustomFeeling() {
    final CustomFeelingDefinition feeling = new CustomFeelingDefinition();
    // Stores the icon as a resource name rather than its numeric id.
    feeling.iconResourceName = getResources().getResourceName(mFeelingsResId);
    feeling.name = binding.feelingName.getText().toString();
    feeling.tick1 = binding.tickValue1.getText().toString();
    feeling.tick2 = binding.tickValue2.getText().toString();
    feeling.tick3 = binding.tickValue3.getText().toString();
    feeling.tick4 = binding.tickValue4.getText().toString();
    feeling.tick5 = binding.tickValue5.getText().toString();
    feeling.patientId = getApp().getActivePatientId();
    // A non-null nameToEdit marks the request as an update to an existing definition; null marks a
    // new one.
    feeling.nameToEdit = getNameToEdit();

    ObjectNode jsonNode = new SAMapper<CustomFeelingDefinition>().toObjectNode(feeling);

    // The throbber stays visible until one of the two callbacks hides it.
    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    new SAHTTPRequest<>(
        "save_custom_feeling_definition",
        jsonNode,
        getApp().getCredentials(),
        new SAHTTPDelegate<LogConfigurationResponse>() {
          @Override
          public void requestFailed(FailureType type, String message, int statusCode,
              HashMap<String, Object> response) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
              @Override
              public void retry() {
                addCustomFeeling();
              }
            }).show();
          }

          @Override
          public void requestSuccess(LogConfigurationResponse response, int statusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // The reply carries the patient's full updated list of definitions, which is passed on
            // unchanged.
            mAddCustomFeelingHandler.onCustomFeelingsUpdated(response.customFeelingDefinitions,
                mFeelingToEdit == null ? feeling.name : null);
          }
        },
        0,
        LogConfigurationResponse.class,
        getApp());
  }

  /**
   * Resolves the Application from the context on first use and caches it for later calls.
   */
  private Application getApp() {
    if (mApp == null) {
      mApp = ContextUtil.getApp(getContext());
    }

    return mApp;
  }

  private String getNameToEdit() {
    return mFeelingToEdit == null ? null : mFeelingToEdit.name;
  }

  /**
   * Clearing the arguments means the definition is read from them only once; a recreated fragment
   * restores it from its saved state.
   */
  private void loadAndClearFeelingForEdit() {
    if (getArguments() == null || !getArguments().containsKey(FEELING_ARG)) {
      return;
    }
    mFeelingToEdit = getArguments().getParcelable(FEELING_ARG);
    getArguments().clear();
  }

  /**
   * Identifies the definition by its stored name plus the active patient. The delete menu that
   * calls this exists only in edit mode, so a definition is loaded whenever it runs.
   */
  private void removeCustomFeeling() {
    ObjectNode jsonNode = SAMapper.objectMapperInstance().createObjectNode();
    jsonNode.put("name", getNameToEdit());
    jsonNode.put("patient_id", getApp().getActivePatientId());

    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    new SAHTTPRequest<>(
        "delete_custom_feeling_definition",
        jsonNode,
        getApp().getCredentials(),
        new SAHTTPDelegate<LogConfigurationResponse>() {
          @Override
          public void requestFailed(FailureType type, String message, int statusCode,
              HashMap<String, Object> response) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
              @Override
              public void retry() {
                // A retry rebuilds the same request from the same name and patient.
                removeCustomFeeling();
              }
            }).show();
          }

          @Override
          public void requestSuccess(LogConfigurationResponse response, int statusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            mAddCustomFeelingHandler.onCustomFeelingsUpdated(response.customFeelingDefinitions, null);
          }
        },
        0,
        LogConfigurationResponse.class,
        getApp());
  }

  /**
   * Copies the stored definition into the form, replacing the placeholder icon id with the
   * definition's own icon.
   */
  private void updateFieldsForEdit() {
    if (mFeelingToEdit == null) return;

    mFeelingsResId = mFeelingToEdit.getIconAsDrawableResourceId(getContext());
    binding.feelingName.setText(mFeelingToEdit.name);
    binding.tickValue1.setText(mFeelingToEdit.tick1);
    binding.tickValue2.setText(mFeelingToEdit.tick2);
    binding.tickValue3.setText(mFeelingToEdit.tick3);
    binding.tickValue4.setText(mFeelingToEdit.tick4);
    binding.tickValue5.setText(mFeelingToEdit.tick5);
  }

  /**
   * Checks the icon first, then the name, then ticks 1 to 5, and reports only the first problem in
   * one dialog. For example, with icon and name set and tick 3 empty, i is 2 and the message is
   * built from tick_n with 3. Returns true only when no message was produced.
   */
  private boolean validate() {
    String alertMessage = null;

    if (mFeelingsResId == R.drawable.custom_feeling_icon_placeholder) {
      alertMessage = getString(R.string.field_name_is_required, getString(R.string.feeling_icon));
    } else if (TextUtils.isEmpty(binding.feelingName.getText())) {
      alertMessage = getString(R.string.field_name_is_required, getString(R.string.feeling_name));
    } else {
      EditText[] ticks = {
          binding.tickValue1,
          binding.tickValue2,
          binding.tickValue3,
          binding.tickValue4,
          binding.tickValue5
      };
      for (int i = 0; i < ticks.length; i++) {
        final EditText tick = ticks[i];
        if (TextUtils.isEmpty(tick.getText())) {
          // In German a single fixed message is used, whichever tick is empty.
          if (Locale.getDefault().getLanguage().equals("de")) {
            alertMessage = "Bestimmen Sie die Abstufungen der Bewertung";
          } else {
            alertMessage = getString(R.string.field_name_is_required, getString(R.string.tick_n, i + 1));
          }
          break;
        }
      }
    }

    if (alertMessage != null) {
      new AlertDialog.Builder(getContext())
          .setTitle(alertMessage)
          .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          })
          .create()
          .show();
    }

    return alertMessage == null;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // If the context does not implement the interface the field stays null.
    if (context instanceof AddCustomFeelingHandler) {
      mAddCustomFeelingHandler = (AddCustomFeelingHandler) context;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Set before the edit definition is loaded; onViewCreated replaces it with the edited
    // feeling's icon in edit mode.
    mFeelingsResId = R.drawable.custom_feeling_icon_placeholder; // default
    loadAndClearFeelingForEdit();
    // Arguments are checked first; saved state is read only when the arguments supplied nothing.
    if (mFeelingToEdit == null && savedInstanceState != null) {
      mFeelingToEdit = savedInstanceState.getParcelable(FEELING_ARG);
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stores null when creating, so a recreated fragment stays in create mode.
    outState.putParcelable(FEELING_ARG, mFeelingToEdit);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = FragmentAddCustomFeelingBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Clearing first makes the following setImageResource apply even when the id equals the one
    // already shown. Running in onResume shows an icon chosen while the chooser screen was on top.
    binding.feelingIcon.setImageDrawable(null);
    binding.feelingIcon.setImageResource(mFeelingsResId);
  }

  @Override
  public void onViewCreated(@NonNull View view,
      @Nullable Bundle savedInstanceState) {
    // The default create title; edit mode overwrites it below.
    binding.toolbarLayout.toolbar.setTitle(R.string.add_custom_feeling);
    RRBaseActivity.setupPatientToolbar(getContext(), view);

    binding.feelingIcon.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View clickedView) {
        mAddCustomFeelingHandler.selectFeelingIcon(new ChooseFeelingIconFragment.FeelingIconChosenListener() {
          @Override
          public void feelingIconChosen(@DrawableRes int iconResId) {
            // Updates the stored id as well as the image, so validate and onResume see the new
            // choice.
            mFeelingsResId = iconResId;
            binding.feelingIcon.setImageResource(mFeelingsResId);
          }
        });
      }
    });

    binding.doneButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View view) {
        // validate shows its own dialog on failure, so nothing is sent unless it passes.
        if (validate()) addCustomFeeling();
      }
    });

    // updatedForEdit keeps a rebuilt view from overwriting edits typed after the form was first
    // filled in.
    if (mFeelingToEdit != null) {
      binding.toolbarLayout.toolbar.setTitle(R.string.edit_custom_feeling);
      // The German edit title is wrapped in an HTML small tag so it renders at a reduced size.
      if (Locale.getDefault().getLanguage().equals("de")) {
        binding.toolbarLayout.toolbar.setTitle(Html.fromHtml(String.format("<small>%s</small>",
            getString(R.string.edit_custom_feeling))));
      }
      if (!updatedForEdit) updateFieldsForEdit();
      // The delete action appears only when editing an existing feeling.
      binding.toolbarLayout.toolbar.inflateMenu(R.menu.custom_feeling_menu);
      binding.toolbarLayout.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
          if (menuItem.getItemId() == R.id.action_delete) {
            removeCustomFeeling();
            return true;
          }
          return false;
        }
      });
      updatedForEdit = true;
    }
  }
}
