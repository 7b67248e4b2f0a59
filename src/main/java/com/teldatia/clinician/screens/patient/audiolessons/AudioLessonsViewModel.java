/*
 * Loads and holds one patient's audio lesson data, sends lesson completion requests, fetches the
 * outstanding request count and downloads lesson media into the app cache. Server responses arrive
 * through SAHTTPDelegate callbacks that write into LiveData fields. audioLessonsModelLiveData is
 * the shared model the screen observes, and totalOutstandingLessonRequestCount is a cached count
 * that both the model load and the count call keep up to date. Assignment and count calls each
 * return a fresh LiveData that carries only that call's result, while a download returns one
 * LiveData whose single FileDownloadStatus is updated in place and re-posted.
 */
package com.teldatia.clinician.screens.patient.audiolessons;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.SimpleResponse;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLesson;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonAudioClipOption;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonCompletionRequestsWrapper;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonVideoClipOption;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonsModel;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.download.FileDownloader;
import com.teldatia.clinician.viewmodel.BasePatientViewModel;

import java.io.File;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class AudioLessonsViewModel extends BasePatientViewModel {
  /**
   * Mutable progress record shared by a download's callbacks; progressPercentage is a fraction
   * from 0 to 1, not 0 to 100.
   */
  public static class FileDownloadStatus {
    File file;
    Float    progressPercentage = 0.0f;
    boolean  isComplete = false;
    boolean  isError = false;
  }

  /**
   * Outcome of one assignment call; lessonId is carried so that a failed result can be retried for
   * the same lesson.
   */
  public static class AssignLessonResult {
    String lessonId;
    boolean isSuccess;

    private AssignLessonResult(String lessonId, boolean isSuccess) {
      this.lessonId = lessonId;
      this.isSuccess = isSuccess;
    }
  }

  private static final String TAG = "AudioLessonsViewModel";
  MutableLiveData<AudioLessonsModel> audioLessonsModelLiveData = new MutableLiveData<>();
  MutableLiveData<Boolean>           getLessonsModelFailure    = new MutableLiveData<>();
  MutableLiveData<AssignLessonResult>                  assignLessonResult        = new MutableLiveData<>();
  /**
   * Cached count set both by the model load and by getTotalOutstandingLessonRequests; it is null
   * until one of them succeeds, which is why the screen null-checks it.
   */
  MutableLiveData<Integer>           totalOutstandingLessonRequestCount = new MutableLiveData<>();

  public AudioLessonsViewModel(Application app, int patientId) {
    super(app, patientId);
  }

  /**
   * Reuses a cached file when its length equals the expected size and marks completion
   * synchronously with setValue. Otherwise it downloads and reports through callbacks that use
   * postValue, so they can run off the main thread; each callback reads the current status,
   * changes it and re-posts the same object. For example, fileSizeBytes 2000000 with 500000 bytes
   * downloaded gives progressPercentage 0.25.
   */
  private void downloadLessonMedia(MutableLiveData<FileDownloadStatus> fileDownloadData, String mediaUrl, float fileSizeBytes) {
    File outputMp3File = getFile(mediaUrl);
    FileDownloadStatus fileDownloadStatus = fileDownloadData.getValue();
    fileDownloadStatus.file = outputMp3File;
    if (outputMp3File.exists() && outputMp3File.length() == fileSizeBytes) {
      fileDownloadStatus.progressPercentage = 1.0f;
      fileDownloadStatus.isComplete = true;
      fileDownloadData.setValue(fileDownloadStatus);
    } else {
      FileDownloader downloader = new FileDownloader(getApp(),
          mediaUrl,
          outputMp3File,
          new FileDownloader.DownloadListener() {
            @Override
            public void onDownloadComplete(File downloadedFile) {
              FileDownloadStatus fileDownloadStatus = fileDownloadData.getValue();
              fileDownloadStatus.isComplete = true;
              fileDownloadStatus.progressPercentage = 1.0f;
              fileDownloadData.postValue(fileDownloadStatus);
            }

            @Override
            public void onDownloadError() {
              FileDownloadStatus fileDownloadStatus = fileDownloadData.getValue();
              fileDownloadStatus.isError = true;
              fileDownloadData.postValue(fileDownloadStatus);
            }

            @Override
            public void onDownloadProgress(int bytesDownloaded) {
              FileDownloadStatus fileDownloadStatus = fileDownloadData.getValue();
              fileDownloadStatus.progressPercentage = ((float) bytesDownloaded) / fileSizeBytes;
              fileDownloadData.postValue(fileDownloadStatus);
            }
          });
      downloader.downloadGet();
    }
  }

  /**
   * Returns the first audio option whose characterId matches, or null if none does.
   */
  private AudioLessonAudioClipOption getAudioClipOption(AudioLesson lesson, String characterId) {
    for (AudioLessonAudioClipOption option : lesson.audioClipOptions) {
      if (option.characterId.equals(characterId)) {
        return option;
      }
    }
    return null;
  }

  /**
   * Cache files are named only by the URL's last path segment, so two URLs ending in the same
   * segment share one cache file.
   */
  private File getFile(String fileUrl) {
    Uri uri = Uri.parse(fileUrl);
    String fileName = uri.getLastPathSegment();
    return new File(getApp().getCacheDir(), fileName);
  }

  /**
   * Returns the first video option whose characterId matches, or null if none does.
   */
  private AudioLessonVideoClipOption getVideoClipOption(AudioLesson lesson, String characterId) {
    for (AudioLessonVideoClipOption option : lesson.videoClipOptions) {
      if (option.characterId.equals(characterId)) {
        return option;
      }
    }
    return null;
  }

  /**
   * Asks the server for the patient's full audio lesson data, identified by patient id and tenant
   * id. On success the count is set before the model, so observers of the model see a count that
   * matches its outstanding requests; on failure only the failure flag is set.
   */
  private void loadAudioLessonsModel() {
    ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
    params.put("patient_id", getPatientId());
    params.put("patient_tenant_id", getPatient().bestTenantId());

    SAHTTPRequest<AudioLessonsModel> request = new SAHTTPRequest<>(
        "recovery_path/audio_lessons_data_for_patient",
        params,
        getApp().getCredentials(),
        new SAHTTPDelegate<AudioLessonsModel>() {
      @Override
      public void requestFailed(FailureType failType, String errMsg, int statusCode, HashMap<String, Object> errDetails) {
        getLessonsModelFailure.setValue(true);
      }

      @Override
      public void requestSuccess(AudioLessonsModel audioLessonsModel, int statusCode) {
        totalOutstandingLessonRequestCount.setValue(audioLessonsModel.outstandingCompletionRequests.size());
        audioLessonsModelLiveData.setValue(audioLessonsModel);
      }
    }, 0, AudioLessonsModel.class, getApp());
  }

  public LiveData<AssignLessonResult> assignLessonToBeCompletedToday(String lessonId) {
    // A new LiveData per call means an observer receives only this request's result and never one
    // replayed from an earlier assignment.
    MutableLiveData<AssignLessonResult> result = assignLessonResult = new MutableLiveData<>();   // New live data for each assign request

    ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
    params.put("patient_id", getPatientId());
    params.put("lesson_id", lessonId);
    params.put("patient_tenant_id", getPatient().bestTenantId());

    SAHTTPRequest<AudioLessonCompletionRequestsWrapper> request = new SAHTTPRequest<>(
        "recovery_path/request_audio_lesson_completion",
        params,
        getApp().getCredentials(),
        new SAHTTPDelegate<AudioLessonCompletionRequestsWrapper>() {
          @Override
          public void requestFailed(FailureType failType, String errMsg, int statusCode, HashMap<String, Object> errDetails) {
            result.setValue(new AssignLessonResult(lessonId, false));
          }

          @Override
          public void requestSuccess(AudioLessonCompletionRequestsWrapper audioLessonCompletionRequestsWrapper, int statusCode) {
            // Replaces only the outstanding requests in the loaded model and re-sets the same
            // object so that observers redraw; if no model is loaded yet, only the result is
            // reported.
            if (audioLessonsModelLiveData.getValue() != null) {
              audioLessonsModelLiveData.getValue().outstandingCompletionRequests = audioLessonCompletionRequestsWrapper.outstandingCompletionRequests;
              // Assign this back so we trigger an update
              audioLessonsModelLiveData.setValue(audioLessonsModelLiveData.getValue());
            }
            result.setValue(new AssignLessonResult(lessonId, true));
          }
        }, 0, AudioLessonCompletionRequestsWrapper.class, getApp());
    return result;
  }

  public LiveData<FileDownloadStatus> downloadAudioLesson(AudioLesson lesson, String characterId) {
    // Starts with an empty status so that downloadLessonMedia can change getValue() without a null
    // check.
    MutableLiveData<FileDownloadStatus> fileDownloadData = new MutableLiveData<>(new FileDownloadStatus());

    AudioLessonAudioClipOption audioClipOption = getAudioClipOption(lesson, characterId);
    downloadLessonMedia(fileDownloadData, audioClipOption.mp3url, audioClipOption.fileSizeBytes.intValue());
    return fileDownloadData;
  }

  public LiveData<FileDownloadStatus> downloadVideoLesson(AudioLesson lesson, String characterId) {
    MutableLiveData<FileDownloadStatus> fileDownloadData = new MutableLiveData<>(new FileDownloadStatus());

    AudioLessonVideoClipOption videoClipOption = getVideoClipOption(lesson, characterId);
    downloadLessonMedia(fileDownloadData, videoClipOption.mp4Url, videoClipOption.fileSizeBytes.intValue());
    return fileDownloadData;
  }

  public LiveData<AudioLessonsModel> getAudioLessonsModel() {
    // Loads only when no model is held, so repeated calls, such as a retry after a failure, share
    // one LiveData and do not refetch a loaded model.
    if (audioLessonsModelLiveData.getValue() == null) {
      loadAudioLessonsModel();
    }
    return audioLessonsModelLiveData;
  }

  /**
   * Each call returns a fresh LiveData and also updates the cached count; a missing key in the
   * response counts as 0. On failure nothing is set, so observers of the returned LiveData receive
   * no value.
   */
  public LiveData<Integer> getTotalOutstandingLessonRequests() {
    MutableLiveData<Integer> totalOutstandingLessonRequests;
    totalOutstandingLessonRequests = new MutableLiveData<>();
    ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
    params.put("patient_id", getPatientId());
    params.put("patient_tenant_id", getPatient().bestTenantId());

    SAHTTPRequest<SimpleResponse> request = new SAHTTPRequest<>(
        "recovery_path/total_outstanding_audio_lesson_requests_count",
        params,
        getApp().getCredentials(),
        new SAHTTPDelegate<SimpleResponse>() {
          @Override
          public void requestFailed(FailureType failType, String errMsg, int statusCode, HashMap<String, Object> errDetails) {
          }

          @Override
          public void requestSuccess(SimpleResponse simpleResponse, int statusCode) {
            Integer totalCount = simpleResponse.getMapHelper().intValueForKey("total_outstanding_audio_lesson_requests_count", 0);
            totalOutstandingLessonRequestCount.setValue(totalCount);
            totalOutstandingLessonRequests.setValue(totalCount);
          }
        }, 0, SimpleResponse.class, getApp());
    return totalOutstandingLessonRequests;
  }

  /**
   * Exposes the load-failure flag as read-only LiveData.
   */
  public LiveData<Boolean> loadLessonsFailure() {
    return getLessonsModelFailure;
  }

}
