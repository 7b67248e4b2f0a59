package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Comment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Feed context over every active patient that shows only the logs which received a comment from
 * someone else since the session began.
 */
public class AllPatientsWithNewCommentsLogContext extends AllPatientsAllLogContext {

    public AllPatientsWithNewCommentsLogContext(Context context) {
        super(context);
    }

    /**
     * Each commented log appears once, newest comment first, in pages of the identifiers so the
     * loader's offsets stay stable.
     */
    @Override
    public List<BaseModel> fetchModels(int numToFetch, int offset) {
        // The patient map is filled on the first fetch only. Comments from owners who are not in
        // it are dropped below.
        if (mPatientMap.isEmpty()) {
            fetchAllPatients();
        }

        // With no value saved yet the bound is 0, so every real comment by someone else counts.
        int sinceCommentId = getApp().conf().getInt("last_session_highest_comment_id", 0);
        ArrayList<Comment> comments = Comment.realCommentsNotByCallerWithIdGreaterThan(sinceCommentId, getApp().db(), getApp().cryptoKey());

        LinkedHashSet<BaseModelIdentifier> commentedIds = new LinkedHashSet<>();
        // Walking from the end puts the last comments first. The LinkedHashSet keeps the first
        // place a log takes, so a log commented on several times sits at its newest comment. For
        // example, comments on logs A, B, A give the order A, B.
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment comment = comments.get(i);
            BaseModel.ModelType type = comment.modelTypeOfAssociated();
            // Comments whose log type can't be told, or whose owner is not in the patient map, add
            // nothing.
            if (type != null && type != BaseModel.ModelType.UNKNOWN && mPatientMap.containsKey(comment.ownerId())) {
                commentedIds.add(new BaseModelIdentifier(comment.associatedId(), type));
            }
        }

        List<BaseModelIdentifier> ids = new ArrayList<>(commentedIds);
        // An offset at or past the end gives an empty page rather than a subList exception.
        if (offset >= ids.size()) {
            return new ArrayList<>();
        }
        // For example, with 25 logs, numToFetch 10 and offset 20, the page holds logs 20 to 24.
        List<BaseModelIdentifier> page = ids.subList(offset, Math.min(offset + numToFetch, ids.size()));
        return fetchModels(page);
    }
}
