/*
 * Shows an image that opens a given user's profile when tapped, through a UserClickListener
 * supplied by the caller.
 */
package vc.ucic.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.rennomex.multiplatform.ui.core.AuthUser;

public class UserTappableView extends AppCompatImageView {

    public interface UserClickListener {
        void openUserProfile(AuthUser authUser);
    }

    public UserTappableView(Context context) {
        super(context);
    }

    public UserTappableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserTappableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActionListener(UserClickListener userClickListener, AuthUser authUser) {
        // Any earlier click listener is replaced, and both arguments are captured at this call. A
        // null listener only fails, with a NullPointerException, when the view is clicked.
        setOnClickListener(view -> userClickListener.openUserProfile(authUser));
    }
}
