/*
 * Declares the Dagger component tree that Hilt builds for the app. SingletonC is the root, with
 * nested subcomponents for activity-retained, activity, fragment, view, view-with-fragment,
 * view-model and service lifetimes. Each child is attached by a builder module listed in its
 * parent's modules. That module declares the child as a subcomponent and binds the child's
 * generated builder to Hilt's matching builder interface. Components gain the injection methods of
 * the classes they serve by implementing those classes' generated injector interfaces, and
 * children see their parents' bindings. Where a module is listed decides which component owns its
 * bindings and how long scoped instances live.
 */
package com.solmevio.navixy.gpstracker;

import com.solmevio.navixy.gpstracker.activities.EventsActivity_GeneratedInjector;
import com.solmevio.navixy.gpstracker.activities.HistoryActivity_GeneratedInjector;
import com.solmevio.navixy.gpstracker.activities.MainViewModel_HiltModules;
import com.solmevio.navixy.gpstracker.activities.base.AbsSlidingMusicPanelActivity2_GeneratedInjector;
import com.solmevio.navixy.gpstracker.activities.base.AbsSlidingMusicPanelActivity3_GeneratedInjector;
import com.solmevio.navixy.gpstracker.activities.deviceadd.LiveBarcodeScanningActivity_GeneratedInjector;
import com.solmevio.navixy.gpstracker.activities.deviceadd.barcodedetection.BarcodeResultFragment_GeneratedInjector;
import com.solmevio.navixy.gpstracker.activities.verification.AradLoginActivity_GeneratedInjector;
import com.solmevio.navixy.gpstracker.activities.verification.VerificationPhoneActivity_GeneratedInjector;
import com.solmevio.navixy.gpstracker.activities.verification.WelcomeActivity_GeneratedInjector;
import com.solmevio.navixy.gpstracker.di.NetworkModule;
import com.solmevio.navixy.gpstracker.di.PersistenceModule;
import com.solmevio.navixy.gpstracker.di.RepositoryModule;
import com.solmevio.navixy.gpstracker.dialogs.VibrationSliderDialog_GeneratedInjector;
import com.solmevio.navixy.gpstracker.fragments.base.AbsMainActivityFragment2_GeneratedInjector;
import com.solmevio.navixy.gpstracker.fragments.base.AbsMainActivityFragment3_GeneratedInjector;
import com.solmevio.navixy.gpstracker.fragments.folder.AlarmsFragment_GeneratedInjector;
import com.solmevio.navixy.gpstracker.fragments.folder.HistoryFragment_GeneratedInjector;
import com.solmevio.navixy.gpstracker.fragments.folder.TotalAlarmsFragment_GeneratedInjector;
import com.solmevio.navixy.gpstracker.fragments.home.HomeFragment2_GeneratedInjector;
import com.solmevio.navixy.gpstracker.fragments.player.normal.PlayerFragment2_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

public final class App_HiltComponents {
  /**
   * The private constructor means the class cannot be instantiated from outside; it only groups
   * the nested modules and components.
   */
  private App_HiltComponents() {
  }

  /**
   * Listed in SingletonC's modules, so ActivityRetainedC becomes a direct child of the root.
   * Without this module the root has no way to create activity-retained components.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  interface ActivityRetainedCBuilderModule {
    /**
     * Aliases the generated builder to Hilt's generic ActivityRetainedComponentBuilder type, which
     * the root hands out through the activity-retained builder entry point it implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Also installed on SingletonC, so service components are direct children of the root and see
   * application-wide bindings but nothing from activity-level components.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  interface ServiceCBuilderModule {
    /**
     * Lets the ServiceComponentManager entry point, implemented by SingletonC, hand out ServiceC
     * builders under the generic ServiceComponentBuilder type.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed on FragmentC, so a view-with-fragment component is created from a fragment component
   * and can use that fragment's bindings.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  interface ViewWithFragmentCBuilderModule {
    /**
     * Supplies the builder returned through the view-with-fragment builder entry point that
     * FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC, so each fragment component hangs off an activity component and
   * inherits its activity-scoped bindings.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  interface FragmentCBuilderModule {
    /**
     * Backs the fragment component builder entry point that ActivityC implements, using the same
     * aliasing pattern as the other bind methods.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC beside FragmentCBuilderModule, so plain view components descend from
   * the activity and not from a fragment. Because ViewC and ViewWithFragmentC are never nested in
   * each other, both can carry the view scope.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  interface ViewCBuilderModule {
    /**
     * Exposed through the ViewComponentManager view builder entry point on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC and not on ActivityC, so view-model components are children of
   * the retained component rather than of any single activity component.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  interface ViewModelCBuilderModule {
    /**
     * Bound so the retained component can create view-model components through Hilt's
     * ViewModelComponentBuilder type.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, so every activity component is a child of an activity-retained
   * component and shares its bindings, including those from RepositoryModule.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  interface ActivityCBuilderModule {
    /**
     * Used through the activity component builder entry point that ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the view annotated with {@link ViewScoped} and its parent
   * fragment.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * The builder is empty because it inherits its methods from ViewWithFragmentComponentBuilder.
     * Dagger generates the implementation that ViewWithFragmentCBuilderModule aliases.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the fragment annotated with {@link FragmentScoped}.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements BarcodeResultFragment_GeneratedInjector,
      VibrationSliderDialog_GeneratedInjector,
      AbsMainActivityFragment2_GeneratedInjector,
      AbsMainActivityFragment3_GeneratedInjector,
      AlarmsFragment_GeneratedInjector,
      HistoryFragment_GeneratedInjector,
      TotalAlarmsFragment_GeneratedInjector,
      HomeFragment2_GeneratedInjector,
      PlayerFragment2_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * FragmentC implements the generated injectors of the listed fragments and dialogs. One
     * fragment component therefore injects them and, through FragmentEntryPoint, also supplies
     * their default view-model factories.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the view annotated with {@link ViewScoped}.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewC lists no modules or injectors of its own, so a view component offers only the bindings
     * it inherits from its activity component.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the view model annotated with {@link ViewModelScoped}.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          MainViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // MainViewModel's modules are split: the binds module is installed here and the key module on
    // ActivityRetainedC. The retained parent holds the key set, and this component supplies the
    // view-model instances.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity annotated with {@link ActivityScoped}.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements EventsActivity_GeneratedInjector,
      HistoryActivity_GeneratedInjector,
      AbsSlidingMusicPanelActivity2_GeneratedInjector,
      AbsSlidingMusicPanelActivity3_GeneratedInjector,
      LiveBarcodeScanningActivity_GeneratedInjector,
      AradLoginActivity_GeneratedInjector,
      VerificationPhoneActivity_GeneratedInjector,
      WelcomeActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // ActivityC implements the injectors of the listed activities as well as entry points for
    // default view-model factories, the view-model creator, and the fragment and view builders, so
    // one activity component fills all of these roles.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity retained scoped annotated with
   * {@link ActivityRetainedScoped}.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          RepositoryModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedC also implements the retained-lifecycle entry point, whose lifecycle module
    // is installed on this same component.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the service annotated with {@link ServiceScoped}.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * ServiceC lists no modules and implements no injectors, so a service component offers only
     * the bindings inherited from the root.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the application.
   */
  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          NetworkModule.class,
          PersistenceModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
