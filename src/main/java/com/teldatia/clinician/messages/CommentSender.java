/*
 * Builds the JSON body for the "add_comment" endpoint and passes it, with the app's credentials,
 * to a new SAHTTPRequest. Callers fill a CommentBuilder through chained setters that write keys
 * into one ObjectNode. They then pass the builder to sendComment or to one of the doSendComment
 * overloads. sendComment first runs Sender's do-not-disturb check, which decides whether the delay
 * flag is true or false and which retry count is used. The builder is changed in place, so sending
 * it also leaves that flag written into its node.
 */
package com.teldatia.clinician.messages;

import android.content.Context;

import androidx.annotation.Nullable;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.AddCommentResponse;
import com.teldatia.clinician.jsonmapped.ImageAffirmation;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.ContextUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class CommentSender extends Sender {

    public CommentSender(Context context) {
        super(context);
    }

    /**
     * Fluent builder whose setters return this. Each put replaces any earlier value under the same
     * key, so where two setters share a key the later call wins: setAssociatedModel followed by
     * setAssociatedId(5) leaves associated_id at 5.
     */
    public static class CommentBuilder {
        /**
         * Looked up once from the context when the builder is constructed, unlike Sender.getApp,
         * which looks it up lazily.
         */
        private Application mApp;
        private ObjectNode mRequestData = new ObjectMapper().createObjectNode();

        public CommentBuilder(Context context) {
            mApp = ContextUtil.getApp(context);
        }
        private Application getApp() { return mApp; }

        public ObjectNode getRequestData() { return mRequestData; }

        public CommentBuilder setActivePatientId() {
            mRequestData.put("patient_id", getApp().getActivePatientId());
            return this;
        }

        /**
         * There is no null check here, unlike setEditCommentId, so the argument goes to put
         * unchanged.
         */
        public CommentBuilder setAssociatedId(@Nullable Integer associatedId) {
            mRequestData.put("associated_id", associatedId);
            return this;
        }

        /**
         * Writes associated_id and associated_type together from the model; a null model leaves
         * both keys as they were.
         */
        public CommentBuilder setAssociatedModel(@Nullable BaseModelIdentifier baseModel) {
            if (baseModel != null) {
                mRequestData.put("associated_id", baseModel.rrId());
                mRequestData.put("associated_type", baseModel.assocType());
            }
            return this;
        }

        public CommentBuilder setAssociatedType(@Nullable String associatedType) {
            mRequestData.put("associated_type", associatedType);
            return this;
        }

        public CommentBuilder setDelay(boolean delay) {
            mRequestData.put("delay_until_non_do_not_disturb_time", delay);
            return this;
        }

        /**
         * A null comment leaves replaces_comment_id untouched rather than clearing it.
         */
        public CommentBuilder setEditComment(@Nullable Comment editComment) {
            if (editComment != null) {
                mRequestData.put("replaces_comment_id", editComment.rrId());
            }
            return this;
        }

        /**
         * Writes the same key as setEditComment but takes the id directly; null is skipped in the
         * same way.
         */
        public CommentBuilder setEditCommentId(@Nullable Integer editCommentId) {
            if (editCommentId != null) {
                mRequestData.put("replaces_comment_id", editCommentId);
            }
            return this;
        }

        public CommentBuilder setImage(@Nullable ImageAffirmation imageAffirmation) {
            if (imageAffirmation != null) {
                mRequestData.put("image_affirmation_id", imageAffirmation.id);
            }
            return this;
        }

        /**
         * Without a patient, falls back to the app's active patient id. setPatientId does the same
         * for a raw id, and both overwrite patient_id.
         */
        public CommentBuilder setPatient(@Nullable Patient activePatient) {
            mRequestData.put("patient_id",
                    activePatient == null ? getApp().getActivePatientId().intValue() : activePatient.rrId());
            return this;
        }

        public CommentBuilder setPatientId(@Nullable Integer activePatientId) {
            mRequestData.put("patient_id",
                    activePatientId == null ? getApp().getActivePatientId() : activePatientId);
            return this;
        }

        /**
         * Null is skipped, so text set by an earlier call survives.
         */
        public CommentBuilder setText(@Nullable String text) {
            if (text != null) {
                mRequestData.put("text", text);
            }
            return this;
        }

        /**
         * Formats the date as a 24-hour string in the formatter's default time zone, so 3:07:09 pm
         * gives the time part 15:07:09. The fixed US locale keeps the output independent of the
         * device's locale settings.
         */
        public CommentBuilder setTime(Date date) {
            DateFormat localDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            mRequestData.put("local_time", localDateFormat.format(date));
            return this;
        }
        /**
         * Stamps the current moment.
         */
        public CommentBuilder setTime() {
            return setTime(new Date());
        }
    }

    /**
     * Fixes the response type to AddCommentResponse for callers that do not choose one.
     */
    public void doSendComment(CommentBuilder commentBuilder, SAHTTPDelegate<AddCommentResponse> delegate, int retryCount) {
        doSendComment(commentBuilder, delegate, AddCommentResponse.class, retryCount);
    }

    /**
     * The delay path sends with retry count 1 and the delay flag true; the immediate path uses 0
     * and false. If the do-not-disturb prompt is cancelled, neither runs and nothing is sent.
     */
    public void sendComment(final CommentBuilder commentBuilder, final SAHTTPDelegate<AddCommentResponse> delegate) {
        checkDelay(new DelayHandler() {
            @Override
            public void delayAction() {
                commentBuilder.setDelay(true);
                doSendComment(commentBuilder, delegate, 1);
            }

            @Override
            public void doAction() {
                commentBuilder.setDelay(false);
                doSendComment(commentBuilder, delegate, 0);
            }
        });
    }

    /**
     * All comment sends end here. The endpoint name is fixed, and the credentials and the
     * Application come from Sender.getApp at call time.
     */
    public <MR> void doSendComment(CommentBuilder commentBuilder, SAHTTPDelegate<MR> delegate, Class<MR> responseClass, int retryCount) {
        new SAHTTPRequest<>(
                "add_comment",
                commentBuilder.getRequestData(),
                getApp().getCredentials(),
                delegate,
                retryCount,
                responseClass,
                getApp()
        );
    }

}
