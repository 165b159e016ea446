/*
 * Looks up the login screen's views inside a root view, stores them in LoginActivity's fields and
 * sends their clicks to the activity's clickView method. The constructor does all binding in one
 * pass: each required lookup fails at once if its id is absent or has the wrong type. Views that
 * take clicks are also kept in private fields here, so that unbind can detach their listeners
 * later. unbind must be called at most once; it clears the activity's fields and these view
 * references.
 */
package com.evvemex.home.layout.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.home.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and uses that to detect a second call.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other view fields serve the
   * same purpose.
   */
  private View viewTvLoginCode;

  private View viewTvLoginPw;

  private View viewTvLoginLogin;

  private View viewLlLoginForget;

  private View viewIvTitlebarLeft;

  private View viewTvLoginService;

  private View viewTvLoginPrivacy;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the binding in the library's error message if the id is missing or the
    // view is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtPhone'", EditText.class);
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_login_code, "field 'mLlCode'", LinearLayout.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'mEtCode'", EditText.class);
    // One lookup serves both the activity field and the click listener, so both refer to the same
    // view object.
    view = Utils.findRequiredView(source, R.id.tv_login_code, "field 'mTvCode' and method 'clickView'");
    target.mTvCode = Utils.castView(view, R.id.tv_login_code, "field 'mTvCode'", TextView.class);
    viewTvLoginCode = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself, so a
    // rapid double tap calls clickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pw, "field 'mTvPw' and method 'clickView'");
    target.mTvPw = Utils.castView(view, R.id.tv_login_pw, "field 'mTvPw'", TextView.class);
    viewTvLoginPw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mCkAgreement = Utils.findRequiredViewAsType(source, R.id.cb_login_agreement, "field 'mCkAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_login_login, "field 'mTvLogin' and method 'clickView'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login_login, "field 'mTvLogin'", TextView.class);
    viewTvLoginLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_forget, "field 'mLlForget' and method 'clickView'");
    target.mLlForget = Utils.castView(view, R.id.ll_login_forget, "field 'mLlForget'", LinearLayout.class);
    viewLlLoginForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // This view and the two after it bind only a click method, so no activity field is set and
    // unbind clears only the listener.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_left, "method 'clickView'");
    viewIvTitlebarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_service, "method 'clickView'");
    viewTvLoginService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_privacy, "method 'clickView'");
    viewTvLoginPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind, or one after a failed constructor, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the remaining steps means any later unbind call throws, even if one
    // of the steps below fails.
    this.target = null;

    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mLlCode = null;
    target.mEtCode = null;
    target.mTvCode = null;
    target.mTvPw = null;
    target.mCkAgreement = null;
    target.mTvLogin = null;
    target.mLlForget = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the view
    // no longer keeps it reachable.
    viewTvLoginCode.setOnClickListener(null);
    viewTvLoginCode = null;
    viewTvLoginPw.setOnClickListener(null);
    viewTvLoginPw = null;
    viewTvLoginLogin.setOnClickListener(null);
    viewTvLoginLogin = null;
    viewLlLoginForget.setOnClickListener(null);
    viewLlLoginForget = null;
    viewIvTitlebarLeft.setOnClickListener(null);
    viewIvTitlebarLeft = null;
    viewTvLoginService.setOnClickListener(null);
    viewTvLoginService = null;
    viewTvLoginPrivacy.setOnClickListener(null);
    viewTvLoginPrivacy = null;
  }
}
