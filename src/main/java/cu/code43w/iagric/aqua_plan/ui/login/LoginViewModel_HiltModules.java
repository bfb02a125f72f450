/*
 * Registers LoginViewModel with Dagger multibindings. KeyModule adds the class name to a set of
 * strings, and BindsModule adds the view model to a String-keyed map of ViewModel under that same
 * name, so the two strings must stay identical.
 */
package cu.code43w.iagric.aqua_plan.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cu.code43w.iagric.aqua_plan.ui.login.LoginViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cu.code43w.iagric.aqua_plan.ui.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }
}
