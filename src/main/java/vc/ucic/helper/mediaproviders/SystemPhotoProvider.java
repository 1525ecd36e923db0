/*
 * Offers the user a choice between picking an image from the gallery and taking a photo with the
 * camera, and forwards the result to its own listener. It owns a gallery provider and a camera
 * provider, both wired to one forwarding listener. askForMedia shows a two-item dialog: the
 * gallery item starts the picker directly, and the camera item first goes through PermissionUtil's
 * camera permission check. The host must pass every activity result to onActivityResult so the
 * matching child can react. This class also serves as the PermissionInterface for the permission
 * dialog.
 */
package vc.ucic.helper.mediaproviders;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.rennomex.multiplatform.ui.core.Preferences;

import vc.ucic.subviews.permissions.PermissionDialog;
import vc.ucic.subviews.permissions.PermissionInterface;
import vc.ucic.uciccore.R;
import vc.ucic.util.PermissionUtil;
import vc.ucic.util.PreferencesUtilKt;

public class SystemPhotoProvider extends SystemMediaProvider implements PermissionInterface {
    public static final int CAMERA_REQUEST_ID = 9005;

    private final AppCompatActivity appCompatActivity;

    private final SystemGalleryPhotoProvider galleryProvider;
    private final SystemCameraPhotoProvider cameraProvider;
    private final Preferences preferences;

    /**
     * Field initializers run right after super, so this listener exists before either child
     * provider is created in the constructors. Its getListener calls resolve to this provider's
     * own listener, so child results pass straight through.
     */
    private final SystemMediaProvider.Listener forwardingListener = new Listener() {
        @Override
        public void onMediaAvailable(@NonNull Uri uri) {
            getListener().onMediaAvailable(uri);
        }

        @Override
        public void onMediaAvailable(Bitmap bitmap) {
            getListener().onMediaAvailable(bitmap);
        }

        @Override
        public void onFailure() {
            getListener().onFailure();
        }
    };

    private AlertDialog dialog;

    public SystemPhotoProvider(Fragment fragment, Preferences preferences, Listener listener) {
        super(fragment, listener);
        // The activity is read once here, so the fragment must already be attached when this
        // provider is built. The cast also requires an AppCompatActivity host.
        this.appCompatActivity = (AppCompatActivity) fragment.getActivity();
        this.preferences = preferences;
        galleryProvider = new SystemGalleryPhotoProvider(fragment, forwardingListener);
        cameraProvider = new SystemCameraPhotoProvider(fragment, forwardingListener);
    }

    public SystemPhotoProvider(AppCompatActivity activity, Preferences preferences, Listener listener) {
        super(activity, listener);
        this.appCompatActivity = activity;
        this.preferences = preferences;
        galleryProvider = new SystemGalleryPhotoProvider(activity, forwardingListener);
        cameraProvider = new SystemCameraPhotoProvider(activity, forwardingListener);
    }

    @Override
    public void askForMedia() {
        Activity activity = getActivity();
        // Nothing is shown when there is no activity or it is finishing. The dialog is kept so
        // permissionByUserDenied can dismiss it.
        if (activity != null && !activity.isFinishing()) {
            dialog = new MaterialAlertDialogBuilder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom))
                    .setItems(new CharSequence[]{
                            getActivity().getString(R.string.from_gallery),
                            getActivity().getString(R.string.from_camera)
                    }, (dialogInterface, which) -> {
                        // Index 0 is the first item, "from gallery". Any other index means the
                        // camera item.
                        if (which == 0) {
                            galleryProvider.askForMedia();
                        } else {
                            checkCameraPermissionAndLaunchCamera();
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    public void checkCameraPermissionAndLaunchCamera() {
        // results with CAMERA_REQUEST_ID
        PermissionUtil.checkPermission(appCompatActivity, preferences, Manifest.permission.CAMERA, new PermissionUtil.PermissionAskListener() {
            @Override
            public void onPermissionAsk() {
                // The outcome arrives through the activity's permission-result callback under
                // CAMERA_REQUEST_ID, not through this listener. The preference then records that
                // the first ask has happened.
                ActivityCompat.requestPermissions(
                        appCompatActivity,
                        new String[]{Manifest.permission.CAMERA},
                        CAMERA_REQUEST_ID
                );
                PreferencesUtilKt.firstTimeAskingPermission(preferences, Manifest.permission.CAMERA, false);

            }

            @Override
            public void onPermissionPreviouslyDenied() {
                // Both denial paths show PermissionDialog with this provider as its callback. The
                // disabled case also sets the always-deny flag, so the dialog can tell the two
                // cases apart.
                PermissionDialog permissionDialog = new PermissionDialog();
                permissionDialog.setPermissionDeniedInterface(SystemPhotoProvider.this);
                Bundle args = new Bundle();
                args.putString("com.ic.whichPermissionToRequest", Manifest.permission.CAMERA);
                permissionDialog.setArguments(args);
                permissionDialog.show(appCompatActivity.getSupportFragmentManager(), "permission");
            }

            @Override
            public void onPermissionDisabled() {
                PermissionDialog permissionDialog = new PermissionDialog();
                permissionDialog.setPermissionDeniedInterface(SystemPhotoProvider.this);
                Bundle args = new Bundle();
                args.putBoolean("com.ic.alwaysDenyIsTrue", true);
                args.putString("com.ic.whichPermissionToRequest", Manifest.permission.CAMERA);
                permissionDialog.setArguments(args);
                permissionDialog.show(appCompatActivity.getSupportFragmentManager(), "permission");
            }

            @Override
            public void onPermissionGranted() {
                cameraProvider.askForMedia();
            }
        });
    }

    @Override
    protected int getUniqueRequestCode() {
        return 9000;
    }

    @Override
    protected Intent getIntentWithoutOutputFile() {
        return null;
    }

    @Override
    protected String getStorageDir() {
        return null;
    }

    @Override
    protected String getFileSuffix() {
        return null;
    }

    @NonNull
    @Override
    public Activity getAct() {
        return appCompatActivity;
    }

    @NonNull
    @Override
    public FragmentManager getManager() {
        return appCompatActivity.getSupportFragmentManager();
    }

    @Nullable
    @Override
    public Fragment getPrt() {
        return null;
    }

    @Override
    public void requestUserPermission(String permission, int requestID) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to both children, and each acts only on its own code. A result with
        // 9003 reaches only the gallery provider, and one with 9001 reaches only the camera
        // provider.
        galleryProvider.onActivityResult(requestCode, resultCode, data);
        cameraProvider.onActivityResult(requestCode, resultCode, data);
    }

    public void openGallery() {
        galleryProvider.askForMedia();
    }

    @Override
    public void permissionByUserDenied(final String permission, int permissionId) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
