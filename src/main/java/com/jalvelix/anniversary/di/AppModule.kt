/*
 * Wires the app's dependency graph for Dagger, exposing each repository, storage and use-case
 * interface through its concrete implementation. Every provider except the Context one is marked
 * @Singleton, so Dagger builds the implementation once per component on first request and hands
 * that same instance to every consumer afterwards. Use-case interfaces come from the ui.usecases
 * package and their implementations from domain.useCases, and this module is the only place shown
 * that joins the two. Dagger resolves the impl parameters itself, so each implementation type must
 * be constructible from the graph, through an injectable constructor or a binding elsewhere.
 */
package com.jalvelix.anniversary.di

import android.app.Application
import android.content.Context

import com.jalvelix.anniversary.data.repository.ContentRepositoryImpl
import com.jalvelix.anniversary.data.repository.GeoRepositoryImpl
import com.jalvelix.anniversary.data.repository.SharePrefRepositoryImpl
import com.jalvelix.anniversary.data.repository.StarsRepositoryImpl
import com.jalvelix.anniversary.data.storage.PreferenceStorage
import com.jalvelix.anniversary.data.storage.PreferenceStorageImpl
import com.jalvelix.anniversary.domain.repository.ContentRepository
import com.jalvelix.anniversary.domain.repository.GeoRepository
import com.jalvelix.anniversary.domain.repository.SharePrefRepository
import com.jalvelix.anniversary.domain.repository.StarsRepository
import com.jalvelix.anniversary.domain.useCases.AddFriendUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.ApproveFriendshipUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.CheckLogInUserUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.CompleteBronzeStarUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.DeleteFriendUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.DeleteUserAccountUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetActionListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetAddressListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetAnswerSilverStarQuestionUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetBannerUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetCategoryPhotoBankItemListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetChronicleDatesListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetCredentialsUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetDayChronicleUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetEuropeEventUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetEventListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetFriendListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetFriendRequestsUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetHistoricalQuizUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetHomePhotosUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetInteractiveInfoUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetIsReadStarsRulesUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetLastReferrerUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetLetterListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetMovieListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetNewsListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetNotificationsListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetOdnaListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetOrderListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetPageInfoUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetParadeListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetPeopleNearUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetPhotoListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetPointsUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetPublicUserProfileUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetPushListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetQuestionsOfQuestUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetQuizAnnouncementUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetQuizNotificationsUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetRatingUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetSectionInfoUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetSectionListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetSendToBotStateUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetSingleEuropeEventUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetSingleEventUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetSingleHistoricalQuizUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetSingleLetterUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetSingleMovieUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetSingleNewsUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetSingleOdnaUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetSingleTownGloryUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetSingleTownHeroUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetSongListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetStarInfoUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetStarListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetStoreParameterUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetTokenUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetTownGloryListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetTownHeroListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetUserProfileUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.GetWeaponListUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.LogOutUserUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.ObserveNetworkConnectionUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.RegistrationByEmailUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.ResetQuizResultUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.SendHistoricalQuizAnswerUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.SendHomePhotoUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.SendLetterUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.SendQuizAnswerUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.SendSelfieUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.SetCredentialsDataUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.SetLastReferrerIdUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.SetPlaneBeHereUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.SetQuizNotificationUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.SetRegistrationToBotUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.SetStartStarsQuizUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.SetStoreParameterUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.SetUnderstandStarsRulesUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.ShareQuizUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.ShareStarUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.SignUpFromVKUseCaseImpl
import com.jalvelix.anniversary.domain.useCases.UpdateUserProfileUseCaseImpl
import com.jalvelix.anniversary.ui.usecases.AddFriendUseCase
import com.jalvelix.anniversary.ui.usecases.ApproveFriendshipUseCase
import com.jalvelix.anniversary.ui.usecases.CheckLogInUserUseCase
import com.jalvelix.anniversary.ui.usecases.CompleteBronzeStarUseCase
import com.jalvelix.anniversary.ui.usecases.DeleteFriendUseCase
import com.jalvelix.anniversary.ui.usecases.DeleteUserAccountUseCase
import com.jalvelix.anniversary.ui.usecases.GetActionListUseCase
import com.jalvelix.anniversary.ui.usecases.GetAddressListUseCase
import com.jalvelix.anniversary.ui.usecases.GetAnswerSilverStarQuestionUseCase
import com.jalvelix.anniversary.ui.usecases.GetBannerUseCase
import com.jalvelix.anniversary.ui.usecases.GetCategoryPhotoBankItemListUseCase
import com.jalvelix.anniversary.ui.usecases.GetChronicleDatesListUseCase
import com.jalvelix.anniversary.ui.usecases.GetCredentialsUseCase
import com.jalvelix.anniversary.ui.usecases.GetDayChronicleUseCase
import com.jalvelix.anniversary.ui.usecases.GetEuropeEventUseCase
import com.jalvelix.anniversary.ui.usecases.GetEventListUseCase
import com.jalvelix.anniversary.ui.usecases.GetFriendListUseCase
import com.jalvelix.anniversary.ui.usecases.GetFriendRequestsUseCase
import com.jalvelix.anniversary.ui.usecases.GetHistoricalQuizUseCase
import com.jalvelix.anniversary.ui.usecases.GetHomePhotosUseCase
import com.jalvelix.anniversary.ui.usecases.GetInteractiveInfoUseCase
import com.jalvelix.anniversary.ui.usecases.GetIsReadStarsRulesUseCase
import com.jalvelix.anniversary.ui.usecases.GetLastReferrerUseCase
import com.jalvelix.anniversary.ui.usecases.GetLetterListUseCase
import com.jalvelix.anniversary.ui.usecases.GetMovieListUseCase
import com.jalvelix.anniversary.ui.usecases.GetNewsListUseCase
import com.jalvelix.anniversary.ui.usecases.GetNotificationsListUseCase
import com.jalvelix.anniversary.ui.usecases.GetOdnaListUseCase
import com.jalvelix.anniversary.ui.usecases.GetOrderListUseCase
import com.jalvelix.anniversary.ui.usecases.GetPageInfoUseCase
import com.jalvelix.anniversary.ui.usecases.GetParadeListUseCase
import com.jalvelix.anniversary.ui.usecases.GetPeopleNearUseCase
import com.jalvelix.anniversary.ui.usecases.GetPhotoListUseCase
import com.jalvelix.anniversary.ui.usecases.GetPointsUseCase
import com.jalvelix.anniversary.ui.usecases.GetPublicUserProfileUseCase
import com.jalvelix.anniversary.ui.usecases.GetPushListUseCase
import com.jalvelix.anniversary.ui.usecases.GetQuestionsOfQuestUseCase
import com.jalvelix.anniversary.ui.usecases.GetQuizAnnouncementUseCase
import com.jalvelix.anniversary.ui.usecases.GetQuizNotificationsUseCase
import com.jalvelix.anniversary.ui.usecases.GetRatingUseCase
import com.jalvelix.anniversary.ui.usecases.GetSectionInfoUseCase
import com.jalvelix.anniversary.ui.usecases.GetSectionListUseCase
import com.jalvelix.anniversary.ui.usecases.GetSendToBotStateUseCase
import com.jalvelix.anniversary.ui.usecases.GetSingleEuropeEventUseCase
import com.jalvelix.anniversary.ui.usecases.GetSingleEventUseCase
import com.jalvelix.anniversary.ui.usecases.GetSingleHistoricalQuizUseCase
import com.jalvelix.anniversary.ui.usecases.GetSingleLetterUseCase
import com.jalvelix.anniversary.ui.usecases.GetSingleMovieUseCase
import com.jalvelix.anniversary.ui.usecases.GetSingleNewsUseCase
import com.jalvelix.anniversary.ui.usecases.GetSingleOdnaUseCase
import com.jalvelix.anniversary.ui.usecases.GetSingleTownGloryUseCase
import com.jalvelix.anniversary.ui.usecases.GetSingleTownHeroUseCase
import com.jalvelix.anniversary.ui.usecases.GetSongListUseCase
import com.jalvelix.anniversary.ui.usecases.GetStarInfoUseCase
import com.jalvelix.anniversary.ui.usecases.GetStarListUseCase
import com.jalvelix.anniversary.ui.usecases.GetStoreParameterUseCase
import com.jalvelix.anniversary.ui.usecases.GetTokenUseCase
import com.jalvelix.anniversary.ui.usecases.GetTownGloryListUseCase
import com.jalvelix.anniversary.ui.usecases.GetTownHeroListUseCase
import com.jalvelix.anniversary.ui.usecases.GetUserProfileUseCase
import com.jalvelix.anniversary.ui.usecases.GetWeaponListUseCase
import com.jalvelix.anniversary.ui.usecases.LogOutUserUseCase
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase
import com.jalvelix.anniversary.ui.usecases.RegistrationByEmailUseCase
import com.jalvelix.anniversary.ui.usecases.ResetQuizResultUseCase
import com.jalvelix.anniversary.ui.usecases.SendHistoricalQuizAnswerUseCase
import com.jalvelix.anniversary.ui.usecases.SendHomePhotoUseCase
import com.jalvelix.anniversary.ui.usecases.SendLetterUseCase
import com.jalvelix.anniversary.ui.usecases.SendQuizAnswerUseCase
import com.jalvelix.anniversary.ui.usecases.SendSelfieUseCase
import com.jalvelix.anniversary.ui.usecases.SetCredentialsDataUseCase
import com.jalvelix.anniversary.ui.usecases.SetLastReferrerIdUseCase
import com.jalvelix.anniversary.ui.usecases.SetPlaneBeHereUseCase
import com.jalvelix.anniversary.ui.usecases.SetQuizNotificationUseCase
import com.jalvelix.anniversary.ui.usecases.SetRegistrationToBotUseCase
import com.jalvelix.anniversary.ui.usecases.SetStartStarsQuizUseCase
import com.jalvelix.anniversary.ui.usecases.SetStoreParameterUseCase
import com.jalvelix.anniversary.ui.usecases.SetUnderstandStarsRulesUseCase
import com.jalvelix.anniversary.ui.usecases.ShareQuizUseCase
import com.jalvelix.anniversary.ui.usecases.ShareStarUseCase
import com.jalvelix.anniversary.ui.usecases.SignUpFromVKUseCase
import com.jalvelix.anniversary.ui.usecases.UpdateUserProfileUseCase

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Declared as a Kotlin object, so the module has no instance state, and Dagger needs no module
 * instance supplied when the component is built. Dagger keys every binding here by its return
 * type, not by the method name, so each interface may appear as a return type only once across the
 * component; a second provider for the same type is a duplicate-binding error at compile time.
 */
@Module
object AppModule {

    @Provides
    fun provideApplicationContext(app: Application): Context{
        // Returns the application-level Context rather than an Activity's, so singletons holding
        // it do not keep a screen alive after it is destroyed.
        return app.applicationContext
    }

    @Singleton
    @Provides
    fun provideSharedPrefRepository(impl: SharePrefRepositoryImpl): SharePrefRepository {
        // Returns the injected object unchanged; the provider only widens its static type to the
        // interface. The cache belongs to this SharePrefRepository binding. Injecting
        // SharePrefRepositoryImpl directly, unless that class carries its own scope, yields a
        // separate, uncached instance.
        return impl
    }

    /**
     * Every consumer of ContentRepository shares one instance for the component's lifetime, so any
     * cache or in-memory state it keeps is visible to all the use cases that depend on it.
     */
    @Singleton
    @Provides
    fun provideContentRepository(impl: ContentRepositoryImpl): ContentRepository {
        return impl
    }

    /**
     * Same binding shape as the other repositories: one GeoRepositoryImpl per component, exposed
     * only as GeoRepository.
     */
    @Singleton
    @Provides
    fun provideGeoRepository(impl: GeoRepositoryImpl): GeoRepository {
        return impl
    }

    /**
     * The method name says user, but Dagger registers this binding under StarsRepository, its
     * return type. Renaming the method changes nothing for injection; changing the return type
     * does.
     */
    @Singleton
    @Provides
    fun provideUserRepository(impl: StarsRepositoryImpl): StarsRepository {
        return impl
    }

    /**
     * Kept as a singleton like the repositories, so every type that injects PreferenceStorage
     * shares the same PreferenceStorageImpl object.
     */
    @Singleton
    @Provides
    fun providePreferenceStorage(impl: PreferenceStorageImpl): PreferenceStorage {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetSectionListUseCase(impl: GetSectionListUseCaseImpl): GetSectionListUseCase {
        return impl
    }

    /**
     * Registered under GetNewsListUseCase regardless of the method name; consumers request
     * GetNewsListUseCase to receive GetNewsListUseCaseImpl.
     */
    @Singleton
    @Provides
    fun provideGetQuotesUseCase(impl: GetNewsListUseCaseImpl): GetNewsListUseCase {
        return impl
    }

    /**
     * Registered under GetPhotoListUseCase. GetHomePhotosUseCase and
     * GetCategoryPhotoBankItemListUseCase are separate keys below, so each gets its own instance
     * and none of them substitutes for another.
     */
    @Singleton
    @Provides
    fun provideGetPhotosUseCase(impl: GetPhotoListUseCaseImpl): GetPhotoListUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetSongListUseCase(impl: GetSongListUseCaseImpl): GetSongListUseCase {
        return impl
    }

    /**
     * The list and single-item movie use cases are two independent bindings. Sharing state between
     * them is possible only through dependencies their implementations have in common, not through
     * anything in this module.
     */
    @Singleton
    @Provides
    fun provideGetMovieListUseCase(impl: GetMovieListUseCaseImpl): GetMovieListUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetSingleMovieUseCase(impl: GetSingleMovieUseCaseImpl): GetSingleMovieUseCase {
        return impl
    }

    /**
     * Same pattern: one GetActionListUseCaseImpl per component, injected wherever
     * GetActionListUseCase is requested.
     */
    @Singleton
    @Provides
    fun provideGetActionListUseCase(impl: GetActionListUseCaseImpl): GetActionListUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetHomePhotosUseCase(impl: GetHomePhotosUseCaseImpl): GetHomePhotosUseCase {
        return impl
    }

    /**
     * GetTownHeroListUseCase and the single-hero use case further down are separate keys with
     * separate instances.
     */
    @Singleton
    @Provides
    fun provideGetTownHeroListUseCase(impl: GetTownHeroListUseCaseImpl): GetTownHeroListUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetTownGloryListUseCase(impl: GetTownGloryListUseCaseImpl): GetTownGloryListUseCase {
        return impl
    }

    /**
     * Exposes GetLetterListUseCaseImpl as GetLetterListUseCase; the single-letter read and
     * SendLetterUseCase are bound separately below.
     */
    @Singleton
    @Provides
    fun provideGetLetterListUseCase(impl: GetLetterListUseCaseImpl): GetLetterListUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetEventListUseCase(impl: GetEventListUseCaseImpl): GetEventListUseCase {
        return impl
    }

    /**
     * One GetDayChronicleUseCaseImpl per component. GetChronicleDatesListUseCase is a different
     * binding further down.
     */
    @Singleton
    @Provides
    fun provideGetDayChronicleUseCase(impl: GetDayChronicleUseCaseImpl): GetDayChronicleUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetOrderListUseCase(impl: GetOrderListUseCaseImpl): GetOrderListUseCase {
        return impl
    }

    /**
     * The interface type here must match the implementation's supertype exactly, or the return
     * statement below does not compile.
     */
    @Singleton
    @Provides
    fun provideGetCategoryPhotoBankItemListUseCase(impl: GetCategoryPhotoBankItemListUseCaseImpl): GetCategoryPhotoBankItemListUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetWeaponListUseCase(impl: GetWeaponListUseCaseImpl): GetWeaponListUseCase {
        return impl
    }

    /**
     * Paired with the news-list binding above only by convention; Dagger treats the two as
     * unrelated.
     */
    @Singleton
    @Provides
    fun provideGetSingleNewsUseCase(impl: GetSingleNewsUseCaseImpl): GetSingleNewsUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetParadeListUseCase(impl: GetParadeListUseCaseImpl): GetParadeListUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetSingleTownGloryUseCase(impl: GetSingleTownGloryUseCaseImpl): GetSingleTownGloryUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetSingleTownHeroUseCase(impl: GetSingleTownHeroUseCaseImpl): GetSingleTownHeroUseCase {
        return impl
    }

    /**
     * GetPageInfoUseCase and GetSectionInfoUseCase below are distinct keys, each resolved to its
     * own implementation.
     */
    @Singleton
    @Provides
    fun provideGetPageInfoUseCase(impl: GetPageInfoUseCaseImpl): GetPageInfoUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetSectionInfoUseCase(impl: GetSectionInfoUseCaseImpl): GetSectionInfoUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetSingleLetterUseCase(impl: GetSingleLetterUseCaseImpl): GetSingleLetterUseCase {
        return impl
    }

    /**
     * Being a singleton, a single ObserveNetworkConnectionUseCaseImpl serves every observer in the
     * app. If the implementation holds listeners or a current state, all consumers share them.
     */
    @Singleton
    @Provides
    fun provideObserveNetworkConnectionUseCase(impl: ObserveNetworkConnectionUseCaseImpl): ObserveNetworkConnectionUseCase {
        return impl
    }

    /**
     * Binds the single-event lookup; the event-list binding above is independent of it.
     */
    @Singleton
    @Provides
    fun provideGetSingleEventUseCase(impl: GetSingleEventUseCaseImpl): GetSingleEventUseCase {
        return impl
    }

    /**
     * The quiz bindings that follow (list, single, send answer, reset result, send quiz answer,
     * share) are all separate singletons. They can coordinate only through whatever their
     * implementations inject in common.
     */
    @Singleton
    @Provides
    fun provideGetHistoricalQuizUseCase(impl: GetHistoricalQuizUseCaseImpl): GetHistoricalQuizUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetSingleHistoricalQuizUseCase(impl: GetSingleHistoricalQuizUseCaseImpl): GetSingleHistoricalQuizUseCase {
        return impl
    }

    /**
     * Like every use case here, SendHistoricalQuizAnswerUseCaseImpl is created on first injection,
     * not when the component is built.
     */
    @Singleton
    @Provides
    fun provideSendHistoricalQuizAnswerUseCase(impl: SendHistoricalQuizAnswerUseCaseImpl): SendHistoricalQuizAnswerUseCase {
        return impl
    }

    /**
     * GetEuropeEventUseCase and GetSingleEuropeEventUseCase are bound as two separate interfaces.
     */
    @Singleton
    @Provides
    fun provideGetEuropeEventUseCase(impl: GetEuropeEventUseCaseImpl): GetEuropeEventUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetSingleEuropeEventUseCase(impl: GetSingleEuropeEventUseCaseImpl): GetSingleEuropeEventUseCase {
        return impl
    }

    /**
     * The method name lacks the UseCase suffix the others carry; only the return type
     * GetQuestionsOfQuestUseCase matters to Dagger.
     */
    @Singleton
    @Provides
    fun provideGetQuestionsOfQuest(impl: GetQuestionsOfQuestUseCaseImpl): GetQuestionsOfQuestUseCase {
        return impl
    }

    /**
     * One ResetQuizResultUseCaseImpl per component, available to any consumer that requests
     * ResetQuizResultUseCase.
     */
    @Singleton
    @Provides
    fun provideResetQuizResultUseCase(impl: ResetQuizResultUseCaseImpl): ResetQuizResultUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetChronicleDatesListUseCase(impl: GetChronicleDatesListUseCaseImpl): GetChronicleDatesListUseCase {
        return impl
    }

    /**
     * A singleton login check keeps no per-call object of its own. Whether it reflects the current
     * user depends on what it reads on each call, not on this binding.
     */
    @Singleton
    @Provides
    fun provideCheckLogInUserUseCase(impl: CheckLogInUserUseCaseImpl): CheckLogInUserUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetAddressListUseCase(impl: GetAddressListUseCaseImpl): GetAddressListUseCase {
        return impl
    }

    /**
     * GetOdnaListUseCase is kept as named; its single-item counterpart follows as a separate
     * binding.
     */
    @Singleton
    @Provides
    fun provideGetOdnaListUseCase(impl: GetOdnaListUseCaseImpl): GetOdnaListUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetSingleOdnaUseCase(impl: GetSingleOdnaUseCaseImpl): GetSingleOdnaUseCase {
        return impl
    }

    /**
     * The send-type use cases (letter, home photo, selfie, quiz answers) are scoped like the
     * reads, so one instance handles every request made through its interface.
     */
    @Singleton
    @Provides
    fun provideSendLetterUseCase(impl: SendLetterUseCaseImpl): SendLetterUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideSendHomePhotoUseCase(impl: SendHomePhotoUseCaseImpl): SendHomePhotoUseCase {
        return impl
    }

    /**
     * Registration by email, the sign-up binding further down and the login check are three
     * separate keys with no link in this module.
     */
    @Singleton
    @Provides
    fun provideRegistrationByEmailUseCase(impl: RegistrationByEmailUseCaseImpl): RegistrationByEmailUseCase {
        return impl
    }

    /**
     * GetStarListUseCase and GetStarInfoUseCase are distinct bindings. Both are singletons, and
     * each can be given StarsRepository, which resolves to the one shared StarsRepositoryImpl.
     */
    @Singleton
    @Provides
    fun provideGetStarListUseCase(impl: GetStarListUseCaseImpl): GetStarListUseCase {
        return impl
    }

    /**
     * GetUserProfileUseCase and UpdateUserProfileUseCase are separate objects. A profile read
     * after an update depends on their implementations, not on this wiring.
     */
    @Singleton
    @Provides
    fun provideGetUserProfileUseCase(impl: GetUserProfileUseCaseImpl): GetUserProfileUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetStarInfoUseCase(impl: GetStarInfoUseCaseImpl): GetStarInfoUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideUpdateUserProfileUseCase(impl: UpdateUserProfileUseCaseImpl): UpdateUserProfileUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideSendSelfieUseCase(impl: SendSelfieUseCaseImpl): SendSelfieUseCase {
        return impl
    }

    /**
     * ShareStarUseCase and ShareQuizUseCase below are separate keys, each backed by its own
     * implementation instance.
     */
    @Singleton
    @Provides
    fun provideShareStarUseCase(impl: ShareStarUseCaseImpl): ShareStarUseCase {
        return impl
    }

    /**
     * Binds the bronze-star completion. The silver-star answer use case further down is its own
     * independent binding.
     */
    @Singleton
    @Provides
    fun provideCompleteBronzeStarUseCase(impl: CompleteBronzeStarUseCaseImpl): CompleteBronzeStarUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetPointsUseCase(impl: GetPointsUseCaseImpl): GetPointsUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetAnswerSilverStarQuestionUseCase(impl: GetAnswerSilverStarQuestionUseCaseImpl): GetAnswerSilverStarQuestionUseCase {
        return impl
    }

    /**
     * The logout use case is not recreated after logout. Every singleton in this module keeps
     * living for the component's lifetime, so logging out leaves these instances, and any state
     * they hold, in place.
     */
    @Singleton
    @Provides
    fun provideLogOutUserUseCase(impl: LogOutUserUseCaseImpl): LogOutUserUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetRatingUseCase(impl: GetRatingUseCaseImpl): GetRatingUseCase {
        return impl
    }

    /**
     * Exposes SetPlaneBeHereUseCaseImpl through SetPlaneBeHereUseCase; no other provider here
     * returns that type.
     */
    @Singleton
    @Provides
    fun provideSetPlaneBeHereUseCase(impl: SetPlaneBeHereUseCaseImpl): SetPlaneBeHereUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetPublicUserProfileUseCase(impl: GetPublicUserProfileUseCaseImpl): GetPublicUserProfileUseCase {
        return impl
    }

    /**
     * The friendship bindings (approve, add, list, requests, delete) are all independent
     * singletons resolved by their interface types.
     */
    @Singleton
    @Provides
    fun provideApproveFriendshipUseCase(impl: ApproveFriendshipUseCaseImpl): ApproveFriendshipUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideAddFriendUseCase(impl: AddFriendUseCaseImpl): AddFriendUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetFriendListUseCase(impl: GetFriendListUseCaseImpl): GetFriendListUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetFriendRequestsUseCase(impl: GetFriendRequestsUseCaseImpl): GetFriendRequestsUseCase {
        return impl
    }

    /**
     * GetNotificationsListUseCase and GetPushListUseCase are different keys, so requesting one
     * never yields the other's implementation.
     */
    @Singleton
    @Provides
    fun provideGetNotificationsListUseCase(impl: GetNotificationsListUseCaseImpl): GetNotificationsListUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetPushListUseCase(impl: GetPushListUseCaseImpl): GetPushListUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideDeleteFriendUseCase(impl: DeleteFriendUseCaseImpl): DeleteFriendUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetQuizAnnouncementUseCase(impl: GetQuizAnnouncementUseCaseImpl): GetQuizAnnouncementUseCase {
        return impl
    }

    /**
     * Account deletion is also a component-lifetime singleton. The instance survives the action,
     * just as the logout binding does.
     */
    @Singleton
    @Provides
    fun provideDeleteUserAccountUseCase(impl: DeleteUserAccountUseCaseImpl): DeleteUserAccountUseCase {
        return impl
    }

    /**
     * The read and write sides of the stars-rules flag are two bindings, this one and the next.
     * Nothing here makes them share storage beyond what their implementations inject.
     */
    @Singleton
    @Provides
    fun provideGetIsReadStarsRulesUseCase(impl: GetIsReadStarsRulesUseCaseImpl): GetIsReadStarsRulesUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideSetUnderstandStarsRulesUseCase(impl: SetUnderstandStarsRulesUseCaseImpl): SetUnderstandStarsRulesUseCase {
        return impl
    }

    /**
     * SetCredentialsDataUseCase and GetCredentialsUseCase are bound separately. Any pairing
     * between what one writes and the other reads lives in their implementations.
     */
    @Singleton
    @Provides
    fun provideSetCredentialsDataUseCase(impl: SetCredentialsDataUseCaseImpl): SetCredentialsDataUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetCredentialsUseCase(impl: GetCredentialsUseCaseImpl): GetCredentialsUseCase {
        return impl
    }

    /**
     * One SetStartStarsQuizUseCaseImpl serves every caller of SetStartStarsQuizUseCase.
     */
    @Singleton
    @Provides
    fun provideSetStartStarsQuizUseCase(impl: SetStartStarsQuizUseCaseImpl): SetStartStarsQuizUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideSendQuizAnswerUseCase(impl: SendQuizAnswerUseCaseImpl): SendQuizAnswerUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideShareQuizUseCase(impl: ShareQuizUseCaseImpl): ShareQuizUseCase {
        return impl
    }

    /**
     * SetQuizNotificationUseCase and GetQuizNotificationsUseCase form another set/get pair with no
     * link in this module.
     */
    @Singleton
    @Provides
    fun provideSetQuizNotificationUseCase(impl: SetQuizNotificationUseCaseImpl): SetQuizNotificationUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetQuizNotificationsUseCase(impl: GetQuizNotificationsUseCaseImpl): GetQuizNotificationsUseCase {
        return impl
    }

    /**
     * The bot registration, last-referrer and send-to-bot-state bindings below are four
     * independent singletons, each keyed by its own interface.
     */
    @Singleton
    @Provides
    fun provideSetRegistrationToBotUseCase(impl: SetRegistrationToBotUseCaseImpl): SetRegistrationToBotUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideSetLastReferrerIdUseCase(impl: SetLastReferrerIdUseCaseImpl): SetLastReferrerIdUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetSendToBotStateUseCase(impl: GetSendToBotStateUseCaseImpl): GetSendToBotStateUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideGetLastReferrerUseCase(impl: GetLastReferrerUseCaseImpl): GetLastReferrerUseCase {
        return impl
    }

    /**
     * GetTokenUseCaseImpl is provided once per component, so every caller of GetTokenUseCase goes
     * through the same object.
     */
    @Singleton
    @Provides
    fun provideGetTokenUseCase(impl: GetTokenUseCaseImpl): GetTokenUseCase {
        return impl
    }

    /**
     * Kept under SignUpFromVKUseCase exactly as typed; consumers must request that interface to
     * receive this implementation.
     */
    @Singleton
    @Provides
    fun provideSignUpFromVKUseCase(impl: SignUpFromVKUseCaseImpl): SignUpFromVKUseCase {
        return impl
    }

    /**
     * A single GetPeopleNearUseCaseImpl is reused for every lookup. It can use GeoRepository,
     * which also resolves to one shared instance.
     */
    @Singleton
    @Provides
    fun provideGetPeopleNearUseCase(impl: GetPeopleNearUseCaseImpl): GetPeopleNearUseCase {
        return impl
    }

    /**
     * GetStoreParameterUseCase and SetStoreParameterUseCase are separate bindings; pairing reads
     * with writes is up to their implementations.
     */
    @Singleton
    @Provides
    fun provideGetStoreParameterUseCase(impl: GetStoreParameterUseCaseImpl): GetStoreParameterUseCase {
        return impl
    }

    @Singleton
    @Provides
    fun provideSetStoreParameterUseCase(impl: SetStoreParameterUseCaseImpl): SetStoreParameterUseCase {
        return impl
    }

    /**
     * The method name mentions frames, but the binding is keyed by GetInteractiveInfoUseCase and
     * supplies GetInteractiveInfoUseCaseImpl.
     */
    @Singleton
    @Provides
    fun provideGetFrameListUseCase(impl: GetInteractiveInfoUseCaseImpl): GetInteractiveInfoUseCase {
        return impl
    }

    /**
     * The final binding. A new use case needs one more provider of this shape; removing a provider
     * breaks compilation wherever its interface is still injected.
     */
    @Singleton
    @Provides
    fun provideGetBannerUseCase(impl: GetBannerUseCaseImpl): GetBannerUseCase {
        return impl
    }

}
