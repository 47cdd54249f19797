/*
 * Shows one button that opens the audio feedback bottom sheet, but only once the microphone
 * permission and, below API 29, the storage permissions are granted. A tap runs
 * openAudioBottomSheet, which either shows the dialog with a fresh file path or requests whatever
 * is missing. The system's answer arrives in onRequestPermissionsResult, which calls
 * openAudioBottomSheet again when everything was granted, so the check runs a second time.
 * onPermissionMissing, when called, builds the same kind of request under the same request code
 * and so ends in the same result handler.
 */
package com.britetro.bizcrum.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.fragments.AudioFeedbackBottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppCompatActivity implements
        AudioFeedbackBottomSheetDialog.AudioFeedbackCallback {
    /**
     * Request code shared by both permission requests; onRequestPermissionsResult only inspects
     * results for this code.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        Button test = findViewById(R.id.testBT);
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAudioBottomSheet();
            }
        });

    }

    /**
     * Fixed recording target inside the directory from getFilePath; one fixed name means each
     * session reuses the same file.
     */
    private String getDefaultLocalPath() {
        return  getFilePath() + "/abc.mp3";
    }

    /**
     * Returns the absolute path of the app-specific external Documents directory on every API
     * level.
     */
    private String getFilePath() {
        String filepath = "";
        if (Build.VERSION.SDK_INT >= 29) {
            File file = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            filepath = file.getAbsolutePath();
        } else {
            File file = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            filepath = file.getAbsolutePath();
        }

        return filepath;
    }

    private boolean hasRecordPermission() {
        int permissionRecord = ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.RECORD_AUDIO);
        return permissionRecord == PackageManager.PERMISSION_GRANTED;
    }

    private void openAudioBottomSheet() {

        // Both checks run before branching so the else path knows which groups to request.
        boolean hasStoragePermission = hasStoragePermission();
        boolean hasRecordPermission = hasRecordPermission();

        if (hasRecordPermission && hasStoragePermission) {

            AudioFeedbackBottomSheetDialog audioFeedbackBottomSheetDialog =
                    new AudioFeedbackBottomSheetDialog();

            audioFeedbackBottomSheetDialog.setAudioFeedbackCallback(
                    new AudioFeedbackBottomSheetDialog.AudioFeedbackCallback() {

                        @Override
                        public void onPermissionMissing(boolean hasRecordPermission, boolean hasStoragePermission) {

                        }

                        @Override
                        public void onCloseAudioBottomSheet() {

                        }

                        @Override
                        public void afterStartRecording() {

                        }

                        @Override
                        public void afterStopRecording() {

                        }
                    });

            // Any earlier recording at the fixed path is removed so the dialog starts with no file
            // there; the result of delete is not checked, and an exception is only logged, after
            // which the dialog still opens.
            String localPath = getDefaultLocalPath();
            try {
                File fileInCache = new File(localPath);
                if (fileInCache.exists()) {
                    fileInCache.delete();
                }
            } catch (Exception e) {
                Log.e("Test activity", e.toString());
            }

            // The target path reaches the dialog as a fragment argument under the key filePath.
            Bundle bundle = new Bundle();
            bundle.putString("filePath", localPath);
            audioFeedbackBottomSheetDialog.setArguments(bundle);
            audioFeedbackBottomSheetDialog.show(getSupportFragmentManager(),
                    "AudioFeedbackDialog");
        } else {
            // Only the missing groups are requested, and storage adds both write and read, so the
            // array holds one to three entries; on API 28 with nothing granted it is write, read,
            // record audio.
            List<String> missingPermissions = new ArrayList<>();
            if (!hasStoragePermission) {
                missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!hasRecordPermission) {
                missingPermissions.add(Manifest.permission.RECORD_AUDIO);
            }
            ActivityCompat.requestPermissions(this,
                    missingPermissions.toArray(new String[0]),
                    REQUEST_RECORD_AUDIO_PERMISSION);
        }
    }

    /**
     * From API 29 storage always counts as granted, since the path is app-private. Below that,
     * storage counts as granted only when both read and write are granted.
     */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= 29) {
            return true;
        }
        int readStoragePermission = ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeStoragePermission = ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return readStoragePermission == PackageManager.PERMISSION_GRANTED &&
                writeStoragePermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests whatever the caller reports as absent under the same code, so the answer is handled
     * like a request from openAudioBottomSheet; here record audio comes before the storage pair.
     */
    @Override
    public void onPermissionMissing(boolean hasRecordPermission, boolean hasStoragePermission) {
        List<String> missingPermissions = new ArrayList<>();
        if (!hasRecordPermission) {
            missingPermissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (!hasStoragePermission) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        ActivityCompat.requestPermissions(this,
                missingPermissions.toArray(new String[0]),
                REQUEST_RECORD_AUDIO_PERMISSION);
    }

    @Override
    public void onCloseAudioBottomSheet() {

    }

    @Override
    public void afterStartRecording() {

    }

    @Override
    public void afterStopRecording() {

    }

    /**
     * Results are checked position by position; one denial stops the loop and shows a short toast,
     * otherwise openAudioBottomSheet runs again and re-checks the permissions itself before
     * showing the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean permissionToRecordAccepted = true;
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO_PERMISSION:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        permissionToRecordAccepted = false;
                        break;
                    }
                }
                break;
        }
        if (permissionToRecordAccepted) {
            openAudioBottomSheet();
        } else {
            Toast.makeText(TestActivity.this,
                    "Please allow permissions to give voice feedback", Toast.LENGTH_SHORT).show();
        }
    }

}
