/*
 * Binds the activity_user_profile layout to typed view references. inflate creates the view tree
 * and always hands it to bind. bind looks up each required child by ID and builds the binding only
 * if every lookup succeeds. If any view is missing, it throws a NullPointerException naming that
 * view's resource ID. The root CoordinatorLayout is exposed both through getRoot and as the public
 * profileScreen field.
 */
package com.rennomex.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.rennomex.profile.R;

public final class ActivityUserProfileBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot. bind stores the same object in profileScreen,
   * so both references point at one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView profileBackInToolbar;

  @NonNull
  public final ImageButton profileEdit;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView profileImageInToolbar;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileNameInToolbar;

  /**
   * Not found by ID: bind casts the root view itself, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout profileScreen;

  @NonNull
  public final TextView profileTag;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout viewPagerTabLayout;

  private ActivityUserProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull View divider,
      @NonNull ImageView profileBackInToolbar, @NonNull ImageButton profileEdit,
      @NonNull ImageView profileImage, @NonNull ImageView profileImageInToolbar,
      @NonNull TextView profileName, @NonNull TextView profileNameInToolbar,
      @NonNull CoordinatorLayout profileScreen, @NonNull TextView profileTag,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager,
      @NonNull TabLayout viewPagerTabLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.divider = divider;
    this.profileBackInToolbar = profileBackInToolbar;
    this.profileEdit = profileEdit;
    this.profileImage = profileImage;
    this.profileImageInToolbar = profileImageInToolbar;
    this.profileName = profileName;
    this.profileNameInToolbar = profileNameInToolbar;
    this.profileScreen = profileScreen;
    this.profileTag = profileTag;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.viewPagerTabLayout = viewPagerTabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout params are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so LayoutInflater returns the layout root rather than the
    // parent. bind therefore always receives the root, and attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one shared exit: a break skips the constructor
    // call and lands on the error code with id still holding the failing lookup's ID.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.profileBackInToolbar;
      ImageView profileBackInToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileBackInToolbar == null) {
        break missingId;
      }

      // The layout ID is profile_edit while the field is profileEdit, so renaming the ID in the
      // layout means changing this reference, not the field name.
      id = R.id.profile_edit;
      ImageButton profileEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileEdit == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileImageInToolbar;
      ImageView profileImageInToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileImageInToolbar == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profileNameInToolbar;
      TextView profileNameInToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileNameInToolbar == null) {
        break missingId;
      }

      // The root is cast without a lookup or null check. A layout whose root is not a
      // CoordinatorLayout fails here with a ClassCastException rather than the missing-view error
      // below.
      CoordinatorLayout profileScreen = (CoordinatorLayout) rootView;

      id = R.id.profileTag;
      TextView profileTag = ViewBindings.findChildViewById(rootView, id);
      if (profileTag == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerTabLayout;
      TabLayout viewPagerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTabLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; the arguments must follow the
      // constructor's parameter order.
      return new ActivityUserProfileBinding((CoordinatorLayout) rootView, appbar, divider,
          profileBackInToolbar, profileEdit, profileImage, profileImageInToolbar, profileName,
          profileNameInToolbar, profileScreen, profileTag, toolbar, viewPager, viewPagerTabLayout);
    }
    // getResourceName turns the recorded int ID into its resource name for the message. It would
    // itself throw Resources.NotFoundException if the ID were unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
