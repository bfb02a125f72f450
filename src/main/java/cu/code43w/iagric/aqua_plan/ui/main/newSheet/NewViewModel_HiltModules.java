/*
 * Registers NewViewModel with Dagger multibindings. KeyModule adds the fully qualified class name
 * to a set of strings, and BindsModule places the view model into a String-keyed ViewModel map
 * under the same name, so both strings must stay equal.
 */
package cu.code43w.iagric.aqua_plan.ui.main.newSheet;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewViewModel_HiltModules {
  private NewViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cu.code43w.iagric.aqua_plan.ui.main.newSheet.NewViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cu.code43w.iagric.aqua_plan.ui.main.newSheet.NewViewModel")
    public abstract ViewModel binds(NewViewModel vm);
  }
}
