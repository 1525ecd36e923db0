/*
 * Takes a still photo with the system camera through SystemMediaProvider's capture flow. The base
 * class creates a temporary .png under the app's Pictures files directory, passes its uri in this
 * intent, and starts it with request code 9001.
 */
package vc.ucic.helper.mediaproviders;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

public class SystemCameraPhotoProvider extends SystemMediaProvider {
    /**
     * This code is distinct from the video (9002) and gallery (9003) codes, so a shared result
     * callback can tell the three apart.
     */
    public final static int SYSTEM_CAMERA_PHOTO_REQUEST = 9001;

    public SystemCameraPhotoProvider(Fragment fragment, Listener listener) {
        super(fragment, listener);
    }

    public SystemCameraPhotoProvider(Activity activity, Listener listener) {
        super(activity, listener);
    }

    @Override
    protected int getUniqueRequestCode() {
        return SYSTEM_CAMERA_PHOTO_REQUEST;
    }

    @Override
    protected Intent getIntentWithoutOutputFile() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 0);
        return takePictureIntent;
    }

    @Override
    protected String getStorageDir() {
        return Environment.DIRECTORY_PICTURES;
    }

    @Override
    protected String getFileSuffix() {
        return ".png";
    }

}
