/*
 * Represents one meal-photo record and finds such records by owner, id or day. The day query
 * filters by meal name and can drop photos that are already tied to a meal. A photo counts as tied
 * to a meal in two ways: through its own associated_meal_id_reference value, or through a meal's
 * list of photo ids. The finders check both. Instance accessors read stored keys with fallbacks
 * (-1, "-" or null) and rebuild the exchange-target extras on every call. The image file named
 * after the uuid is decrypted into a bitmap that is cached on the instance.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ModelSimpleExchangeTarget;
import com.teldatia.clinician.jsonmapped.UploadPhotoExtras;
import com.teldatia.clinician.screens.patient.mealplanning.MealPlanDataHolder;
import com.teldatia.clinician.units.MetricImperialConversion;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.ImageEncryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.joda.time.DateTime;

public class MealPhoto extends BaseModel {
    /**
     * Decoded image kept for the life of this instance. A failed decode leaves it null, so the
     * placeholder is returned and the next call tries the file again.
     */
    private Bitmap cachedBitmap;


    public MealPhoto(DB db, String cryptKey, int rrId, int patientId, Date mLocaltime) {
        super(db, cryptKey, ModelType.MEAL_PHOTOS, rrId, patientId);
        this.mLocaltime = mLocaltime;
        // Formats the local time as yyyy-MM-dd with a US locale in the device time zone. This is
        // the same day format that newMealPhotosOnDay binds as its date parameter.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mDate = formatter.format(mLocaltime);
    }

    /**
     * Joins two lists: photos from the meal's own id list (only those still present), then
     * same-day photos whose stored reference points at the meal. No duplicates are removed, so a
     * photo found both ways appears twice.
     */
    public static List<MealPhoto> allMealPhotosAssociated(Meal meal, String mealName, DB db, String cryptKey, Application app) {
        // mealPhotosWithIds returns a new ArrayList, which is why addAll can extend it in place.
        List<MealPhoto> photos = MealPhoto.mealPhotosWithIds(meal.associatedMealPhotoIds(), db, app);
        List<MealPhoto> secondList = MealPhoto.mealPhotosAssociatedWithMeal(meal, mealName, db, cryptKey, app);
        photos.addAll(secondList);
        return photos;
    }

    public static boolean hasMealPhotoWithId(int rrId, DB db) {
        return BaseModel.hasRecordWithTypeAndId(ModelType.MEAL_PHOTOS, rrId, db);
    }

    public static int latestMealPhotoIdForPatientId(int patientId, DB db) {
        // ORDER BY id DESC with LIMIT 1 returns the patient's highest meal-photo id.
        String sql = String.format(Locale.US, "SELECT id FROM rr_data where data_type = %d AND owner_id = %d ORDER BY id DESC LIMIT 1",
                ModelType.MEAL_PHOTOS.intValue(), patientId);

        SQLiteDatabase d = db.getReadableDatabase();
        Cursor cursor = d.rawQuery(sql, null);

        // Stays 0 when the patient has no meal-photo rows.
        int result = 0;
        if (cursor.moveToNext()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    public static MealPhoto mealPhotoWithId(int rrId, DB db, Application app) {
        return new MealPhoto(db, app.cryptoKey(), rrId);
    }

    public static List<MealPhoto> mealPhotosAssociatedWithMeal(Meal meal, String mealName, DB db, String cryptKey, Application app) {
        // Passes false so that photos already associated are kept. The meal-name filter still
        // applies, so a photo logged under another meal name that day is not returned even if it
        // references this meal.
        List<MealPhoto> days = newMealPhotosOnDay(meal.date(), mealName, db, cryptKey, app, false);
        List<MealPhoto> result = new ArrayList<>();

        for (MealPhoto photo : days) {
            // The null check comes first, so photos with no stored reference are skipped before
            // the comparison with the meal's id.
            if (photo.associatedMealId() != null && photo.associatedMealId() == meal.rrId()) {
                result.add(photo);
            }
        }

        return result;
    }

    public static List<MealPhoto> mealPhotosWithIds(List<Integer> ids, DB db, Application app) {
        ArrayList<MealPhoto> result= new ArrayList<>();
        
        for (Integer id : ids) {
            // Ids with no matching record are skipped, so the result can be shorter than ids. An
            // empty ids list gives an empty result.
            if (MealPhoto.hasMealPhotoWithId(id, db)) {
                MealPhoto active = new MealPhoto(db, app.cryptoKey(), id);
                result.add(active);
            }
        }
        
        return result;
    }

    /**
     * Loads every meal-photo record whose date column equals the given day, in ascending id order.
     * It keeps a photo when mealName equals the stored meal name or that name after
     * realTimeMealTranslate. mealName must be non-null, since equals is called on it.
     */
    public static ArrayList<MealPhoto> newMealPhotosOnDay(Date date, String mealName, DB db, String cryptKey, Application app, boolean ensureDontContainAssociatedWithAnyMeal) {
        ArrayList<MealPhoto> toEnumerate = new ArrayList<>();

        String sql = String.format(Locale.US,
                "%s data_type = %d and date = ? order by id asc",
                BaseModel.FROM_RECORD_SQL, BaseModel.ModelType.MEAL_PHOTOS.intValue());
        String[] params = new String[1];
        DateTime dtForDate = new DateTime(date);
        // Joda formats the day in the default time zone as yyyy-MM-dd, matching the string the
        // first constructor writes to mDate.
        params[0] = dtForDate.toString("yyyy-MM-dd");

        SQLiteDatabase d = db.getReadableDatabase();
        Cursor cursor = d.rawQuery(sql, params);
        while (cursor.moveToNext()) {
            MealPhoto photo = new MealPhoto(cursor, db, cryptKey);
            // With the flag set, isAssociatedWithMeal runs for each row and may query the day's
            // meals once per photo. A photo whose stored reference is 12 is skipped without that
            // query.
            if (ensureDontContainAssociatedWithAnyMeal && photo.isAssociatedWithMeal()) {
                continue;
            }
            if (mealName.equals(photo.mealName()) ||
                    mealName.equals(MealPlanDataHolder.realTimeMealTranslate(app, photo.mealName()))) {
                toEnumerate.add(photo);
            }
        }
        cursor.close();

        return toEnumerate;
    }

    /**
     * Returns same-day, same-name photos that are tied to no meal and are not in
     * potentiallyAssociated. With potentiallyAssociated ids {5, 7} and unassociated day photos {5,
     * 9}, only photo 9 is returned.
     */
    public static List<MealPhoto> unassociatedMealPhotos(List<MealPhoto> potentiallyAssociated, Meal meal, String mealName, DB db, String cryptKey, Application app) {
        List<MealPhoto> result = new ArrayList<>();
        // The ids go into a set so each day photo is checked with one lookup instead of a scan of
        // the list.
        Set<Integer> associatedIds = new HashSet<>();

        for (MealPhoto photo : potentiallyAssociated) {
            associatedIds.add(photo.rrId());
        }

        List<MealPhoto> photosThatDay = MealPhoto.newMealPhotosOnDay(meal.date(), mealName, db, cryptKey, app, true);
        for (MealPhoto photo : photosThatDay) {
            if (!associatedIds.contains(photo.rrId())) {
                result.add(photo);
            }
        }

        return result;
    }

    public MealPhoto(DB db, String cryptKey, int rrId) {
        super(db, cryptKey, ModelType.MEAL_PHOTOS, rrId, true);
    }

    public MealPhoto(Cursor cursor, DB db, String cryptKey) {
        super(cursor, db, cryptKey);
    }

    public Integer associatedMealId() {
        // -1 is the fallback when the key is absent and is mapped to null, so callers test for
        // null rather than a sentinel.
        int assocMealId = intValueForKey("associated_meal_id_reference", -1);
        if (assocMealId == -1) {
            return null;
        }
        return assocMealId;
    }

    public String exchangeTargetMetReasonResponse(boolean metric) {
        // The three exchange accessors below each rebuild the extras from the stored map. They
        // return null only when there is no exchange_extras value at all.
        UploadPhotoExtras.UploadPhotoExchangeExtras extras = uploadPhotoExchangeExtras(metric);
        return extras == null ? null : extras.reasonNotMetTargetText;
    }

    public String exchangeTargetMetResponse(boolean metric) {
        UploadPhotoExtras.UploadPhotoExchangeExtras extras = uploadPhotoExchangeExtras(metric);
        return extras == null ? null : extras.howWellMeetTargetsText;
    }

    public ArrayList<ModelSimpleExchangeTarget> exchangeTargets(boolean metric) {
        UploadPhotoExtras.UploadPhotoExchangeExtras extras = uploadPhotoExchangeExtras(metric);
        return extras == null ? null : extras.targets;
    }

    public ArrayList<LinkedHashMap<String, String>> getAnnotations() {
        Object obj = valueForKey("annotations");
        if (obj instanceof ArrayList) {
            // Unchecked cast: any stored ArrayList is taken to hold string maps. Any other value,
            // including none, yields a new empty list, so callers never get null.
            return (ArrayList<LinkedHashMap<String, String>>) obj;
        } else {
            return new ArrayList<>();
        }
    }

    public boolean hasAnnotations() {
        ArrayList<LinkedHashMap<String, String>> annotations = getAnnotations();
        return annotations !=null && !annotations.isEmpty();
    }

    public boolean hasExchangeTargetMetResponse(boolean metric) {
        return exchangeTargetMetResponse(metric) != null;
    }

    public boolean hasExchangeTargetReasonResponse(boolean metric) {
        return exchangeTargetMetReasonResponse(metric) != null;
    }

    public boolean hasExchangeTargets(boolean metric) {
        // exchangeTargets rebuilds the extras on each call, so this check parses the stored map
        // twice. A null list and an empty list both give false.
        return (exchangeTargets(metric) != null && exchangeTargets(metric).size() > 0);
    }

    public boolean hasHungerResponse() {
        // hungerResponse passes -1 as its fallback, so a stored -1 also reads as no response.
        return hungerResponse() != -1;
    }

    public boolean hasUploadPhotoExchangeExtras(boolean metric) {
        return uploadPhotoExchangeExtras(metric) != null;
    }

    public int hungerResponse() {
        return intValueForKey("hunger_full_scale_before_meal", -1);
    }

    /**
     * Every failure returns the camera placeholder drawable, which is never cached. Failures are:
     * no external files directory, missing file, read error, failed decryption, or bytes that do
     * not decode.
     */
    public Bitmap imageBitmap(Context context) {
        if (cachedBitmap != null) {
            return cachedBitmap;
        }

        File extFiles = context.getExternalFilesDir(null);
        if (extFiles == null) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.camera_button_not_selected);
        }

        // The encrypted image is read from the app's external files directory as <uuid>.bin.
        File imgFile = new File(extFiles.getAbsolutePath(), this.uuid() + ".bin");
        if (!imgFile.exists()) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.camera_button_not_selected);
        }

        byte[] encryptedData = null;
        try (FileInputStream in = new FileInputStream(imgFile)) {
            // The FileInputStream is closed when this block exits.
            encryptedData = IOUtils.toByteArray(in);
        } catch (IOException e) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.camera_button_not_selected);
        }

        if (encryptedData == null) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.camera_button_not_selected);
        }

        String imgCryptoKey = imageCryptoKey();
        // The key comes from the record's image_crypto_key value and is salted by ImageEncryptor.
        // The whole file is then decrypted in memory.
        byte[] imageData = ImageEncryptor.decrypt(ImageEncryptor.saltedKey(imgCryptoKey), encryptedData);
        if (imageData == null) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.camera_button_not_selected);
        }

        // Assigned before the null check. A failed decode leaves the cache null, so the next call
        // rereads and decrypts the file.
        cachedBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        if (cachedBitmap == null) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.camera_button_not_selected);
        }
        return cachedBitmap;
    }

    public String imageCryptoKey() {
        return stringValueForKey("image_crypto_key", "-");
    }

    /** Note, not an O(1)
     * operation. */
    public boolean isAssociatedWithMeal() {
        // The photo's own reference is checked first. Only when it is absent are the meals on the
        // photo's date loaded and their photo-id lists searched.
        if (associatedMealId() != null) {
            return true;
        }

        List<Meal> dayMeals = Meal.mealsOnDate(date(), mDb, mCryptKey);
        for (Meal meal : dayMeals) {
            if (meal.associatedMealPhotoIds().contains(rrId())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> icons = new ArrayList<>();
        Application app = ContextUtil.getApp(context);
        // Only flagged photos get an icon. Otherwise the list is empty, never null.
        if (isFlagged(app)) {
            icons.add(R.drawable.black_flag);
        }

        return icons;
    }

    public String mealName() {
        return stringValueForKey("meal_name", "-");
    }

    public void setHasImageLocally() {
        setValue("has_image_file_locally", true);
    }

    public UploadPhotoExtras.UploadPhotoExchangeExtras uploadPhotoExchangeExtras(boolean metric) {
        // Unchecked cast of the stored value. A missing key yields null, which the has* checks
        // read as no extras.
        HashMap<String, Object> hashMap = (HashMap<String, Object>) valueForKey("exchange_extras");
        if (hashMap == null) {
            return null;
        }
        UploadPhotoExtras.UploadPhotoExchangeExtras result = new UploadPhotoExtras.UploadPhotoExchangeExtras();
        result.howWellMeetTargetsId = (String) hashMap.get("how_well_meet_targets_id");
        result.howWellMeetTargetsText = (String) hashMap.get("how_well_meet_targets_text");
        result.reasonNotMetTargetId = (String) hashMap.get("reason_not_met_target_id");
        result.reasonNotMetTargetText = (String) hashMap.get("reason_not_met_target_text");
        // targets is set before the early return, so a non-null result always has a non-null
        // targets list. That list is empty when the map has no targets entry.
        result.targets = new ArrayList<>();
        ArrayList<LinkedHashMap<String, Object>> targetsArray = (ArrayList<LinkedHashMap<String, Object>>) hashMap.get("targets");
        if (targetsArray == null) {
            return result;
        }

        for (LinkedHashMap<String, Object> map : targetsArray) {
            ModelSimpleExchangeTarget target = new ModelSimpleExchangeTarget();
            target.name = (String) map.get("name");
            target.isFluidExchange = (Boolean) map.get("is_fluid_exchange");

            Object targetMin = map.get("target_min");
            // The stored number may be a Double or an Integer. Any other type leaves targetMin at
            // its default.
            if (targetMin instanceof Double) {
                target.targetMin = ((Double) targetMin).floatValue();
            } else if (targetMin instanceof Integer) {
                target.targetMin = ((Integer) targetMin).floatValue();
            }

            Object targetMax = map.get("target_max");
            if (targetMax instanceof Double) {
                target.targetMax = ((Double) targetMax).floatValue();
            } else if (targetMax instanceof Integer) {
                target.targetMax = ((Integer) targetMax).floatValue();
            }

            // all of our representations are in ml, but display it
            // as fl oz if requested.
            if (!metric && target.isFluidExchange) {
                target.targetMin = MetricImperialConversion.convertMlToFlOz(target.targetMin);
                target.targetMax = MetricImperialConversion.convertMlToFlOz(target.targetMax);
            }
            result.targets.add(target);
        }

        return result;
    }

    public String uuid() {
        return stringValueForKey("uuid", "-");
    }

    @Override
    protected MealPhoto newFromDB(DB db, Application app) {
        // Builds a fresh instance from the stored record with the app's crypto key. This
        // instance's cached bitmap is not carried over.
        return new MealPhoto(db, app.cryptoKey(), rrId());
    }
}
