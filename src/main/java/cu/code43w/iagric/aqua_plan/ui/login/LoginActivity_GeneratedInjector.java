/*
 * Declares the method through which Dagger fills the injected members of a LoginActivity.
 */
package cu.code43w.iagric.aqua_plan.ui.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
