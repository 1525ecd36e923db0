/*
 * Records a video with the system camera through SystemMediaProvider's capture flow. The video is
 * saved to a temporary .mp4 under the app's Movies files directory, and the recorder is started
 * with request code 9002.
 */
package vc.ucic.helper.mediaproviders;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

public class SystemCameraVideoProvider extends SystemMediaProvider {

    public final static int SYSTEM_CAMERA_VIDEO_REQUEST = 9002;

    public SystemCameraVideoProvider(Fragment fragment, Listener listener) {
        super(fragment, listener);
    }

    public SystemCameraVideoProvider(Activity activity, Listener listener) {
        super(activity, listener);
    }

    @Override
    protected int getUniqueRequestCode() {
        return SYSTEM_CAMERA_VIDEO_REQUEST;
    }

    @Override
    protected Intent getIntentWithoutOutputFile() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // EXTRA_DURATION_LIMIT is given in seconds, so this caps a recording at 60 seconds.
        takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
        return takeVideoIntent;
    }

    @Override
    protected String getStorageDir() {
        return Environment.DIRECTORY_MOVIES;
    }

    @Override
    protected String getFileSuffix() {
        return ".mp4";
    }

}
