/*
 * Lets the user pick an existing image through a system chooser and reports its uri. This skips
 * the base class's file-creating capture flow.
 */
package vc.ucic.helper.mediaproviders;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class SystemGalleryPhotoProvider extends SystemMediaProvider {

    public final static int SYSTEM_GALLERY_PHOTO_REQUEST = 9003;

    public SystemGalleryPhotoProvider(Fragment fragment, Listener listener) {
        super(fragment, listener);
    }

    public SystemGalleryPhotoProvider(Activity activity, Listener listener) {
        super(activity, listener);
    }

    /**
     * The three base hooks are not reached here, because askForMedia and onActivityResult are
     * overridden and do not call the base capture path.
     */
    @Override
    protected String getStorageDir() {
        return null;
    }

    @Override
    protected String getFileSuffix() {
        return null;
    }

    @Override
    protected Intent getIntentWithoutOutputFile() {
        return null;
    }

    @Override
    public void askForMedia() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The GET_CONTENT request is wrapped in a chooser titled "Select Picture", so the user
        // chooses which app supplies the image.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), getUniqueRequestCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored without calling the listener. A
        // successful result that carries no intent reports onFailure.
        if (resultCode == Activity.RESULT_OK && requestCode == getUniqueRequestCode()) {
            if (data != null) {
                getListener().onMediaAvailable(data.getData());
            } else {
                getListener().onFailure();
            }
        }
    }

    @Override
    protected int getUniqueRequestCode() {
        return SYSTEM_GALLERY_PHOTO_REQUEST;
    }
}
