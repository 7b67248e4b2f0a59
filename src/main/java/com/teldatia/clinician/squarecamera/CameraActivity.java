/*
 * Runs a full-screen camera through the legacy android.hardware.Camera API. The camera is opened
 * in onResume and released in onPause, so it is held only while the screen is in front. openCamera
 * picks the largest preview and picture sizes, sets orientation and flash, and hands the camera to
 * SquareCameraPreview. A capture decodes the JPEG, turns it upright, crops it to a centred square
 * and saves it in the cache directory. The activity then finishes with RESULT_OK and the file uri;
 * a failed open or save finishes without a result. The chosen camera and flash mode survive
 * recreation through the saved instance state.
 */
package com.teldatia.clinician.squarecamera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.teldatia.clinician.databinding.ActivityCameraBinding;
import com.teldatia.clinician.databinding.FragmentCameraBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Takes a square photo with the device camera and returns it as a file Uri in the result's data.
 * The preview is covered above and below so the user sees the square the photo will keep.
 */
public class CameraActivity extends AppCompatActivity {

    private static final String TAG = CameraActivity.class.getSimpleName();
    private static final String CAMERA_ID_KEY = "camera_id";
    private static final String FLASH_MODE_KEY = "flash_mode";

    /**
     * Binding for the camera layout inflated into the activity's container. It holds the preview,
     * the two covers and the controls.
     */
    private FragmentCameraBinding binding;
    private Camera mCamera;
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private String mFlashMode = Camera.Parameters.FLASH_MODE_AUTO;
    /**
     * Blocks a second takePicture until the first capture's callback has run.
     */
    private boolean mTakingPicture = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCameraBinding activityBinding = ActivityCameraBinding.inflate(getLayoutInflater());
        setContentView(activityBinding.getRoot());
        // attachToRoot is true, so the layout is added to the container directly.
        binding = FragmentCameraBinding.inflate(getLayoutInflater(), activityBinding.fragmentContainer, true);

        if (savedInstanceState != null) {
            mCameraId = savedInstanceState.getInt(CAMERA_ID_KEY);
            mFlashMode = savedInstanceState.getString(FLASH_MODE_KEY);
        }

        // The switch button is shown only on devices with more than one camera.
        binding.changeCamera.setVisibility(Camera.getNumberOfCameras() > 1 ? View.VISIBLE : View.GONE);
        binding.changeCamera.setOnClickListener(v -> {
            // A Camera object is tied to one id, so switching needs a full release and a fresh
            // open.
            mCameraId = mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                    ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            releaseCamera();
            openCamera();
        });
        binding.flash.setOnClickListener(v -> {
            // Taps cycle auto, on, off, then back to auto; any other value restarts at auto.
            if (Camera.Parameters.FLASH_MODE_AUTO.equals(mFlashMode)) {
                mFlashMode = Camera.Parameters.FLASH_MODE_ON;
            } else if (Camera.Parameters.FLASH_MODE_ON.equals(mFlashMode)) {
                mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
            } else {
                mFlashMode = Camera.Parameters.FLASH_MODE_AUTO;
            }
            applyFlashMode();
        });
        binding.captureImageButton.setOnClickListener(v -> takePicture());
        // The covers can only be sized once the preview has its height.
        binding.cameraPreviewView.addOnLayoutChangeListener(
                (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> sizeCovers());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CAMERA_ID_KEY, mCameraId);
        outState.putString(FLASH_MODE_KEY, mFlashMode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        // The camera is released before super.onPause so it is free for other apps while this
        // screen is hidden.
        releaseCamera();
        super.onPause();
    }

    private void openCamera() {
        // With no camera at all, the screen finishes at once and the caller sees RESULT_CANCELED.
        if (Camera.getNumberOfCameras() == 0) {
            finish();
            return;
        }
        try {
            mCamera = Camera.open(mCameraId);
        } catch (RuntimeException e) {
            // Another app holds the camera; the caller gets RESULT_CANCELED.
            Log.e(TAG, "Failed to open camera " + mCameraId, e);
            finish();
            return;
        }
        mCamera.setDisplayOrientation(getCameraRotation());
        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size previewSize = largest(parameters.getSupportedPreviewSizes());
        Camera.Size pictureSize = largest(parameters.getSupportedPictureSizes());
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        // The sizes are committed first. applyFlashMode then reads the parameters back and sets
        // the flash on its own.
        mCamera.setParameters(parameters);
        applyFlashMode();

        // The camera's sizes are landscape; the screen is portrait, so they are swapped.
        if (previewSize != null) {
            binding.cameraPreviewView.setCamera(mCamera, previewSize.height, previewSize.width);
        } else {
            // With sizes of zero, SquareCameraPreview keeps the size its parent measures instead
            // of fitting an aspect ratio.
            binding.cameraPreviewView.setCamera(mCamera, 0, 0);
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The camera is detached from the preview first, so later surface callbacks do not
            // reach it after release.
            binding.cameraPreviewView.setCamera(null, 0, 0);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Picks the size with the most pixels. For example, 1920x1080 (2,073,600) beats 1600x1200
     * (1,920,000), and on a tie the earlier size stays. A null list gives null.
     */
    private static Camera.Size largest(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            if (best == null || size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        return best;
    }

    /**
     * Degrees the camera image must turn to stand upright on a portrait screen.
     */
    private int getCameraRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front preview is mirrored, so it turns the other way.
            return (360 - info.orientation % 360) % 360;
        }
        return info.orientation % 360;
    }

    private void applyFlashMode() {
        // The icons follow the mode even while no camera is open.
        binding.autoFlashIcon.setVisibility(Camera.Parameters.FLASH_MODE_AUTO.equals(mFlashMode) ? View.VISIBLE : View.GONE);
        binding.flashIcon.setAlpha(Camera.Parameters.FLASH_MODE_OFF.equals(mFlashMode) ? 0.4f : 1f);
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // Front cameras usually have no flash; the control is hidden for them.
        binding.flash.setVisibility(modes != null && modes.contains(mFlashMode) ? View.VISIBLE : View.INVISIBLE);
        // A mode the camera lacks stays stored in mFlashMode and takes effect on a camera that
        // supports it.
        if (modes != null && modes.contains(mFlashMode)) {
            parameters.setFlashMode(mFlashMode);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * Covers the preview above and below the centred square that the photo keeps.
     */
    private void sizeCovers() {
        int width = binding.cameraPreviewView.getWidth();
        int height = binding.cameraPreviewView.getHeight();
        // For a 1080x1920 preview, each cover is (1920-1080)/2 = 420 px. A preview wider than it
        // is tall gets covers of 0.
        int cover = Math.max(0, (height - width) / 2);
        setHeight(binding.coverTopView, cover);
        setHeight(binding.coverBottomView, cover);
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only changed heights are set, because setLayoutParams triggers a new layout and this
        // runs from a layout listener.
        if (params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    private void takePicture() {
        if (mCamera == null || mTakingPicture) {
            return;
        }
        mTakingPicture = true;
        // Only the JPEG callback is given; the shutter and raw callbacks are null.
        mCamera.takePicture(null, null, (data, camera) -> {
            mTakingPicture = false;
            Uri uri = savePhoto(data);
            if (uri != null) {
                // When saving fails no result is set, so the caller sees RESULT_CANCELED.
                setResult(RESULT_OK, new Intent().setData(uri));
            }
            finish();
        });
    }

    /**
     * Turns the JPEG upright, keeps its centred square and writes it to the cache directory.
     */
    private Uri savePhoto(byte[] data) {
        Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (picture == null) {
            return null;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        Matrix matrix = new Matrix();
        // Turns the image by the sensor's orientation, so a sensor at 90 degrees turns landscape
        // pixels into portrait.
        matrix.postRotate(info.orientation);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Keep the photo the way the user saw it in the mirrored preview.
            matrix.postScale(-1, 1);
        }
        // For a 4000x3000 image, the square is 3000 with x=500 and y=0. createBitmap crops that
        // region and applies the matrix to it.
        int size = Math.min(picture.getWidth(), picture.getHeight());
        int x = (picture.getWidth() - size) / 2;
        int y = (picture.getHeight() - size) / 2;
        Bitmap square = Bitmap.createBitmap(picture, x, y, size, size, matrix, true);

        // The timestamp in the name gives each capture its own file.
        File file = new File(getCacheDir(), "square_camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "Failed to save photo", e);
            return null;
        }
        // The caller receives a file uri pointing into this app's cache directory.
        return Uri.fromFile(file);
    }
}
