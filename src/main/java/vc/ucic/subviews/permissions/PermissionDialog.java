/*
 * Shows a full-screen dialog explaining why a runtime permission is needed and lets the user grant
 * or decline it. Arguments choose the permission and say whether it was already denied; if so, the
 * grant button opens the app's system settings page instead of asking again. Otherwise the request
 * goes through the parent fragment if one was set, or else through the dialog itself, and the ask
 * is recorded in preferences. An optional listener hears about the not-now choice.
 */
package vc.ucic.subviews.permissions;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.rennomex.multiplatform.ui.core.Preferences;

import javax.inject.Inject;

import vc.ucic.dagger.InjectorForCore;
import vc.ucic.uciccore.R;
import vc.ucic.util.PreferencesUtilKt;

public class PermissionDialog extends DialogFragment {

    /**
     * Set to true only when ALWAYS_DENY_KEY is true in the arguments. It switches the permit
     * button from requesting the permission to opening settings.
     */
    private boolean mShouldLinkToSettings = false;

    public static final String PERMISSION_NAME_KEY = "com.ic.whichPermissionToRequest";
    public static final String ALWAYS_DENY_KEY = "com.ic.alwaysDenyIsTrue";
    public static final int PERMISSION_TO_USE_CURRENT_LOCATION = 404;

    // by default request location permission
    protected String mPermissionToRequest = android.Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Sent with every permission request so the result callback can tell which request it was.
     * Nothing in this class changes it from 404.
     */
    protected int mRequestCode = PERMISSION_TO_USE_CURRENT_LOCATION;

    @Inject
    protected Preferences preferences;

    private Fragment mParentFragment;

    private PermissionInterface mPermissionInterface;

    /**
     * Drops the title bar, makes the window background transparent and stretches the window to
     * full screen, so the inflated layout defines the whole look. Touches outside the dialog do
     * not close it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_permission, container, false);
    }


    @Override
    public void onViewCreated(final View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Called before any listener is attached, so whatever it sets up is in place before a
        // button can be tapped.
        InjectorForCore.inject(this);
        View permitButton = v.findViewById(R.id.permit);

        if (this.getArguments() != null) {

            // this dialog is shown to ask again for a permission already denied.
            // button text and link should change to settings
            if (getArguments().getBoolean(ALWAYS_DENY_KEY, false)) {
                ((Button) permitButton).setText(getText(R.string.settings));
                mShouldLinkToSettings = true;
            }

            // pick which permission to request on button click
            mPermissionToRequest = getArguments().getString(PERMISSION_NAME_KEY,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        final PermissionDialog permissionDialog = this;
        // Not now passes the permission and request code to the listener, if one is set, and then
        // closes the dialog. dismissAllowingStateLoss lets it close even after the host has saved
        // its state.
        v.findViewById(R.id.not_now).setOnClickListener(clicked -> {
            if (mPermissionInterface != null){
                mPermissionInterface.permissionByUserDenied(mPermissionToRequest, mRequestCode);
            }
            permissionDialog.dismissAllowingStateLoss();
        });

        permitButton.setOnClickListener(clicked -> {
            // if the permissionDialog is asking user to change permission manually
            if (mShouldLinkToSettings && getContext() != null) {

                // With no activity attached, nothing happens and the dialog stays open. The data
                // URI is "package:" followed by this app's package name, which selects the app's
                // own details page.
                if (getActivity() != null){
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                    // The settings screen opens in a new task, leaves no history entry and is kept
                    // out of the recents list.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    getContext().startActivity(intent);
                    permissionDialog.dismiss();
                }

            } else {
                Fragment parent = mParentFragment;
                // if this dialog is used with a parent fragment, request the permission through it
                String permission = mPermissionToRequest;

                // Requesting through the parent makes the result arrive at the parent fragment's
                // permission callback instead of this dialog's.
                if (parent != null) {
                    parent.requestPermissions(new String[]{permission}, mRequestCode);
                } else {
                    requestPermissions(new String[]{ permission }, mRequestCode);
                }

                // record that this permission has been asked for
                PreferencesUtilKt.firstTimeAskingPermission(preferences, mPermissionToRequest, false);
                permissionDialog.dismiss();
            }
        });

        // Camera and microphone requests replace the title and body text. Any other permission
        // keeps the text from the layout.
        if (mPermissionToRequest.equals(android.Manifest.permission.CAMERA)){
            ((TextView)v.findViewById(R.id.permission_title_text)).setText(R.string.camera_permission_title);
            ((TextView)v.findViewById(R.id.permission_content_text)).setText(R.string.camera_permission_body);
        }

        if (mPermissionToRequest.equals(android.Manifest.permission.RECORD_AUDIO)){
            ((TextView)v.findViewById(R.id.permission_title_text)).setText(R.string.permission_mic_title);
            ((TextView)v.findViewById(R.id.permission_content_text)).setText(R.string.permission_mic_body);
        }
    }

    /**
     * Optional. When set, the permit button asks for the permission through this fragment instead
     * of the dialog, so it must be set before that button is tapped.
     */
    public void setParentFragment(final Fragment parentFragment){
        this.mParentFragment = parentFragment;
    }

    /**
     * Optional. Only the not-now button uses it, and a null listener is skipped.
     */
    public void setPermissionDeniedInterface(PermissionInterface permissionDeniedInterface){
        mPermissionInterface = permissionDeniedInterface;
    }
}
