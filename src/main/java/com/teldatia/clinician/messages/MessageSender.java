/*
 * Builds request bodies for messages to a patient and passes them to SAHTTPRequest, either through
 * MessageBuilder and messagePatient or through a quick-message flow. messagePatient goes through
 * Sender's do-not-disturb check. In the quick flow, quickMessagePatient or
 * quickWriteMessagePatient builds a dialog title. checkQuickMessageDelay then shows an editable
 * text dialog whose buttons call a QuickMessageDelayHandler. doQuickMessagePatient turns the
 * edited text into a request whose endpoint depends on the model type. The patient id in a quick
 * message comes from the app's active patient, which quickMessagePatient sets before anything
 * else.
 */
package com.teldatia.clinician.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.ImageAffirmation;
import com.teldatia.clinician.jsonmapped.RefResponseAndCanReply;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.ContextUtil;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class MessageSender extends Sender {

    public MessageSender(Context context) {
        super(context);
    }

    /**
     * Follows the same fluent pattern as CommentSender's builder: setters write into one
     * ObjectNode and overwrite earlier values under the same key. Here the text goes under
     * message_body instead of text.
     */
    public static class MessageBuilder {
        private Application mApp;
        private ObjectNode mRequestData = new ObjectMapper().createObjectNode();

        public MessageBuilder(Context context) {
            mApp = ContextUtil.getApp(context);
        }
        private Application getApp() { return mApp; }

        public ObjectNode getRequestData() { return mRequestData; }

        public MessageBuilder setActivePatientId() {
            mRequestData.put("patient_id", getApp().getActivePatientId());
            return this;
        }

        public MessageBuilder setCanReply(boolean canReply) {
            mRequestData.put("can_patient_send_messages", canReply);
            return this;
        }

        public MessageBuilder setDelay(boolean delay) {
            mRequestData.put("delay_until_non_do_not_disturb_time", delay);
            return this;
        }

        public MessageBuilder setImage(@Nullable ImageAffirmation imageAffirmation) {
            if (imageAffirmation != null) {
                mRequestData.put("image_affirmation_id", imageAffirmation.id);
            }
            return this;
        }

        /**
         * Writes an integer under a key the caller names; doQuickMessagePatient uses this for
         * association fields whose names depend on the model type.
         */
        public MessageBuilder setIntField(String fieldName, Integer value) {
            mRequestData.put(fieldName, value);
            return this;
        }

        /**
         * Without a patient, falls back to the app's active patient id; setPatientId does the same
         * for a raw id.
         */
        public MessageBuilder setPatient(@Nullable Patient activePatient) {
            mRequestData.put("patient_id",
                    activePatient == null ? getApp().getActivePatientId().intValue() : activePatient.rrId());
            return this;
        }

        public MessageBuilder setPatientId(@Nullable Integer activePatientId) {
            mRequestData.put("patient_id",
                    activePatientId == null ? getApp().getActivePatientId() : activePatientId);
            return this;
        }

        /**
         * Writes a string under a key the caller names, like setIntField.
         */
        public MessageBuilder setStringField(String fieldName, String value) {
            mRequestData.put(fieldName, value);
            return this;
        }

        /**
         * A null text leaves any earlier message_body in place.
         */
        public MessageBuilder setText(@Nullable String text) {
            if (text != null) {
                mRequestData.put("message_body", text);
            }
            return this;
        }
    }

    /**
     * Overload that fixes the response type to RefResponseAndCanReply and lets the caller set the
     * retry count.
     */
    public void doMessagePatient(MessageBuilder messageBuilder, SAHTTPDelegate<RefResponseAndCanReply> delegate, int retryCount) {
        doMessagePatient(messageBuilder, delegate, RefResponseAndCanReply.class, retryCount);
    }

    /**
     * This path expects an EmptyResponse, unlike the overload above. A delayed send uses retry
     * count 1 and the delay flag true; an immediate send uses 0 and false. Cancelling the prompt
     * sends nothing.
     */
    public void messagePatient(final MessageBuilder messageBuilder, final SAHTTPDelegate<EmptyResponse> delegate) {
        checkDelay(new DelayHandler() {
            @Override
            public void delayAction() {
                messageBuilder.setDelay(true);
                doMessagePatient(messageBuilder, delegate, EmptyResponse.class, 1);
            }

            @Override
            public void doAction() {
                messageBuilder.setDelay(false);
                doMessagePatient(messageBuilder, delegate, EmptyResponse.class, 0);
            }
        });
    }

    /**
     * Sends with retry count 0.
     */
    public <MR> void doMessagePatient(MessageBuilder messageBuilder, SAHTTPDelegate<MR> delegate, Class<MR> responseClass) {
        doMessagePatient(messageBuilder, delegate, responseClass, 0);
    }

    /**
     * All builder-based sends end here, with the fixed message_patient endpoint.
     */
    public <MR> void doMessagePatient(MessageBuilder messageBuilder, SAHTTPDelegate<MR> delegate, Class<MR> responseClass, int retryCount) {
        new SAHTTPRequest<>(
                "message_patient",
                messageBuilder.getRequestData(),
                getApp().getCredentials(),
                delegate,
                retryCount,
                responseClass,
                getApp()
        );
    }

    /**
     * Sends with retry count 1 whether or not the message is delayed. patient_id is read from the
     * app's active patient, not from a parameter.
     */
    private void doQuickMessagePatient(@NonNull String message, @NonNull BaseModel.ModelType modelType, int assocId, boolean delay, SAHTTPDelegate<EmptyResponse> delegate) {
        MessageBuilder messageBuilder = new MessageBuilder(getContext())
                .setPatientId(getApp().getActivePatientId())
                .setText(message)
                .setDelay(delay);

        // Any model type other than the three below keeps this generic endpoint and adds no
        // association field, so assocId is not sent in that case.
        String endpoint = "message_patient";
        // For example, a meal with rrId 42 adds associated_meal_id 42 and switches the endpoint to
        // meal_note_for_patient.
        if (modelType == BaseModel.ModelType.MEALS) {
            messageBuilder.setIntField("associated_meal_id", assocId);
            endpoint = "meal_note_for_patient";
        } else if (modelType == BaseModel.ModelType.ISOLATED_THOUGHTS) {
            messageBuilder.setIntField("associated_thought_log_id", assocId);
            endpoint = "thought_note_for_patient";
        } else if (modelType == BaseModel.ModelType.EPCOTS) {
            messageBuilder.setIntField("associated_epcot_id", assocId);
            endpoint = "epcot_note_for_patient";
        }
        new SAHTTPRequest<>(
                endpoint,
                messageBuilder.getRequestData(),
                getApp().getCredentials(),
                delegate,
                1,
                EmptyResponse.class,
                getApp()
        );
    }

    /**
     * Callbacks for the two send buttons of the quick dialog. Each receives the text from the edit
     * field with leading and trailing whitespace trimmed.
     */
    public interface QuickMessageDelayHandler {
        void doSendMessage(@NonNull String message);
        void delaySendMessage(@NonNull String message);
    }

    /**
     * Unlike checkDelay, this shows a dialog in every case so the text can be edited. Only the
     * button labels and whether the delay button appears depend on do-not-disturb time.
     */
    public void checkQuickMessageDelay(final QuickMessageDelayHandler quickDelayHandler, final String title, final String message) {
        final View quickMessagePatientDialog = LayoutInflater.from(getContext()).inflate(R.layout.dialog_quick_message_patient, null);
        final EditText messageEdit = (EditText) quickMessagePatientDialog.findViewById(R.id.messageEdit);
        messageEdit.setText(message);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setView(quickMessagePatientDialog);

        // The positive button always sends immediately; only its label changes during
        // do-not-disturb time.
        builder.setPositiveButton(
                getApp().isCurrentlyAfterHoursAndDelayOn() ? R.string.send_now : R.string.btn_send_message,
                (d, i) -> quickDelayHandler.doSendMessage(messageEdit.getText().toString().trim())
        );
        // The delay button exists only during do-not-disturb time, so outside it a message cannot
        // be delayed from this dialog.
        if (getApp().isCurrentlyAfterHoursAndDelayOn()) {
            builder.setNegativeButton(R.string.delay_send,
                    (d, i) -> quickDelayHandler.delaySendMessage(messageEdit.getText().toString().trim())
            );
        }
        // Cancel calls no handler, and neither does dismissing the cancelable dialog, so nothing
        // is sent.
        builder.setNeutralButton(R.string.cancel, (d, i) -> {});
        AlertDialog dialog = builder.create();
        // Requests that the soft keyboard be shown when the dialog opens, so the text field can be
        // typed into straight away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        safeShowDialog(dialog);
    }

    /**
     * Sets the active patient first, because both the title lookup below and doQuickMessagePatient
     * read the patient from the app. This change remains even if the dialog is cancelled. The
     * message argument only pre-fills the field; the handler methods receive the edited text
     * instead.
     */
    public void quickMessagePatient(final int activePatientId, @NonNull final BaseModel quickAboutModel, String quickAbout, final String message, final SAHTTPDelegate<EmptyResponse> delegate) {
        getApp().setActivePatientId(activePatientId);

        // Uses the "about this" format only when quickAbout is non-null, with quickAbout as the
        // second argument after the display name.
        String title =
            quickAbout != null ?
                    getString(
                        R.string.message_patient_name_about_this_x,
                        getApp().getActivePatient().displayName(getContext()),
                        quickAbout
                    )
                    : getString(
                        R.string.message_patient_name,
                        getApp().getActivePatient().displayName(getContext())
                    );

        // Read now, so the request uses the model's type and id as they were when the dialog
        // opened.
        final BaseModel.ModelType modelType = quickAboutModel.modelType();
        final int assocId = quickAboutModel.rrId();

        checkQuickMessageDelay(new QuickMessageDelayHandler() {
            @Override
            public void doSendMessage(@NonNull String message) {
                doQuickMessagePatient(message, modelType, assocId, false, delegate);
            }

            @Override
            public void delaySendMessage(@NonNull String message) {
                doQuickMessagePatient(message, modelType, assocId, true, delegate);
            }
        }, title, message);
    }

    /**
     * Leaves the app's active patient unchanged. activePatient only supplies the name in the
     * title, while the request's patient_id still comes from the app's active patient in
     * doQuickMessagePatient. The dialog starts with no pre-filled text.
     */
    public void quickWriteMessagePatient(@NonNull Patient activePatient, @NonNull final BaseModel.ModelType modelType, final int assocId, String quickAbout, final SAHTTPDelegate<EmptyResponse> delegate) {

        String title =
                quickAbout == null ? String.format(
                        getString(R.string.message_patient_name),
                        activePatient.displayName(getContext())
                )
                : String.format(
                        getString(R.string.message_patient_name_about_this_x),
                        activePatient.displayName(getContext()),
                        quickAbout
                );

        checkQuickMessageDelay(new QuickMessageDelayHandler() {
            @Override
            public void doSendMessage(@NonNull String message) {
                doQuickMessagePatient(message, modelType, assocId, false, delegate);
            }

            @Override
            public void delaySendMessage(@NonNull String message) {
                doQuickMessagePatient(message, modelType, assocId, true, delegate);
            }
        }, title, null);
    }

}
