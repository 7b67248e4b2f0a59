/*
 * Runs a full-screen dialog that creates or edits one risky activity or situation for the active
 * patient. onCreate reads the arguments, and an edit event, when present, decides the type over
 * the plain situation flag. onViewCreated labels the form by that type, wires the date-time picker
 * and radio groups, and fills the fields from the edit event. The done button runs validate and
 * then addRiskyEvent, while the delete menu, which exists only in edit mode, runs deleteEvent. On
 * success each request hands the server's event list to the attached RiskyEventListener and
 * dismisses; on failure it offers a retry of the same method.
 */
package com.teldatia.clinician.screens.patient.riskyevents;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentAddRiskyEventDialogBinding;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.riskyevents.RiskyEventsResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.DateTimePickerUtil;
import com.teldatia.util.KeyboardUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

public class AddRiskyEventDialogFragment extends DialogFragment {

    /**
     * Argument keys read in onCreate: IS_SITUATION_ARG picks the type when adding, and when
     * EDIT_RISKY_EVENT_ARG is also present its event's own type wins.
     */
    public static final String IS_SITUATION_ARG = "is_situation";
    public static final String EDIT_RISKY_EVENT_ARG = "edit_risky_event";
    private FragmentAddRiskyEventDialogBinding binding;

    private boolean mIsSituation;
    /**
     * Null when adding. When set, it turns on the delete menu, pre-fills the form and adds the
     * event ref to the add request.
     */
    private RiskyEventsResponse.RiskyEvent mEditEvent;
    /**
     * Null unless the host context implements RiskyEventListener; in that case results are not
     * forwarded, but the dialog still dismisses after success.
     */
    private RiskyEventListener mListener;
    private DateTimePickerUtil mDateTimePickerUtil;
    /**
     * Built once per process with the default locale at that moment; in an English locale 14:05 is
     * formatted as "2:05 PM".
     */
    private static SimpleDateFormat sTimeFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A type check rather than a cast lets the dialog run under any host, and only listener
        // hosts receive the updated list.
        if (context instanceof RiskyEventListener) {
            mListener = (RiskyEventListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments the dialog stays in add mode for an activity, because mIsSituation
        // defaults to false.
        if (getArguments() != null) {
            mIsSituation = getArguments().getBoolean(IS_SITUATION_ARG, false);

            // In edit mode the event's isSituation overrides IS_SITUATION_ARG, so callers only
            // need to pass the event.
            if (getArguments().containsKey(EDIT_RISKY_EVENT_ARG)) {
                mEditEvent = getArguments().getParcelable(EDIT_RISKY_EVENT_ARG);
                mIsSituation = mEditEvent.isSituation();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The full-screen style without a title bar leaves the layout's own toolbar as the only
        // header.
        Dialog dialog = new Dialog(getContext(), R.style.DialogFullScreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The delete action is inflated only for an existing event; setHasOptionsMenu is also
        // called only in edit mode, in onViewCreated.
        if (mEditEvent != null) {
            inflater.inflate(R.menu.delete_menu, menu);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAddRiskyEventDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for other items lets the host handle them.
        if (item.getItemId() == R.id.action_delete) {
            deleteEvent();

            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-syncs the alert time section with the yes/no group each time the dialog resumes, in
        // case that group's state was set without firing its change listener. With nothing checked
        // the id is -1, so the section is hidden.
        binding.alertTimeSection.setVisibility(binding.setAlertSelector.getCheckedRadioButtonId() == R.id.yesButton ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every type-dependent label comes from getTypeString, so mIsSituation must already be
        // final here; onCreate runs before this method.
        binding.toolbarLayout.toolbar.setTitle(getString(R.string.add_risky_act_sit, getTypeString()));
        RRBaseActivity.setupPatientToolbar(getContext(), getView());

        // Only in edit mode does the toolbar become the support action bar, which is where the
        // delete menu from onCreateOptionsMenu appears.
        if (mEditEvent != null) {
            setHasOptionsMenu(true);
            ContextUtil.findAppCompatActivity(getContext()).setSupportActionBar(binding.toolbarLayout.toolbar);
        }

        binding.editName.setHint(getString(R.string.act_sit_description, getUpperTypeString()));
        binding.whenText.setText(getString(R.string.when_is_the_act_sit, getTypeString()));
        // The picker opens at today and rejects past dates. Each pick calls onDateTimeSelected to
        // relabel the date button.
        mDateTimePickerUtil = new DateTimePickerUtil(getContext())
                .setInitialDate(new Date()) // Sets date dialog to today
                .setMinDate(new Date()) // Must chose today or a future date
                .setOnDateTimeSetListener(new DateTimePickerUtil.OnDateTimeSetListener() {
                    @Override
                    public void onDateTimeSet(Date pickedDate) {
                        onDateTimeSelected();
                    }
                });
        binding.dateTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDateTimePickerUtil.pickDateAndTime();
            }
        });

        // The IME action together with the raw text class makes the keyboard offer Done on this
        // field. The coping plan field below gets Next instead, which moves on to the backup plan.
        binding.triggersEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.triggersEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);

        binding.howRiskyText.setText(getString(R.string.how_risky_is_act_sit, getTypeString()));
        binding.riskySelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Hide the keyboard once a value is picked
                KeyboardUtil.hideKeyboard(getContext(), binding.riskySelector);
            }
        });

        binding.copingPlanEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        binding.copingPlanEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);

        binding.backupPlanEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.backupPlanEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // Besides hiding the keyboard, choosing yes shows the alert time choices and choosing no
        // hides them.
        binding.setAlertSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                KeyboardUtil.hideKeyboard(getContext(), binding.setAlertSelector);
                binding.alertTimeSection.setVisibility(checkedId == R.id.yesButton ? View.VISIBLE : View.GONE);
            }
        });

        // The request goes out only when validate passes; otherwise validate's toast is the only
        // feedback.
        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()) {
                    addRiskyEvent();
                }
            }
        });

        // Pre-fill runs after all listeners are attached, so checking the alert radio below fires
        // the listener that shows or hides the alert time section.
        if (mEditEvent != null) {
            binding.editName.setText(mEditEvent.eventName);
            // This replaces the today default set above with the event's date. onDateTimeSelected
            // is called directly because the picker listener fires only on a user pick.
            mDateTimePickerUtil.setInitialDate(mEditEvent.getScheduledActivityDate());
            onDateTimeSelected();
            binding.triggersEdit.setText(mEditEvent.triggersAndUrges);
            binding.riskySelector.selectValue(mEditEvent.howRisky1to10);
            binding.copingPlanEdit.setText(mEditEvent.copingPlan);
            binding.backupPlanEdit.setText(mEditEvent.backupPlan);
            // setAlert is a nullable Boolean, and null is treated as no.
            binding.setAlertSelector.check(mEditEvent.setAlert != null && mEditEvent.setAlert ? R.id.yesButton : R.id.noButton);

            // Each alert time button stores its minutes as a numeric tag, and the first button
            // whose parsed tag equals alertMinutesBefore is checked; for example, a tag of "15"
            // matches 15. If nothing matches, the group is left unchanged.
            if (mEditEvent.alertMinutesBefore != null) {
                for (int i = 0; i < binding.alertTimeSelector.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) binding.alertTimeSelector.getChildAt(i);
                    if (Integer.valueOf(radioButton.getTag().toString()).equals(mEditEvent.alertMinutesBefore)) {
                        binding.alertTimeSelector.check(radioButton.getId());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Besides the labels, this localized word is also sent as event_type in addRiskyEvent.
     */
    private String getTypeString() {
        return getString(mIsSituation ? R.string.situation : R.string.activity);
    }

    private String getUpperTypeString() {
        return getString(mIsSituation ? R.string.situation_upper : R.string.activity_upper);
    }

    /**
     * Shows the placeholder text until a date is picked. After that it shows the time, for example
     * "2:05 PM", followed by DateHelper's day text built with the "EEEE MMM d" pattern.
     */
    private void onDateTimeSelected() {
        if (mDateTimePickerUtil.getPickedDate() == null) {
            binding.dateTimeButton.setText(R.string.specific_date_and_time);
        } else {
            String timeString = sTimeFormat.format(mDateTimePickerUtil.getPickedDate());
            String dateString = DateHelper.prettyDayOrFormat(getContext(), mDateTimePickerUtil.getPickedDate(), "EEEE MMM d");
            binding.dateTimeButton.setText(String.format("%s %s", timeString, dateString));
        }
    }

    /**
     * Checks the name first and the date second. The first missing item shows a centered long
     * toast and returns false, so only one message appears per tap.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(binding.editName.getText())) {
            Toast toast = Toast.makeText(getContext(), R.string.description_required, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            binding.scrollView.scrollTo(binding.editName.getScrollX(), binding.editName.getScrollY());
            return false;
        }

        if (mDateTimePickerUtil.getPickedDate() == null) {
            Toast toast = Toast.makeText(getContext(), R.string.set_event_time, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            binding.scrollView.scrollTo(binding.whenText.getScrollX(), binding.whenText.getScrollY());
            return false;
        }

        return true;
    }

    /**
     * Builds the request from the form. Text fields are trimmed and sent only when non-empty, and
     * the risk value only when one is selected. set_alert is sent only once yes or no is chosen,
     * and alert_minutes_before only when the answer is yes and a time button is checked. The
     * scheduled time is sent in both UTC and local form, which relies on validate having ensured a
     * picked date.
     */
    private void addRiskyEvent() {
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();

        Application app = ContextUtil.getApp(getContext());
        params.put("patient_id", app.getActivePatientId());
        // This is the device's time when the request is built, not the scheduled time of the
        // event.
        params.put("local_time", DateHelper.dateTimeString(new Date()));
        params.put("event_type", getTypeString());
        params.put("event_name", binding.editName.getText().toString().trim());

        if (!TextUtils.isEmpty(binding.triggersEdit.getText())) {
            params.put("triggers_and_urges", binding.triggersEdit.getText().toString().trim());
        }
        if (binding.riskySelector.getSelectedValue() != null) {
            params.put("how_risky_1_to_10", binding.riskySelector.getSelectedValue());
        }
        if (!TextUtils.isEmpty(binding.copingPlanEdit.getText())) {
            params.put("coping_plan", binding.copingPlanEdit.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(binding.backupPlanEdit.getText())) {
            params.put("backup_plan", binding.backupPlanEdit.getText().toString().trim());
        }
        if (binding.setAlertSelector.getCheckedRadioButtonId() != -1) {
            params.put("set_alert", binding.setAlertSelector.getCheckedRadioButtonId() == R.id.yesButton);
        }
        if (binding.setAlertSelector.getCheckedRadioButtonId() == R.id.yesButton && binding.alertTimeSelector.getCheckedRadioButtonId() != -1) {
            int checkedId = binding.alertTimeSelector.getCheckedRadioButtonId();
            RadioButton selected = binding.alertTimeSelector.findViewById(checkedId);
            params.put("alert_minutes_before", Integer.valueOf(selected.getTag().toString()));
        }

        params.put("schedule_specific_date_time_utc", DateHelper.UTCDateTimeNoTString(mDateTimePickerUtil.getPickedDate()));
        params.put("schedule_specific_date_time", DateHelper.dateTimeNoTString(mDateTimePickerUtil.getPickedDate()));

        // In edit mode the same endpoint is used, and the edited event's ref tells it which event
        // to replace.
        if (mEditEvent != null) {
            params.put("edit_of_patient_risky_event_id", mEditEvent.ref);
        }

        // The throbber stays visible until one of the two callbacks hides it.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>("add_risky_event", params, app.getCredentials(), new SAHTTPDelegate<RiskyEventsResponse>() {
            @Override
            public void requestSuccess(RiskyEventsResponse response, int apiVersion) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                // The list is forwarded with showCompletedList set to false; the planner activity
                // responds by rebuilding its list fragment from it.
                if (mListener != null) {
                    mListener.updateRiskyEvents(response.riskyEvents, false);
                }

                dismiss();
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int failureCode, HashMap<String, Object> failureData) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                // Retry calls addRiskyEvent again, which rebuilds the parameters from the current
                // form rather than reusing the failed ones.
                GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        addRiskyEvent();
                    }
                }).show();
            }
        }, 0, RiskyEventsResponse.class, app);
    }

    /**
     * Returns early when there is no edit event, because only an existing event has a ref to
     * delete.
     */
    private void deleteEvent() {
        if (mEditEvent == null) {
            return;
        }

        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();

        Application application = ContextUtil.getApp(getContext());
        params.put("patient_id", application.getActivePatientId());
        params.put("patient_risky_event_id", mEditEvent.ref);

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        // Success follows the same path as adding: hide the throbber, hand the returned list to
        // the listener, then dismiss.
        new SAHTTPRequest<>("delete_risky_event", params, application.getCredentials(), new SAHTTPDelegate<RiskyEventsResponse>() {
            @Override
            public void requestSuccess(RiskyEventsResponse response, int apiVersion) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                if (mListener != null) {
                    mListener.updateRiskyEvents(response.riskyEvents, false);
                }

                dismiss();
            }

            @Override
            public void requestFailed(FailureType failureType, String reason, int httpStatusCode, HashMap<String, Object> data) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // Retry resends the delete for the same mEditEvent.
                        deleteEvent();
                    }
                }).show();
            }
        }, 0, RiskyEventsResponse.class, application);
    }
}
