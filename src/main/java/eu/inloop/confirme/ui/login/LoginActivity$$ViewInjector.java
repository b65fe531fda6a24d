/*
 * Binds the login screen's views to LoginActivity's fields and wires its click handlers. Every
 * lookup goes through findRequiredView, and the quoted text describes which field or method needed
 * the view. The login, Facebook, register and reset-password views each get a
 * DebouncingOnClickListener that calls the matching activity method. reset clears only the four
 * fields; the register and reset views have listeners but no fields.
 */
package eu.inloop.confirme.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import eu.inloop.confirme.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login, "field 'emailLoginButton' and method 'onClickLogin'");
    target.emailLoginButton = (Button) view;
    // Debounced, so rapid repeated taps do not call onClickLogin twice at once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.fb_login, "field 'facebookLoginButton' and method 'onClick'");
    target.facebookLoginButton = (FrameLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    // The text fields get no listeners; onClickLogin reads their text directly.
    target.email = (EditText) finder.findRequiredView(source, R.id.email, "field 'email'");
    target.password = (EditText) finder.findRequiredView(source, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.register, "method 'registration'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.registration();
        }
      });
    view = finder.findRequiredView(source, R.id.reset_pwd, "method 'resetPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.resetPwd();
        }
      });
  }

  /**
   * The click listeners stay attached to the views; only the activity's field references are
   * nulled.
   */
  public static void reset(LoginActivity target) {
    target.emailLoginButton = null;
    target.facebookLoginButton = null;
    target.email = null;
    target.password = null;
  }
}
