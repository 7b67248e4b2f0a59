package com.teldatia.clinician.squarecamera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Surface that shows a camera's preview, sized to the preview's aspect ratio across the full
 * width; CameraActivity covers the parts above and below the square that the photo keeps.
 */
public class SquareCameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;
    // Preview size as seen on screen, so width and height are swapped for a portrait display.
    private int mPreviewWidth;
    private int mPreviewHeight;

    public SquareCameraPreview(Context context) {
        this(context, null);
    }

    public SquareCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Shows the given camera's preview, or stops showing one when camera is null.
     */
    public void setCamera(Camera camera, int previewWidth, int previewHeight) {
        mCamera = camera;
        mPreviewWidth = previewWidth;
        mPreviewHeight = previewHeight;
        // Remeasures with the new aspect ratio, or with the parent's height for zero sizes.
        requestLayout();
        // Starts at once only if the surface already exists; otherwise surfaceCreated starts it.
        if (camera != null && getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            startPreview(getHolder());
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            // The surface went away; surfaceCreated starts the preview again.
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mPreviewWidth > 0 && mPreviewHeight > 0) {
            // Fills the width and keeps the preview's ratio: 1080 wide with a 1080x1920 preview is
            // 1920 tall.
            height = width * mPreviewHeight / mPreviewWidth;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A preview needs its surface, so it stops when the surface goes.
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }
}
