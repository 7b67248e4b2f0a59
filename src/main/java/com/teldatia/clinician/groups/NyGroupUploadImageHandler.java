/*
 * Uploads a local image file as a group logo and reports the outcome through a listener.
 * uploadLogo decodes and downscales the file, compresses it to JPEG and tags it with a new uuid.
 * An AsyncTask then posts it as a multipart form off the main thread. Back on the main thread, the
 * task parses the JSON reply and calls the listener's failure or success method.
 */
package com.teldatia.clinician.groups;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.Http;
import com.teldatia.clinician.util.ImageUtility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

public class NyGroupUploadImageHandler {

	private static final String TAG = NyGroupUploadImageHandler.class.getSimpleName();

	/**
	 * Supplied in the constructor; it is called from onPostExecute, so on the main thread.
	 */
	private NyGroupLogoUploadListener mMealPhotoUploadListener;
	private Application mApp;
	/**
	 * Used as both the requested width and the requested height for sampled decoding.
	 */
	private static final int PHOTO_SIZE = 700;

	public interface NyGroupLogoUploadListener {
		public void uploadLogoFailed();
		public void uploadLogoSucceded(String photoName);
	}

	public NyGroupUploadImageHandler(Application application, NyGroupLogoUploadListener nyGroupLogoUploadListener) {
		mApp = application;
		mMealPhotoUploadListener = nyGroupLogoUploadListener;
	}

	public static class MealPhotoData {
		public String uuid;
		public byte[] imageData;
	}

	private String doImageUpload(MealPhotoData mealPhotoData) {

		// The HTTP post blocks, so calling this from the main thread throws instead of running.
		if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
			throw new RuntimeException("doImageUpload should not be called on the UI Thread!");
		}

		String url = String.format("%s/nourishly_groups/upload_group_image", getApp().serverBaseUrl());

		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		// The file part "uploaded" uses the uuid as its filename, and the same uuid is also sent
		// as a plain "uuid" field.
		builder.addFormDataPart("uploaded", mealPhotoData.uuid, RequestBody.create(MediaType.parse("image/*"), mealPhotoData.imageData));
		builder.addFormDataPart("uuid", mealPhotoData.uuid);

		RequestBody requestBody = builder.build();

		// Returns the raw response body; onPostExecute treats a null result as a failure.
		return Http.getInstance().postRequestBody(url, requestBody);
	}

	private Application getApp() {
		return mApp;
	}

	private class ImageUploadTask extends AsyncTask<Void, Void, String> {

		private MealPhotoData mMealPhotoData;

		public ImageUploadTask(MealPhotoData mealPhotoData) {
			mMealPhotoData = mealPhotoData;
		}

		@Override
		protected String doInBackground(Void... voids) {
			return doImageUpload(mMealPhotoData);
		}

		@Override
		protected void onPostExecute(String s) {

			if (s != null) {
				ObjectMapper objectMapper = SAMapper.objectMapperInstance();
				JsonNode rootNode;
				try {
					rootNode = objectMapper.readTree(s);
				} catch (IOException e) {
					Log.e(TAG, "Failed to convert response to JSON: " + s);
					mMealPhotoUploadListener.uploadLogoFailed();
					return;
				}

				// Success is judged only by whether the "success" key is present, whatever its
				// value.
				if (!rootNode.has("success")) {
					Log.w(TAG, "Image upload failed: " + s);
					mMealPhotoUploadListener.uploadLogoFailed();
					return;
				}

				// The server's "image_url" text is handed to the listener as the uploaded name.
				mMealPhotoUploadListener.uploadLogoSucceded(rootNode.get("image_url").asText());

			} else {
				mMealPhotoUploadListener.uploadLogoFailed();
			}
		}
	}

	private void uploadMealPhoto(MealPhotoData mealPhotoData) {
		// Each call starts a new task; AsyncTask requires execute to be called on the main thread.
		new ImageUploadTask(mealPhotoData).execute();
	}

	public void uploadLogo(Uri uri) {
		// Only the path part of the Uri is used, so the Uri must name a file that can be read
		// directly by path.
		String filePath = uri.getPath();

		// Read the data and scale it down
		Bitmap bitmap = ImageUtility.decodeSampledBitmapFromPath(filePath, PHOTO_SIZE, PHOTO_SIZE);

		MealPhotoData mealPhotoData = new NyGroupUploadImageHandler.MealPhotoData();
		mealPhotoData.uuid = getApp().createUuid();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Compresses to JPEG at quality 75, in memory.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
		mealPhotoData.imageData = baos.toByteArray();

		uploadMealPhoto(mealPhotoData);
	}
}
