package com.valrera.android.a.utils;

/**
 * The AndroidX FileProvider under the name the manifest declares for the update APK
 * (authority {applicationId}.update.provider, paths in res/xml/update_file_paths.xml).
 */
public class FileProvider extends androidx.core.content.FileProvider {
}
