/*
 * Builds StarsViewModel objects for Dagger from fifteen providers: a coroutine dispatcher and
 * fourteen use cases. The constructor and create only keep the providers, so building the factory
 * resolves no dependency. get() takes one value from each provider and passes them to newInstance,
 * which calls the StarsViewModel constructor. newInstance is the single place where the argument
 * order must line up with that constructor.
 */
package com.jalvelix.anniversary.ui.screens.stars;

import com.jalvelix.anniversary.ui.usecases.CheckLogInUserUseCase;
import com.jalvelix.anniversary.ui.usecases.CompleteBronzeStarUseCase;
import com.jalvelix.anniversary.ui.usecases.GetAnswerSilverStarQuestionUseCase;
import com.jalvelix.anniversary.ui.usecases.GetIsReadStarsRulesUseCase;
import com.jalvelix.anniversary.ui.usecases.GetPeopleNearUseCase;
import com.jalvelix.anniversary.ui.usecases.GetPointsUseCase;
import com.jalvelix.anniversary.ui.usecases.GetStarInfoUseCase;
import com.jalvelix.anniversary.ui.usecases.GetStarListUseCase;
import com.jalvelix.anniversary.ui.usecases.GetStoreParameterUseCase;
import com.jalvelix.anniversary.ui.usecases.SendSelfieUseCase;
import com.jalvelix.anniversary.ui.usecases.SetPlaneBeHereUseCase;
import com.jalvelix.anniversary.ui.usecases.SetStoreParameterUseCase;
import com.jalvelix.anniversary.ui.usecases.SetUnderstandStarsRulesUseCase;
import com.jalvelix.anniversary.ui.usecases.ShareStarUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds one provider for each StarsViewModel constructor parameter, in the same order: the star
 * list use case comes first and the dispatcher second.
 */
public final class StarsViewModel_Factory implements Factory<StarsViewModel> {
  private final Provider<GetStarListUseCase> getStarListUseCaseProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetStarInfoUseCase> getStarInfoUseCaseProvider;

  private final Provider<SendSelfieUseCase> sendSelfieUseCaseProvider;

  private final Provider<ShareStarUseCase> shareStarUseCaseProvider;

  private final Provider<CompleteBronzeStarUseCase> completeBronzeStarUseCaseProvider;

  private final Provider<GetPointsUseCase> getPointsUseCaseProvider;

  private final Provider<GetAnswerSilverStarQuestionUseCase> getAnswerSilverStarQuestionUseCaseProvider;

  /**
   * Although the field is named planeBeHereUseCaseProvider, it is typed for SetPlaneBeHereUseCase,
   * and its value fills the ninth constructor slot.
   */
  private final Provider<SetPlaneBeHereUseCase> planeBeHereUseCaseProvider;

  private final Provider<CheckLogInUserUseCase> checkLogInUserUseCaseProvider;

  private final Provider<GetIsReadStarsRulesUseCase> getIsReadStarsRulesUseCaseProvider;

  private final Provider<SetUnderstandStarsRulesUseCase> setUnderstandStarsRulesUseCaseProvider;

  private final Provider<GetPeopleNearUseCase> getPeopleNearUseCaseProvider;

  private final Provider<SetStoreParameterUseCase> setStoreParameterUseCaseProvider;

  private final Provider<GetStoreParameterUseCase> getStoreParameterUseCaseProvider;

  /**
   * Only assigns fields and calls no provider, so creating the factory never triggers creation of
   * any use case or of the dispatcher.
   */
  public StarsViewModel_Factory(Provider<GetStarListUseCase> getStarListUseCaseProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetStarInfoUseCase> getStarInfoUseCaseProvider,
      Provider<SendSelfieUseCase> sendSelfieUseCaseProvider,
      Provider<ShareStarUseCase> shareStarUseCaseProvider,
      Provider<CompleteBronzeStarUseCase> completeBronzeStarUseCaseProvider,
      Provider<GetPointsUseCase> getPointsUseCaseProvider,
      Provider<GetAnswerSilverStarQuestionUseCase> getAnswerSilverStarQuestionUseCaseProvider,
      Provider<SetPlaneBeHereUseCase> planeBeHereUseCaseProvider,
      Provider<CheckLogInUserUseCase> checkLogInUserUseCaseProvider,
      Provider<GetIsReadStarsRulesUseCase> getIsReadStarsRulesUseCaseProvider,
      Provider<SetUnderstandStarsRulesUseCase> setUnderstandStarsRulesUseCaseProvider,
      Provider<GetPeopleNearUseCase> getPeopleNearUseCaseProvider,
      Provider<SetStoreParameterUseCase> setStoreParameterUseCaseProvider,
      Provider<GetStoreParameterUseCase> getStoreParameterUseCaseProvider) {
    this.getStarListUseCaseProvider = getStarListUseCaseProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getStarInfoUseCaseProvider = getStarInfoUseCaseProvider;
    this.sendSelfieUseCaseProvider = sendSelfieUseCaseProvider;
    this.shareStarUseCaseProvider = shareStarUseCaseProvider;
    this.completeBronzeStarUseCaseProvider = completeBronzeStarUseCaseProvider;
    this.getPointsUseCaseProvider = getPointsUseCaseProvider;
    this.getAnswerSilverStarQuestionUseCaseProvider = getAnswerSilverStarQuestionUseCaseProvider;
    this.planeBeHereUseCaseProvider = planeBeHereUseCaseProvider;
    this.checkLogInUserUseCaseProvider = checkLogInUserUseCaseProvider;
    this.getIsReadStarsRulesUseCaseProvider = getIsReadStarsRulesUseCaseProvider;
    this.setUnderstandStarsRulesUseCaseProvider = setUnderstandStarsRulesUseCaseProvider;
    this.getPeopleNearUseCaseProvider = getPeopleNearUseCaseProvider;
    this.setStoreParameterUseCaseProvider = setStoreParameterUseCaseProvider;
    this.getStoreParameterUseCaseProvider = getStoreParameterUseCaseProvider;
  }

  /**
   * Calls all fifteen providers once each and returns a new StarsViewModel. Two calls therefore
   * make thirty provider reads and produce two distinct view model objects.
   */
  @Override
  public StarsViewModel get() {
    // Java evaluates arguments left to right, so earlier providers in this list are resolved
    // first. Any exception a provider throws is not caught here: it leaves get(), and no view
    // model is built. For example, if the ninth provider fails, the first eight values have
    // already been obtained and are dropped.
    return newInstance(getStarListUseCaseProvider.get(), defaultDispatcherProvider.get(), getStarInfoUseCaseProvider.get(), sendSelfieUseCaseProvider.get(), shareStarUseCaseProvider.get(), completeBronzeStarUseCaseProvider.get(), getPointsUseCaseProvider.get(), getAnswerSilverStarQuestionUseCaseProvider.get(), planeBeHereUseCaseProvider.get(), checkLogInUserUseCaseProvider.get(), getIsReadStarsRulesUseCaseProvider.get(), setUnderstandStarsRulesUseCaseProvider.get(), getPeopleNearUseCaseProvider.get(), setStoreParameterUseCaseProvider.get(), getStoreParameterUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, which forwards all fifteen providers in the same order.
   */
  public static StarsViewModel_Factory create(
      Provider<GetStarListUseCase> getStarListUseCaseProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetStarInfoUseCase> getStarInfoUseCaseProvider,
      Provider<SendSelfieUseCase> sendSelfieUseCaseProvider,
      Provider<ShareStarUseCase> shareStarUseCaseProvider,
      Provider<CompleteBronzeStarUseCase> completeBronzeStarUseCaseProvider,
      Provider<GetPointsUseCase> getPointsUseCaseProvider,
      Provider<GetAnswerSilverStarQuestionUseCase> getAnswerSilverStarQuestionUseCaseProvider,
      Provider<SetPlaneBeHereUseCase> planeBeHereUseCaseProvider,
      Provider<CheckLogInUserUseCase> checkLogInUserUseCaseProvider,
      Provider<GetIsReadStarsRulesUseCase> getIsReadStarsRulesUseCaseProvider,
      Provider<SetUnderstandStarsRulesUseCase> setUnderstandStarsRulesUseCaseProvider,
      Provider<GetPeopleNearUseCase> getPeopleNearUseCaseProvider,
      Provider<SetStoreParameterUseCase> setStoreParameterUseCaseProvider,
      Provider<GetStoreParameterUseCase> getStoreParameterUseCaseProvider) {
    return new StarsViewModel_Factory(getStarListUseCaseProvider, defaultDispatcherProvider, getStarInfoUseCaseProvider, sendSelfieUseCaseProvider, shareStarUseCaseProvider, completeBronzeStarUseCaseProvider, getPointsUseCaseProvider, getAnswerSilverStarQuestionUseCaseProvider, planeBeHereUseCaseProvider, checkLogInUserUseCaseProvider, getIsReadStarsRulesUseCaseProvider, setUnderstandStarsRulesUseCaseProvider, getPeopleNearUseCaseProvider, setStoreParameterUseCaseProvider, getStoreParameterUseCaseProvider);
  }

  /**
   * For callers that already hold the dependencies. It bypasses the providers and forwards the
   * fifteen values by position to the view model constructor.
   */
  public static StarsViewModel newInstance(GetStarListUseCase getStarListUseCase,
      CoroutineDispatcher defaultDispatcher, GetStarInfoUseCase getStarInfoUseCase,
      SendSelfieUseCase sendSelfieUseCase, ShareStarUseCase shareStarUseCase,
      CompleteBronzeStarUseCase completeBronzeStarUseCase, GetPointsUseCase getPointsUseCase,
      GetAnswerSilverStarQuestionUseCase getAnswerSilverStarQuestionUseCase,
      SetPlaneBeHereUseCase planeBeHereUseCase, CheckLogInUserUseCase checkLogInUserUseCase,
      GetIsReadStarsRulesUseCase getIsReadStarsRulesUseCase,
      SetUnderstandStarsRulesUseCase setUnderstandStarsRulesUseCase,
      GetPeopleNearUseCase getPeopleNearUseCase, SetStoreParameterUseCase setStoreParameterUseCase,
      GetStoreParameterUseCase getStoreParameterUseCase) {
    // This argument order must match the StarsViewModel constructor. Here the star list use case
    // comes before the dispatcher, whereas the rating and songs factories pass their dispatcher
    // first.
    return new StarsViewModel(getStarListUseCase, defaultDispatcher, getStarInfoUseCase, sendSelfieUseCase, shareStarUseCase, completeBronzeStarUseCase, getPointsUseCase, getAnswerSilverStarQuestionUseCase, planeBeHereUseCase, checkLogInUserUseCase, getIsReadStarsRulesUseCase, setUnderstandStarsRulesUseCase, getPeopleNearUseCase, setStoreParameterUseCase, getStoreParameterUseCase);
  }
}
