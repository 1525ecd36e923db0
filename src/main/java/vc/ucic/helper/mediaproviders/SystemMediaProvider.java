/*
 * Base for helpers that start a system activity to capture media and report the result to a
 * Listener. Each instance is bound to either a fragment or an activity. askForMedia creates a
 * temporary output file, puts its content uri in the subclass's intent and remembers that uri.
 * onActivityResult later hands the listener either a returned bitmap or the remembered uri.
 */
package vc.ucic.helper.mediaproviders;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;

public abstract class SystemMediaProvider {

    private static final String TAG = "SystemMediaProvider";

    /**
     * This is set only when a capture starts and is read in onActivityResult. Results must
     * therefore reach the same instance that launched the capture.
     */
    private Uri outputUri;

    private Fragment fragment;
    private Activity activity;
    private Listener listener;

    public SystemMediaProvider(Fragment fragment, Listener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    public SystemMediaProvider(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    protected abstract String getStorageDir();
    protected abstract String getFileSuffix();
    protected abstract int getUniqueRequestCode();
    /**
     * Subclasses that return null here override askForMedia, because dispatchCaptureIntent calls
     * resolveActivity on this intent.
     */
    protected abstract Intent getIntentWithoutOutputFile();

    public void askForMedia() {
        dispatchCaptureIntent();
    }

    private File createImageFile() throws IOException {
        // createTempFile puts a random part between the MEDIA_ prefix and the suffix, so repeated
        // captures do not overwrite each other.
        File storageDir = getActivity().getExternalFilesDir(getStorageDir());
        return File.createTempFile(
                "MEDIA_",
                getFileSuffix(),
                storageDir
        );
    }

    protected Activity getActivity() {
        if (activity != null) {
            return activity;
        } else {
            // When built from a fragment, the activity comes from the fragment, so the fragment
            // must be attached when media is requested.
            return fragment.getActivity();
        }
    }

    protected Listener getListener() {
        return listener;
    }

    private void dispatchCaptureIntent() {
        Intent takePictureIntent = getIntentWithoutOutputFile();
        File  photoFile = null;
        // If no app handles the intent or the file cannot be created, the failure is only logged
        // and the listener is never called.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Log.v(TAG, "Unable to create image file");
            }

            if (photoFile != null) {
                outputUri = FileProvider.getUriForFile(getActivity(), "com.lannorio.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                startActivityForResult(takePictureIntent, getUniqueRequestCode());
            } else {
                Log.v(TAG, "Unable to get photo file");
            }
        } else {
            Log.v(TAG, "Unable to resolve activity to take picture");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == getUniqueRequestCode()) {
            // If the result carries a "data" bitmap extra, that bitmap is delivered. Otherwise the
            // stored outputUri is delivered, which is null if this instance started no capture.
            if (data != null && data.hasExtra("data")) {
                final Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                getListener().onMediaAvailable(bitmap);
            } else {
                getListener().onMediaAvailable(outputUri);
            }
        }
    }

    protected void startActivityForResult(Intent intent, int requestCode) {
        // The fragment takes precedence, so the result arrives in the fragment's onActivityResult.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    public interface Listener {

        /**
         * Called with the uri of the picked or captured media.
         */
        void onMediaAvailable(Uri uri);
        void onMediaAvailable(Bitmap bitmap);

        void onFailure();

    }

}
