/*
 * Binds the inflated layout_input_verification_code tree to typed fields: a verify button, six
 * EditText fields digitView1 to digitView6, and two TextViews for the hint and the countdown.
 * inflate inflates the layout and delegates to bind, or bind can be called on an existing tree.
 * bind looks up nine child ids in order and builds the instance only when all of them exist;
 * otherwise it throws a NullPointerException naming the first absent id. The root must be a
 * LinearLayout.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutInputVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVerify;

  /**
   * digitView1 to digitView6 are separate fields rather than an array, so code that treats them as
   * a sequence has to list them in order itself.
   */
  @NonNull
  public final EditText digitView1;

  @NonNull
  public final EditText digitView2;

  @NonNull
  public final EditText digitView3;

  @NonNull
  public final EditText digitView4;

  @NonNull
  public final EditText digitView5;

  @NonNull
  public final EditText digitView6;

  @NonNull
  public final TextView txtSentVerificationCodeCountdown;

  @NonNull
  public final TextView txtSentVerificationCodeHint;

  private LayoutInputVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnVerify, @NonNull EditText digitView1, @NonNull EditText digitView2,
      @NonNull EditText digitView3, @NonNull EditText digitView4, @NonNull EditText digitView5,
      @NonNull EditText digitView6, @NonNull TextView txtSentVerificationCodeCountdown,
      @NonNull TextView txtSentVerificationCodeHint) {
    // rootView is the LinearLayout that bind was given, and getRoot returns it unchanged.
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.digitView1 = digitView1;
    this.digitView2 = digitView2;
    this.digitView3 = digitView3;
    this.digitView4 = digitView4;
    this.digitView5 = digitView5;
    this.digitView6 = digitView6;
    this.txtSentVerificationCodeCountdown = txtSentVerificationCodeCountdown;
    this.txtSentVerificationCodeHint = txtSentVerificationCodeHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, and its layout_* attributes have no parent to
    // build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and done separately below, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_input_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputVerificationCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // For example, if digit_view_4 and digit_view_6 are both missing, the error names
    // digit_view_4, and no later id is queried.
    missingId: {
      id = R.id.btn_verify;
      // A view that has this id but is not a Button fails the cast to the declared type with
      // ClassCastException, not with the missing-id error.
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.digit_view_1;
      EditText digitView1 = ViewBindings.findChildViewById(rootView, id);
      if (digitView1 == null) {
        break missingId;
      }

      id = R.id.digit_view_2;
      EditText digitView2 = ViewBindings.findChildViewById(rootView, id);
      if (digitView2 == null) {
        break missingId;
      }

      id = R.id.digit_view_3;
      EditText digitView3 = ViewBindings.findChildViewById(rootView, id);
      if (digitView3 == null) {
        break missingId;
      }

      id = R.id.digit_view_4;
      EditText digitView4 = ViewBindings.findChildViewById(rootView, id);
      if (digitView4 == null) {
        break missingId;
      }

      id = R.id.digit_view_5;
      EditText digitView5 = ViewBindings.findChildViewById(rootView, id);
      if (digitView5 == null) {
        break missingId;
      }

      id = R.id.digit_view_6;
      EditText digitView6 = ViewBindings.findChildViewById(rootView, id);
      if (digitView6 == null) {
        break missingId;
      }

      id = R.id.txt_sent_verification_code_countdown;
      TextView txtSentVerificationCodeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (txtSentVerificationCodeCountdown == null) {
        break missingId;
      }

      id = R.id.txt_sent_verification_code_hint;
      TextView txtSentVerificationCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (txtSentVerificationCodeHint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups pass, so a root of another
      // type fails here with ClassCastException.
      return new LayoutInputVerificationCodeBinding((LinearLayout) rootView, btnVerify, digitView1,
          digitView2, digitView3, digitView4, digitView5, digitView6,
          txtSentVerificationCodeCountdown, txtSentVerificationCodeHint);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of the absent
    // id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
