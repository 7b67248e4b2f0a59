/*
 * Edits an existing expectation template or creates a new one. The text box is filled from the
 * host's cached template, and the done button either saves the changes or adds a template, then
 * returns to the previous screen. save_expectation_management_template is used only when the
 * template exists and ownedByPhysician is true, after asking whether to inform patients. Every
 * other case, including editing a template the physician does not own, sends the text to
 * add_expectation_management_template as a new template. On success both requests replace the
 * host's template list and pop this fragment; on failure both show a retry dialog.
 */
package com.teldatia.clinician.screens.expectation;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentExpectationEditBinding;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplate;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplatesResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.util.ContextUtil;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class ExpectationEditFragment extends DialogFragment {

    /**
     * Read with getInt in onCreate, so a missing key gives ref 0. That ref takes the add path
     * unless some cached template has ref 0.
     */
    public static final String TEMPLATE_REF_ARG = "template_ref";

    protected FragmentExpectationEditBinding binding;
    protected ExpectationEventListener mListener;
    private Application mApp;
    private Integer mTemplateRef;
    /**
     * Whether the text box already holds the text to keep. onViewCreated sets it for each new
     * view, and onResume sets it after filling the box.
     */
    private boolean mTextFilled;

    // Save changes to the existing template
    private void saveTemplate(boolean informPatients) {
        mListener.setThrobberVisiblity(View.VISIBLE);
        ObjectNode arg = (new ObjectMapper()).createObjectNode();
        // The text is read when the request is built, so a retry sends whatever the box holds at
        // retry time, not the text first submitted.
        arg.put("text", binding.expectationEdit.getText().toString());
        arg.put("ref", mTemplateRef);
        // A retry passes the same flag again, so the answer given in checkInformAndSave still
        // applies.
        arg.put("inform_patients", informPatients);
        new SAHTTPRequest<>("save_expectation_management_template", arg,
                getApp().getCredentials(), new SAHTTPDelegate<ExpectationMgmtTemplatesResponse>() {
                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType failureType, String s, int i, HashMap<String, Object> hashMap) {
                        mListener.setThrobberVisiblity(View.GONE);
                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                saveTemplate(informPatients);
                            }
                        }).show();
                    }

                    @Override
                    public void requestSuccess(ExpectationMgmtTemplatesResponse expectationMgmtTemplatesResponse, int i) {
                        mListener.setThrobberVisiblity(View.GONE);
                        // Update templates and return to the previous screen
                        mListener.updateTemplates(expectationMgmtTemplatesResponse.templates);
                        // Leaves through the back stack, so the screen below, such as the detail
                        // fragment, reads the updated list in its onResume.
                        mListener.popFragment();
                    }
                }, 1, ExpectationMgmtTemplatesResponse.class, getApp());
    }

    protected void addTemplate() {
        mListener.setThrobberVisiblity(View.VISIBLE);
        ObjectNode arg = (new ObjectMapper()).createObjectNode();
        // Sends only the text, with no ref and no inform flag.
        arg.put("text", binding.expectationEdit.getText().toString());
        SAHTTPDelegate<ExpectationMgmtTemplatesResponse> delegate =
                new SAHTTPDelegate<ExpectationMgmtTemplatesResponse>() {
                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType failureType, String s, int i, HashMap<String, Object> hashMap) {
                        mListener.setThrobberVisiblity(View.GONE);
                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                addTemplate();
                            }
                        }).show();
                    }

                    @Override
                    public void requestSuccess(ExpectationMgmtTemplatesResponse expectationMgmtTemplatesResponse, int i) {
                        mListener.setThrobberVisiblity(View.GONE);
                        mListener.updateTemplates(expectationMgmtTemplatesResponse.templates);
                        mListener.popFragment();
                    }
                };

        new SAHTTPRequest<>("add_expectation_management_template", arg,
                getApp().getCredentials(), delegate, 1,
                ExpectationMgmtTemplatesResponse.class, getApp());
    }

    // Ask whether patients should be informed, then save the template
    protected void checkInformAndSave() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.would_you_like_to_inform_patients);
        // Both buttons save, and the answer only sets inform_patients. Closing the dialog any
        // other way does not save.
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveTemplate(true);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveTemplate(false);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    protected Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return mApp;
    }

    protected View.OnClickListener getOnClickDoneListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate shows its own alert when it fails, so the listener just stops here.
                if (!validate()) { return; }
                // getTemplate is null for a new template or an unknown ref, and both go to
                // addTemplate. For example, ref 5 with ownedByPhysician false adds a new template
                // with the edited text and leaves template 5 unchanged.
                if (getTemplate() != null && getTemplate().ownedByPhysician) {
                    checkInformAndSave();
                } else {
                    addTemplate();
                }
            }
        };
    }

    @Nullable
    public ExpectationMgmtTemplate getTemplate() {
        return mListener.getTemplate(mTemplateRef);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (ExpectationEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ExpectationEventListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTemplateRef = getArguments().getInt(TEMPLATE_REF_ARG);
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        binding = FragmentExpectationEditBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cached text is filled in once, so coming back to the screen, or a view restored
        // from saved state, keeps unsaved edits.
        if (!mTextFilled && getTemplate() != null) {
            binding.expectationEdit.setText(getTemplate().text);
        }
        // Set even when there was no template to copy, so a template that appears in the cache
        // later does not overwrite text the user typed.
        mTextFilled = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.doneButton.setOnClickListener(getOnClickDoneListener());
        // A fresh view starts with false, so the next onResume copies in the template text. A view
        // restored from saved state starts with true, which keeps the EditText's restored content.
        mTextFilled = savedInstanceState != null;
    }

    protected boolean validate() {
        // TextUtils.isEmpty is true only for null or zero length, so text made only of spaces
        // passes validation.
        if (TextUtils.isEmpty(binding.expectationEdit.getText())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(R.string.please_describe_the_expectation);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return false;
        }
        return true;
    }
}
