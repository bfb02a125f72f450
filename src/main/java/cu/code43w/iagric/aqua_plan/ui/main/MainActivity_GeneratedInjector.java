/*
 * Declares the method Dagger uses to inject a MainActivity's members.
 */
package cu.code43w.iagric.aqua_plan.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
