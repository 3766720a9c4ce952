/*
 * Wires the app's dependency graph as a tree of Dagger components that follows Android lifecycles:
 * SingletonC is the root, ActivityRetainedC and ServiceC sit below it, ActivityC and ViewModelC
 * sit below ActivityRetainedC, FragmentC and ViewC sit below ActivityC, and ViewWithFragmentC sits
 * below FragmentC. Each parent-child link comes from a small builder module installed in the
 * parent. That module's subcomponents attribute names the child, and its single @Binds method
 * exposes the child's Builder under Hilt's generic builder type. Hilt's component managers reach
 * those builders through entry point interfaces that each parent implements, so a child can only
 * be built once its parent exists. View model support is split across two levels: key modules go
 * in ActivityRetainedC and binding modules go in ViewModelC.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.MainActivity_GeneratedInjector;
import com.jalvelix.anniversary.ui.MainActivityViewModel_HiltModules;
import com.jalvelix.anniversary.ui.audioPlayer.AudioService_GeneratedInjector;
import com.jalvelix.anniversary.ui.audioPlayer.SingleTrackViewModel_HiltModules;
import com.jalvelix.anniversary.ui.audioPlayer.SongModuleViewModel_HiltModules;
import com.jalvelix.anniversary.ui.components.camera.CameraViewModel_HiltModules;
import com.jalvelix.anniversary.ui.components.pageInfo.PageInfoViewModel_HiltModules;
import com.jalvelix.anniversary.ui.navigation.BottomStarNavigationBarViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.actions.ActionsViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.awards.OrdersViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.chronicle.ChronicleViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.europeLiberation.EuropeLiberationViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.events.EventsViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.history.HistoryViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.history_quiz.HistoryQuizViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.homePhotos.HomePhotosViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.interactive.InteractiveViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.letters.LettersViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.main.MainViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.movies.MoviesViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.news.NewsViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.news.SingleNewsViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.notifications.NotificationViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.odna.OdnaViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.onboarding.StarsOnboardingViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.ourVictory.OurVictoryViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.parades.ParadeViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.photoBank.PhotosViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.publicUserProfile.PublicUserProfileViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.quiz.StarsQuizViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.rating.StarsRatingViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.songs.AudioViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.songs.SongsViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.stars.StarsViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.starsAboutScreen.StarsAboutViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.townGlory.TownGloryViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.townHeroes.TownHeroesViewModel_HiltModules;
import com.jalvelix.anniversary.ui.screens.weapon.WeaponViewModel_HiltModules;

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
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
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
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holder type only, with no state. Every nested component, module and builder is reached through
 * it by its qualified name.
 */
public final class App_HiltComponents {
  /**
   * The private constructor keeps the holder from being instantiated; none of its members need an
   * instance.
   */
  private App_HiltComponents() {
  }

  /**
   * Installed in SingletonC, this module makes ServiceC a child of the root, so service-level
   * bindings can use anything from ApiModule, AppModule, MediaModule and the other root modules.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Lets code that only knows Hilt's ServiceComponentBuilder receive ServiceC.Builder.
     * ServiceComponentManager obtains it through the ServiceComponentBuilderEntryPoint that
     * SingletonC implements.
     */
    @Binds
    ServiceComponentBuilder bind(App_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC next to the service builder module, which makes ActivityRetainedC the
   * second direct child of the root.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Binds the retained-component builder so that the entry point implemented by SingletonC can
     * hand it out. One ActivityRetainedC is then built per activity and, being
     * ActivityRetainedScoped, is kept across that activity's configuration changes.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        App_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is created from, and can read the bindings
   * of, its activity's retained component.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager requests this builder via the ActivityComponentBuilderEntryPoint
     * that ActivityRetainedC implements. Moving this module into another component would move
     * ActivityC under that component instead.
     */
    @Binds
    ActivityComponentBuilder bind(App_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than
   * its child. As a result, view models cannot depend on activity-scoped bindings.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Hilt's view model factory uses this builder to create a separate ViewModelC for each view
     * model it constructs.
     */
    @Binds
    ViewModelComponentBuilder bind(App_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, which gives views attached directly to an activity their own ViewC.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Exposed to ViewComponentManager through the ViewComponentBuilderEntryPoint that ActivityC
     * implements.
     */
    @Binds
    ViewComponentBuilder bind(App_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so every FragmentC is a child of its host activity's component.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Reached through FragmentComponentManager.FragmentComponentBuilderEntryPoint, which ActivityC
     * implements.
     */
    @Binds
    FragmentComponentBuilder bind(App_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, so a ViewWithFragmentC can only exist under a fragment component.
   * Unlike ViewC, it can see fragment-scoped bindings.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * ViewComponentManager obtains this builder through
     * ViewWithFragmentComponentBuilderEntryPoint, which FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        App_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Leaf component for views inside fragments; it installs no modules and builds no children. It
   * shares the ViewScoped annotation with ViewC, which works because the two never lie on the same
   * path from the root.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level component. Implementing DefaultViewModelFactories.FragmentEntryPoint lets Hilt
   * supply fragments with their default view model factory from here.
   */
  @Subcomponent(
      modules = App_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf component for views hosted directly by an activity; like ViewWithFragmentC, it has no
   * modules or children.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * For each listed view model, installs the module that binds its class into what the Hilt view
   * model factory reads, plus HiltWrapper_HiltViewModelFactory_ViewModelModule. Every view model
   * listed here also has its KeyModule in ActivityRetainedC, so adding or removing a view model
   * means changing both lists together. Bindings in this component are ViewModelScoped and live as
   * long as the one view model they serve.
   */
  @Subcomponent(
      modules = {
          ActionsViewModel_HiltModules.BindsModule.class,
          AudioViewModel_HiltModules.BindsModule.class,
          BottomStarNavigationBarViewModel_HiltModules.BindsModule.class,
          CameraViewModel_HiltModules.BindsModule.class,
          ChronicleViewModel_HiltModules.BindsModule.class,
          EuropeLiberationViewModel_HiltModules.BindsModule.class,
          EventsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HistoryQuizViewModel_HiltModules.BindsModule.class,
          HistoryViewModel_HiltModules.BindsModule.class,
          HomePhotosViewModel_HiltModules.BindsModule.class,
          InteractiveViewModel_HiltModules.BindsModule.class,
          LettersViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MoviesViewModel_HiltModules.BindsModule.class,
          NewsViewModel_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          OdnaViewModel_HiltModules.BindsModule.class,
          OrdersViewModel_HiltModules.BindsModule.class,
          OurVictoryViewModel_HiltModules.BindsModule.class,
          PageInfoViewModel_HiltModules.BindsModule.class,
          ParadeViewModel_HiltModules.BindsModule.class,
          PhotosViewModel_HiltModules.BindsModule.class,
          PublicUserProfileViewModel_HiltModules.BindsModule.class,
          SingleNewsViewModel_HiltModules.BindsModule.class,
          SingleTrackViewModel_HiltModules.BindsModule.class,
          SongModuleViewModel_HiltModules.BindsModule.class,
          SongsViewModel_HiltModules.BindsModule.class,
          StarsAboutViewModel_HiltModules.BindsModule.class,
          StarsOnboardingViewModel_HiltModules.BindsModule.class,
          StarsQuizViewModel_HiltModules.BindsModule.class,
          StarsRatingViewModel_HiltModules.BindsModule.class,
          StarsViewModel_HiltModules.BindsModule.class,
          TownGloryViewModel_HiltModules.BindsModule.class,
          TownHeroesViewModel_HiltModules.BindsModule.class,
          WeaponViewModel_HiltModules.BindsModule.class
      }
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-level component. Its injector interface carries members injection for MainActivity.
   * Its other interfaces let Hilt fetch the default view model factories, the fragment and view
   * builders, and the activity creator that HiltViewModelFactory uses.
   */
  @Subcomponent(
      modules = {
          App_HiltComponents.FragmentCBuilderModule.class,
          App_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Lives for one activity across configuration changes. It installs each view model's KeyModule,
   * which contributes the keys that let the factory tell Hilt view models apart from others. It
   * also installs the SavedStateHandle and lifecycle modules and the builder modules for ActivityC
   * and ViewModelC. Its view model list matches ViewModelC's one for one.
   */
  @Subcomponent(
      modules = {
          ActionsViewModel_HiltModules.KeyModule.class,
          App_HiltComponents.ActivityCBuilderModule.class,
          App_HiltComponents.ViewModelCBuilderModule.class,
          AudioViewModel_HiltModules.KeyModule.class,
          BottomStarNavigationBarViewModel_HiltModules.KeyModule.class,
          CameraViewModel_HiltModules.KeyModule.class,
          ChronicleViewModel_HiltModules.KeyModule.class,
          EuropeLiberationViewModel_HiltModules.KeyModule.class,
          EventsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HistoryQuizViewModel_HiltModules.KeyModule.class,
          HistoryViewModel_HiltModules.KeyModule.class,
          HomePhotosViewModel_HiltModules.KeyModule.class,
          InteractiveViewModel_HiltModules.KeyModule.class,
          LettersViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MoviesViewModel_HiltModules.KeyModule.class,
          NewsViewModel_HiltModules.KeyModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          OdnaViewModel_HiltModules.KeyModule.class,
          OrdersViewModel_HiltModules.KeyModule.class,
          OurVictoryViewModel_HiltModules.KeyModule.class,
          PageInfoViewModel_HiltModules.KeyModule.class,
          ParadeViewModel_HiltModules.KeyModule.class,
          PhotosViewModel_HiltModules.KeyModule.class,
          PublicUserProfileViewModel_HiltModules.KeyModule.class,
          SingleNewsViewModel_HiltModules.KeyModule.class,
          SingleTrackViewModel_HiltModules.KeyModule.class,
          SongModuleViewModel_HiltModules.KeyModule.class,
          SongsViewModel_HiltModules.KeyModule.class,
          StarsAboutViewModel_HiltModules.KeyModule.class,
          StarsOnboardingViewModel_HiltModules.KeyModule.class,
          StarsQuizViewModel_HiltModules.KeyModule.class,
          StarsRatingViewModel_HiltModules.KeyModule.class,
          StarsViewModel_HiltModules.KeyModule.class,
          TownGloryViewModel_HiltModules.KeyModule.class,
          TownHeroesViewModel_HiltModules.KeyModule.class,
          WeaponViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public abstract static class ServiceC implements AudioService_GeneratedInjector, ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApiModule.class,
          AppModule.class,
          App_HiltComponents.ActivityRetainedCBuilderModule.class,
          App_HiltComponents.ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          MediaModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }
}
