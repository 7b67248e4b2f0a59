/*
 * Runs a screen for creating a private group or editing an existing one, with a name, a
 * description, a logo and selected topic tags. The required topics JSON becomes a list of
 * selectable tags shown through TagsAdapter, and the optional edit JSON preloads the form and
 * switches the screen into edit mode. The logo can come from a stock picker, from a URL the server
 * checks, or from a camera or library photo that is uploaded, and each source ends by setting
 * mLogoImageUrl and showing it. Done, or Back while editing, validates the form and then posts it
 * to the save or add endpoint, finishing with a result intent on success. Before leaving for the
 * camera or the picker, the screen sets a lock-screen ignore flag, and onResume decides when to
 * clear it from pending permission flags and the last recorded request and result codes.
 */
package com.teldatia.clinician.groups;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.actionsheet.ActionSheet;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityNyAddGroupBinding;
import com.teldatia.clinician.jsonmapped.NyAddGroupResponse;
import com.teldatia.clinician.jsonmapped.NySaveGroupResponse;
import com.teldatia.clinician.jsonmapped.NyTopicTag;
import com.teldatia.clinician.jsonmapped.NyUserGroup;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.ValidateImageUrlResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.squarecamera.CameraActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.StaggeredLayoutManager;
import com.teldatia.util.LogWrapper;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

public class NyGroupAddorEdit extends RRNoDrawActivity {

    /**
     * Log tag for LogWrapper calls, taken from the class's simple name.
     */
    private final static String TAG = NyGroupAddorEdit.class.getSimpleName();

    /**
     * Required extra holding a JSON array of topic tags; onCreate maps it into mTags, so every tag
     * the user can pick comes from here.
     */
    @InjectExtra("topics_json")
    private String mTopicsJSON;

    /**
     * Optional extra; when it is present and parses to a group, the screen runs in edit mode for
     * that group.
     */
    @InjectExtra(optional = true, value="edit_group_data_json")
    private String mEditGroupDataJSON;

    /**
     * Non-null only in edit mode; isEditing tests it, and its id is sent with save requests.
     */
    private NyUserGroup mEditGroup;

    /**
     * Topic tag with a mutable selection flag that row taps toggle and done() reads back through
     * the adapter.
     */
    public class Tag extends NyTopicTag {
        public boolean selected;
    }

    /**
     * Built once in onCreate and handed to the adapter by reference, so selections made in
     * setupForEdit, before the adapter exists, appear when the rows are bound.
     */
    ArrayList<Tag> mTags;

    private class TextViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;

        public TextViewHolder(TextView itemView) {
            super(itemView);
            mTextView = itemView;
        }

        public void bind(String text) {
            bind(text, false);
        }

        public void bind(String text, boolean selected) {
            mTextView.setText(text);
            mTextView.setSelected(selected);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            mTextView.setOnClickListener(listener);
        }

    }

    /**
     * Renders one row per shared Tag and reports which tags are selected when the group is built.
     */
    private class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<Tag> mTags;

        public TagsAdapter(ArrayList<Tag> tags) {
            mTags = tags;
        }

        @Override
        public int getItemCount() {
            return mTags.size();
        }

        /**
         * Collects the keys, not the display names, of selected tags in list order; with nothing
         * selected it returns an empty list, which is sent as is.
         */
        public ArrayList<String> getSelectedTags() {
            ArrayList<String> output = new ArrayList<>();
            for (Tag tag : mTags) {
                if (tag.selected) {
                    output.add(tag.tag);
                }
            }
            return output;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            Tag tag = mTags.get(position);
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            // The row shows the display name, while the key stays in tag.tag for the request.
            textViewHolder.bind(tag.displayName, tag.selected);

            // The listener captures the Tag rather than the position, so a tap flips the model
            // directly and sets the view state to match without a rebind; each rebind replaces the
            // listener.
            textViewHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tag.selected = !tag.selected;
                    v.setSelected(tag.selected);
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The root of view_predict_desc must be a TextView, because both this cast and
            // TextViewHolder depend on it.
            TextView predictedTextView = (TextView) LayoutInflater.from(NyGroupAddorEdit.this).inflate(R.layout.view_predict_desc, parent, false);
            return new TextViewHolder(predictedTextView);
        }
    }

    private ActivityNyAddGroupBinding binding;
    private TagsAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated and set as content before any binding field is used below,
        // including inside setupForEdit.
        binding = ActivityNyAddGroupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.add_group));

        SAMapper<ArrayList<NyTopicTag>> thisMapper = new SAMapper<>();
        ArrayList<NyTopicTag> topics = thisMapper.fromJSON(mTopicsJSON, new TypeReference<ArrayList<NyTopicTag>>() { });

        mTags = new ArrayList<>();
        // Each parsed topic is copied into a new Tag with selection cleared; edit data may select
        // some of them afterwards.
        for (NyTopicTag topic : topics) {
            Tag tag = new Tag();
            tag.displayName = topic.displayName;
            tag.tag = topic.tag;
            tag.selected = false;
            mTags.add(tag);
        }

        // Edit mode needs both the extra and a non-null parse result; if the parse yields null,
        // the screen stays in add mode.
        if (mEditGroupDataJSON != null) {
            SAMapper<NyUserGroup> theMapper = new SAMapper<>();
            mEditGroup = theMapper.fromJSON(mEditGroupDataJSON, NyUserGroup.class);
            if (mEditGroup != null) {
                setupForEdit();
            }
        }

        // The stock picker returns its choice through onActivityResult under
        // STOCK_GROUP_LOGO_REQUEST_CODE.
        binding.selectStockLogoButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(NyGroupAddorEdit.this, NyGroupSelectStockLogo.class);
                startActivityForResult(intent, STOCK_GROUP_LOGO_REQUEST_CODE);
            }
        });

        binding.logoImageURLButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                promptForImageURL();
            }
        });

        binding.uploadLogoButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                uploadLogoTakeOrLibrary();
            }
        });

        // done() runs only after validation passes; if it fails, a toast is shown and the screen
        // stays open.
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (validate()) {
                    done();
                }
            }
        });

        // The layout manager is configured and attached before the adapter, which wraps the same
        // mTags list that setupForEdit may already have changed.
        StaggeredLayoutManager layoutManager = new StaggeredLayoutManager();
        layoutManager.setUnlimitedVerticalSpace(true);
        layoutManager.setAutoMeasureEnabled(true);
        binding.tagsRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new TagsAdapter(mTags);
        binding.tagsRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Requires a non-blank trimmed name and a logo URL, while the description and the tags are
     * optional. The name check runs first, so a name of "   " with a logo set fails with the name
     * toast, and with a name set but no logo the logo toast shows.
     */
    private boolean validate() {
        if (binding.groupNameEdit.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, R.string.a_group_name_is_required, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (mLogoImageUrl == null) {
            Toast.makeText(this, "Please set a logo", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * In edit mode Back acts as Save: a valid form is sent and the screen closes only when the
     * request succeeds. An invalid form just shows a toast, so leaving edit mode needs a valid
     * name and logo. In add mode Back closes without saving.
     */
    @Override
    public void onBackPressed() {
        if (isEditing()) {
            if (validate()) {
                done();
            }
        } else {
            super.onBackPressed();
            transitionPopVertical();
        }
    }

    private boolean isEditing() {
        return (mEditGroup != null && mEditGroup != null);
    }

    /**
     * Runs inside onCreate before the adapter is created, so selecting tags here needs no change
     * notification. If the group has no logo URL, setLogoImageFromURL does nothing and validate
     * will still ask for a logo.
     */
    private void setupForEdit() {
        resetTitle("Edit Group");

        mLogoImageUrl = mEditGroup.logoImageUrl;
        setLogoImageFromURL();

        binding.groupNameEdit.setText(mEditGroup.name);
        binding.groupDescriptionEdit.setText(mEditGroup.description);

        // A tag is selected when its key equals any of the group's topic tags. Group tags missing
        // from the topic list have no row and are dropped on save: with topics [a, b] and group
        // tags [b, c], only b is selected and save sends [b].
        for (Tag tag : mTags) {
            for (String topicTag : mEditGroup.topicTags) {
                if (tag.tag.equals(topicTag)) {
                    tag.selected = true;
                    break;
                }
            }
        }
    }

    /**
     * Builds the group from the current form each time it is called, always marked private with
     * trimmed text, so network retries that call done() again pick up any edits made in between.
     */
    private void done() {
        NyUserGroup newGroup = new NyUserGroup();
        newGroup.name = binding.groupNameEdit.getText().toString().trim();
        newGroup.description = binding.groupDescriptionEdit.getText().toString().trim();
        newGroup.isPrivate = true;
        newGroup.logoImageUrl = mLogoImageUrl;
        newGroup.topicTags = mAdapter.getSelectedTags();

        if (isEditing()) {
            doSaveGroupData(newGroup);
        } else {
            doAddGroupData(newGroup);
        }
    }

    /**
     * Sends {group_id, group_data} to the save endpoint. On failure the retry handler calls
     * done(), which rebuilds the group from the form instead of resending this object. On success
     * it returns the server's saved group as JSON under saved_group_json and closes the screen.
     */
    private void doSaveGroupData(NyUserGroup newGroup) {

        final ObjectMapper theMapper = SAMapper.objectMapperInstance();
        ObjectNode jsonNodes = theMapper.createObjectNode();

        JsonNode newGroupJson = theMapper.valueToTree(newGroup);

        jsonNodes.put("group_id", mEditGroup.id);
        jsonNodes.put("group_data", newGroupJson);

        SAHTTPRequest<NySaveGroupResponse> addNewGroup = new SAHTTPRequest<>("nourishly_groups/save_group", jsonNodes, app.getCredentials(), new SAHTTPDelegate<NySaveGroupResponse>() {

            @Override
            public void requestFailed(FailureType failureType, String moduleResponse, int statusCode, HashMap<String, Object> errorResponse) {
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        done();
                    }
                });
            }

            @Override
            public void requestSuccess(NySaveGroupResponse response, int statusCode) {

                Toast.makeText(NyGroupAddorEdit.this, "Saved", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent();

                intent.putExtra("saved_group_json", new SAMapper().toJSON(response.theGroup));
                setResult(RESULT_OK, intent);
                finish();
                transitionPopVertical();

            }
        }, 1, NySaveGroupResponse.class, app);

    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sends only {group_data} to the add endpoint, because a new group has no id yet. On success
     * the code takes the id of the last entry in response.userGroups as the new group's id and
     * returns it under created_group_with_id.
     */
    private void doAddGroupData(NyUserGroup newGroup) {

        final ObjectMapper theMapper = SAMapper.objectMapperInstance();
        ObjectNode jsonNodes = theMapper.createObjectNode();

        JsonNode newGroupJson = theMapper.valueToTree(newGroup);

        jsonNodes.put("group_data", newGroupJson);

        SAHTTPRequest<NyAddGroupResponse> addNewGroup = new SAHTTPRequest<>("nourishly_groups/add_group", jsonNodes, app.getCredentials(), new SAHTTPDelegate<NyAddGroupResponse>() {

            @Override
            public void requestFailed(FailureType failureType, String moduleResponse, int statusCode, HashMap<String, Object> errorResponse) {
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        done();
                    }
                });
            }

            @Override
            public void requestSuccess(NyAddGroupResponse response, int statusCode) {

                Toast.makeText(NyGroupAddorEdit.this, "Added", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();

                int newGroupId = response.userGroups.get(response.userGroups.size() - 1).id;
                intent.putExtra("created_group_with_id", newGroupId);
                setResult(RESULT_OK, intent);
                finish();

                transitionPopVertical();

            }
        }, 1, NyAddGroupResponse.class, app);

    }

    /**
     * The positive button gets a null listener here and its real one in onShow, because the button
     * only exists once the dialog is shown. The dialog cannot be cancelled, so Done is the only
     * way out, and blank input just closes it with the logo unchanged.
     */
    private void promptForImageURL() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.prompt_for_url, null);
        builder1.setView(dialogView);
        builder1.setCancelable(false);
        builder1.setTitle("Enter/Paste Image URL");
        builder1.setPositiveButton(getString(R.string.done), null);

        final AlertDialog dialog = builder1.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        EditText editText = (EditText) dialogView.findViewById(R.id.urlEdit);
                        if (editText.getText().toString().trim().isEmpty() == false) {
                            setImageUntrustedURL(editText.getText().toString().trim());
                        }
                        dialog.dismiss();
                    }

                });
            }
        });

        safeShowDialog(dialog);
    }

    /**
     * The URL is stored as the logo only after the server answers with isValid true. A request
     * failure and an invalid answer both show the same toast and keep the previous logo.
     */
    private void setImageUntrustedURL(final String url) {
        final ObjectMapper theMapper = SAMapper.objectMapperInstance();
        ObjectNode jsonNodes = theMapper.createObjectNode();
        jsonNodes.put("image_url", url);

        SAHTTPRequest<ValidateImageUrlResponse> validateImageURLRequest = new SAHTTPRequest<>("nourishly_groups/validate_image_url", jsonNodes, app.getCredentials(), new SAHTTPDelegate<ValidateImageUrlResponse>() {

            @Override
            public void requestFailed(FailureType failureType, String moduleResponse, int statusCode, HashMap<String, Object> errorResponse) {
                Toast.makeText(NyGroupAddorEdit.this, "Invalid Image URL", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(ValidateImageUrlResponse response, int statusCode) {
                if (response.isValid) {
                    mLogoImageUrl = url;
                    setLogoImageFromURL();
                } else {
                    Toast.makeText(NyGroupAddorEdit.this, "Invalid Image URL", Toast.LENGTH_SHORT).show();
                }
            }
        }, 1, ValidateImageUrlResponse.class, app);
    }

    /**
     * Holds the current logo URL, set from edit data, the stock picker, a checked URL or an
     * upload; validate blocks Done while it is null.
     */
    private String mLogoImageUrl;

    /**
     * Does nothing while no logo is set, so the view keeps its background until a URL is shown.
     */
    private void setLogoImageFromURL() {
        if (mLogoImageUrl != null) {
            ImageLoader.getInstance().displayImage(mLogoImageUrl, binding.logoImageView);
            binding.logoImageView.setBackgroundResource(0);
        }
    }

    /**
     * Sets the lock-screen ignore flag before the camera or the permission dialog can take over.
     * Without permission it records the pending request, so onResume can clear the flag if the
     * user denies; a grant continues in onRequestPermissionsResult.
     */
    private void takePhotoLogo() {
        setIgnoreLockScreen();
        if (!hasCameraPermission()) {
            mRequestingCameraPermission = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            startActivityForResult(new Intent(this, CameraActivity.class), REQUEST_CAMERA);
        }
    }

    /**
     * Same pattern as takePhotoLogo but for storage access, opening the image picker once
     * permission is held.
     */
    private void uploadExistingLogo() {
        setIgnoreLockScreen();
        if (!hasStoragePermission()) {
            LogWrapper.i(TAG, "choosePhoto() no permission. Starting request permission activity.");
            mRequestingStoragePermission = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CHOOSE_PHOTO);
        }
    }

    /**
     * Action sheet index 0 picks from the library, and any other index opens the camera.
     */
    private void uploadLogoTakeOrLibrary() {
        ActionSheet
                .createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("Cancel")
                .setOtherButtonTitles("Upload Existing", "Take Photo")
                .setCancelableOnTouchOutside(false)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Any index other than 0 leads to the camera, since only two other buttons
                        // are set.
                        if (index == 0) {
                            uploadExistingLogo();
                        } else {
                            takePhotoLogo();
                        }
                    }
                }).show();
    }

    /**
     * Request codes routed by onRequestPermissionsResult and onActivityResult; each must differ
     * from the others, from STOCK_GROUP_LOGO_REQUEST_CODE and from Crop.REQUEST_CROP.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final int REQUEST_STORAGE_PERMISSION = 3;
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_CHOOSE_PHOTO = 4;

    /**
     * Opens the image picker like uploadExistingLogo; onRequestPermissionsResult calls it after a
     * storage grant, and it checks the permission again before picking.
     */
    public void choosePhoto() {
        // Keep the lock screen away while the picker is open; cleared again in onResume.
        setIgnoreLockScreen();

        if (!hasStoragePermission()) {
            LogWrapper.i(TAG, "choosePhoto() no permission. Starting request permission activity.");
            mRequestingStoragePermission = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CHOOSE_PHOTO);
        }
    }

    /**
     * Sentinel -100 matches no request code and differs from RESULT_OK (-1), so a resume with no
     * recorded result counts as not OK and clears the lock-screen flag.
     */
    private static final int NOT_SET = -100;
    private int mLastRequestCode = NOT_SET;
    private int mLastResultCode = NOT_SET;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // The stock logo result is handled first and returns before the codes are recorded, so
        // onResume sees NOT_SET and clears the flag.
        if (requestCode == STOCK_GROUP_LOGO_REQUEST_CODE) {
            if (resultData != null && resultData.hasExtra("image_url")) {
                mLogoImageUrl = resultData.getStringExtra("image_url");
                setLogoImageFromURL();
            }
            return;
        }

        // Recorded before the result check, so onResume can tell a cancelled activity from a
        // successful one.
        mLastRequestCode = requestCode;
        mLastResultCode = resultCode;

        Uri uri = null;
        if (resultCode != RESULT_OK) {
            return;
        }

        // A camera result uses the returned data URI directly, without cropping.
        if (requestCode == REQUEST_CAMERA && resultData.getData() != null) {
            uri = resultData.getData();
        } else if (requestCode == REQUEST_CHOOSE_PHOTO && resultData != null && resultData.getData() != null) {
            // A library pick is not uploaded directly: it is cropped square into a new temp JPEG
            // in the external cache dir, and the flow comes back here with Crop.REQUEST_CROP. If
            // the temp file cannot be created, the pick is logged and dropped.
            File file;
            final Uri source = resultData.getData();
            try {
                file = File.createTempFile("cropped", ".jpg", getExternalCacheDir());
            } catch (IOException e) {
                LogWrapper.e(TAG, "Failed to create temp file for cropping", e);
                return;
            }
            // Kept in a field because the crop result arrives in a later call to this method.
            final Uri destination = mCroppedUri = Uri.fromFile(file);
            Crop.of(source, destination).asSquare().start(this);
            // NOTE: We don't reset the ignore background filter until we get notified
            // the crop has completed.
        } else if (requestCode == Crop.REQUEST_CROP && mCroppedUri != null) {
            // The finished crop is uploaded from the temp file URI.
            uri = mCroppedUri;
        }

        // uri stays null after the pick step, so nothing is uploaded until the crop returns.
        if (uri != null) {
            onPhotoReady(uri);
        }
    }

    private Uri mCroppedUri;

    /**
     * Only a granted first result moves on. A denial does nothing here, and onResume then clears
     * the lock-screen flag through the pending permission flags.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION &&
                grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(this, CameraActivity.class), REQUEST_CAMERA);
        } else if (requestCode == REQUEST_STORAGE_PERMISSION &&
                grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            choosePhoto();
        }
    }

    /**
     * On success the returned URL replaces mLogoImageUrl and is shown; on failure a toast is shown
     * and the previous logo stays.
     */
    private void onPhotoReady(Uri uri) {
        new NyGroupUploadImageHandler(app, new NyGroupUploadImageHandler.NyGroupLogoUploadListener() {
            @Override
            public void uploadLogoFailed() {
                Toast.makeText(NyGroupAddorEdit.this, "Upload failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void uploadLogoSucceded(String imageUrl) {
                mLogoImageUrl = imageUrl;
                setLogoImageFromURL();
            }
        }).uploadLogo(uri);
    }

    /**
     * Set just before a permission request; onResume reads and resets each one once.
     */
    private boolean mRequestingCameraPermission = false;
    private boolean mRequestingStoragePermission = false;

    /**
     * Checks run in order: a pending permission flag wins and clears the lock-screen flag only if
     * permission is still missing; next, a non-OK or missing result clears it; then a successful
     * camera or crop result clears it. A successful library pick (4, OK) matches no branch, so the
     * flag stays while the crop screen opens, and the crop result later clears it. Both codes are
     * reset afterwards, so the next resume without a result clears the flag.
     */
    @Override
    public void onResume() {
        super.onResume();


        if (mRequestingCameraPermission) {
            mRequestingCameraPermission = false;
            if (hasCameraPermission() == false) {
                clearIgnoreLockScreen();
            }
        } else if (mRequestingStoragePermission) {
            mRequestingStoragePermission = false;
            if (hasStoragePermission() == false) {
                clearIgnoreLockScreen();
            }
        } else if (mLastResultCode != RESULT_OK) {
            clearIgnoreLockScreen();
        } else if (mLastRequestCode == REQUEST_CAMERA ||
                mLastRequestCode == Crop.REQUEST_CROP) {
            clearIgnoreLockScreen();
        }
        mLastRequestCode = NOT_SET;
        mLastResultCode = NOT_SET;
    }

    /**
     * Request code for the stock logo picker, checked first in onActivityResult.
     */
    private static final int STOCK_GROUP_LOGO_REQUEST_CODE = 39;


}
