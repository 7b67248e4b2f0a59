package net.gotev.uploadservice;

/**
 * Stand-in for the upload service library's UploadNotificationConfig, which no registry serves:
 * the look of the progress notification. The stand-in upload shows no notification; the app shows
 * the progress on its own screen.
 */
public class UploadNotificationConfig {
}
