/*
 * Wraps the inflated connected-accounts layout, whose root is a LinearLayout, and holds typed
 * references to its Facebook login button, its connected-state image and two text views. Callers
 * either inflate the layout through one of the inflate overloads, which route to bind, or call
 * bind on a view that is already inflated. bind looks up each child by id and builds the instance
 * only if all four are found.
 */
package vc.ucic.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vc.ucic.profile.R;
import vc.ucic.profile.subviews.login.FacebookLoginButton;

public final class FragmentConnectedAccountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FacebookLoginButton facebookAccount;

  @NonNull
  public final ImageView facebookConected;

  @NonNull
  public final TextView facebookLoginText;

  @NonNull
  public final TextView facebookPrimary;

  private FragmentConnectedAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull FacebookLoginButton facebookAccount, @NonNull ImageView facebookConected,
      @NonNull TextView facebookLoginText, @NonNull TextView facebookPrimary) {
    this.rootView = rootView;
    this.facebookAccount = facebookAccount;
    this.facebookConected = facebookConected;
    this.facebookLoginText = facebookLoginText;
    this.facebookPrimary = facebookPrimary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectedAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so root is the inflated
    // layout itself rather than the parent. bind needs that because it casts root to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_connected_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectedAccountsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and id holds the last id tried. If facebook_account is found but
    // facebook_conected is not, the message names facebook_conected.
    missingId: {
      id = R.id.facebook_account;
      FacebookLoginButton facebookAccount = ViewBindings.findChildViewById(rootView, id);
      if (facebookAccount == null) {
        break missingId;
      }

      id = R.id.facebook_conected;
      ImageView facebookConected = ViewBindings.findChildViewById(rootView, id);
      if (facebookConected == null) {
        break missingId;
      }

      id = R.id.facebook_login_text;
      TextView facebookLoginText = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginText == null) {
        break missingId;
      }

      id = R.id.facebook_primary;
      TextView facebookPrimary = ViewBindings.findChildViewById(rootView, id);
      if (facebookPrimary == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException, but only after all four children have been found.
      return new FragmentConnectedAccountsBinding((LinearLayout) rootView, facebookAccount,
          facebookConected, facebookLoginText, facebookPrimary);
    }
    // getResourceName turns the int id into its readable package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
