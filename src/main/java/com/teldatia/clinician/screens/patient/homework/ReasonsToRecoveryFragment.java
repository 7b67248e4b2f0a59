/*
 * Shows a patient's reasons for recovery as a vertical list. onCreate reads a parcelable list of
 * ReasonToRecover and two flags from the arguments. onViewCreated then turns each reason into a
 * header row, an authored-text row and one row per image. Images of type "user_photo" are first
 * written to a temporary JPEG in the external cache directory, and their url is pointed at that
 * file. The adapter uses each row's ReasonRowType ordinal as the RecyclerView view type, so that
 * type selects both the layout and the cast used when binding.
 */
package com.teldatia.clinician.screens.patient.homework;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentReasonsToRecoverRpBinding;
import com.teldatia.clinician.jsonmapped.reasonsToRecover.ImageData;
import com.teldatia.clinician.jsonmapped.reasonsToRecover.ReasonToRecover;
import com.teldatia.clinician.screens.patient.homework.safetyplan.SaveFileAsyncTask;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.SaveUtils;
import com.teldatia.clinician.util.recyclerview.ImageViewHolder;
import com.teldatia.clinician.util.recyclerview.TextViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class ReasonsToRecoveryFragment extends Fragment {

    /**
     * Argument keys read in onCreate: REASONS_ARG holds a parcelable ArrayList, and the other two
     * hold booleans.
     */
    public static final String REASONS_ARG         = "reasons";
    public static final String ALLOWS_EDIT_ARG     = "allows_edit_arg";
    public static final String SHARE_WITH_TEAM_ARG = "share_with_team";

    private FragmentReasonsToRecoverRpBinding binding;

    /**
     * Builds rows in display order: for each reason a header, then its authored text, then one
     * PhotoRow per image in list order. For example, two reasons with 0 and 3 images give 2 + 2 +
     * 3 = 7 rows.
     */
    private ArrayList<ReasonsToRecoveryFragment.ReasonRow> createRows() {
        // A null or empty reason list yields an empty row list, so the adapter has nothing to
        // show.
        if (mReasonsToRecover == null || mReasonsToRecover.isEmpty()) { return new ArrayList<>(); }
        ArrayList<ReasonsToRecoveryFragment.ReasonRow> rows = new ArrayList<>();
        for (ReasonToRecover reason : mReasonsToRecover) {
            rows.add(new HeaderRow(reason.domainName));
            rows.add(new AuthoredTextRow(reason.authoredText));
            // A reason without images still contributes its header and text rows.
            if (reason.images == null) { continue; }
            for (ImageData imageData : reason.images) {
                if (imageData.type.equals("user_photo")) {
                    File file = createFile();
                    // When no temp file can be created, the continue also skips the rows.add
                    // below, so that image gets no row at all.
                    if (file == null) { continue; }
                    // Turns the stored jpegData into the bytes that are written to the temp file.
                    byte[] jpegBytes = SaveUtils.inflateImage(imageData.jpegData);
                    // The write completes before the URI is set, so the image view only ever
                    // opens a fully written file.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(jpegBytes);
                    } catch (IOException e) {
                        // An IOException is only printed; the loop carries on and the url below is
                        // still assigned.
                        e.printStackTrace();
                    }
                    // Overwrites url on the ImageData object in place, and PhotoRow later binds
                    // exactly this string; images of other types keep the url they arrived with.
                    imageData.url = Uri.fromFile(file).toString();
                }
                rows.add(new PhotoRow(imageData));
            }
        }
        return rows;
    }

    /**
     * Creates a uniquely named ".jpg" file, using a random UUID as the prefix, in the context's
     * external cache directory; returns null if createTempFile throws.
     */
    private File createFile() {
        File file = null;

        String tmpImgFileName = UUID.randomUUID().toString();

        try {
            file = File.createTempFile(tmpImgFileName,".jpg", getContext().getExternalCacheDir());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    /**
     * Guaranteed non-null once onCreate has run, which onViewCreated relies on when it calls
     * isEmpty.
     */
    private ArrayList<ReasonToRecover> mReasonsToRecover;
    private boolean mAllowsEdit = true;
    private boolean mShareWithTeam;

    private Application getApp() {
        return ContextUtil.getApp(getContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each argument is read only when its key is present; otherwise the field defaults hold
        // (edit allowed true, share false).
        if (getArguments() != null && getArguments().containsKey(REASONS_ARG)) {
            mReasonsToRecover = getArguments().getParcelableArrayList(REASONS_ARG);
        }
        if (mReasonsToRecover == null) {
            mReasonsToRecover = new ArrayList<>();
        }
        if (getArguments() != null && getArguments().containsKey(ALLOWS_EDIT_ARG)) {
            mAllowsEdit = getArguments().getBoolean(ALLOWS_EDIT_ARG, true);
        }
        if (getArguments() != null && getArguments().containsKey(SHARE_WITH_TEAM_ARG)) {
            mShareWithTeam = getArguments().getBoolean(SHARE_WITH_TEAM_ARG, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        binding = FragmentReasonsToRecoverRpBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Visibility depends only on whether there are reasons; the layout manager and adapter are
        // set in both cases.
        if (mReasonsToRecover.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are built here, so the photo files are written again every time the view is
        // created.
        binding.recyclerView.setAdapter(new ReasonsToRecoveryFragment.ReasonsAdapter(getContext(), createRows()));
    }

    class HeaderRow extends ReasonsToRecoveryFragment.ReasonRow {
        public String header;
        HeaderRow(String header) {
            super();
            this.header = header;
        }

        @Override
        ReasonsToRecoveryFragment.ReasonRowType getType() {
            return ReasonsToRecoveryFragment.ReasonRowType.HEADER;
        }
    }

    class AuthoredTextRow extends ReasonsToRecoveryFragment.ReasonRow {
        public String text;
        AuthoredTextRow(String text) {
            super();
            this.text = text;
        }

        @Override
        ReasonsToRecoveryFragment.ReasonRowType getType() {
            return ReasonsToRecoveryFragment.ReasonRowType.AUTHORED_TEXT;
        }
    }

    class PhotoRow extends ReasonsToRecoveryFragment.ReasonRow {
        ImageData imageData;
        PhotoRow(ImageData imageData) {
            super();
            this.imageData = imageData;
        }

        @Override
        ReasonsToRecoveryFragment.ReasonRowType getType() {
            return ReasonsToRecoveryFragment.ReasonRowType.PHOTO;
        }
    }

    /**
     * getType drives both view-type selection and the casts in onBindViewHolder, so each subclass
     * must return the constant matching its own class.
     */
    abstract class ReasonRow {
        abstract ReasonsToRecoveryFragment.ReasonRowType getType();
    }

    /**
     * Ordinals are the RecyclerView view types (HEADER 0, AUTHORED_TEXT 1, PHOTO 2) and are mapped
     * back with values()[viewType].
     */
    enum ReasonRowType {
        HEADER,
        AUTHORED_TEXT,
        PHOTO
    }

    /**
     * Keeps the prebuilt row list passed in and reads it by position, without changing it.
     */
    private static class ReasonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<ReasonsToRecoveryFragment.ReasonRow> mRows;
        private Context mContext;

        ReasonsAdapter(Context context, ArrayList<ReasonsToRecoveryFragment.ReasonRow> rows) {
            mContext = context;
            mRows = rows;
        }

        private Context getContext() { return mContext; }

        public ReasonsToRecoveryFragment.ReasonRow getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(final int position) {
            // For example, a PhotoRow at any position reports view type 2.
            return getItem(position).getType().ordinal();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ReasonsToRecoveryFragment.ReasonRow row = getItem(position);
            // The casts hold because onCreateViewHolder built the holder from this same row type.
            switch (row.getType()) {
                case HEADER:
                    // Header and authored-text rows share TextViewHolder and differ only in the
                    // inflated layout.
                    TextViewHolder two = (TextViewHolder) holder;
                    ReasonsToRecoveryFragment.HeaderRow header = (ReasonsToRecoveryFragment.HeaderRow)row;
                    two.bind(header.header);
                    break;
                case AUTHORED_TEXT:
                    TextViewHolder tvh = (TextViewHolder) holder;
                    ReasonsToRecoveryFragment.AuthoredTextRow authored = (ReasonsToRecoveryFragment.AuthoredTextRow)row;
                    tvh.bind(authored.text);
                    break;
                case PHOTO:
                    ImageViewHolder ivh = (ImageViewHolder) holder;
                    ReasonsToRecoveryFragment.PhotoRow peopleRow = (ReasonsToRecoveryFragment.PhotoRow) row;
                    // Binds the cache-file URL set in createRows for user photos, or the original
                    // url for other image types.
                    ivh.bind(peopleRow.imageData.url);
                    break;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inverse of getItemViewType: the view type is an ordinal of ReasonRowType.
            ReasonsToRecoveryFragment.ReasonRowType type = ReasonsToRecoveryFragment.ReasonRowType.values()[viewType];
            View itemView;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            switch (type) {
                case HEADER:
                    itemView = inflater.inflate(R.layout.list_item_header, parent, false);
                    return new TextViewHolder(itemView);
                case AUTHORED_TEXT:
                    itemView = inflater.inflate(R.layout.list_item_multiline_text, parent, false);
                    return new TextViewHolder(itemView);
                case PHOTO:
                    itemView = inflater.inflate(R.layout.list_item_image, parent, false);
                    return new ImageViewHolder(itemView);
            }
            // Reached only for a type outside the three cases above, which all current constants
            // cover.
            return null;
        }
    }
}
