/*
 * Builds BlePairingViewModel objects from nine use cases, each supplied by its own Provider.
 * create only stores the providers and calls none of them. get asks every provider for a value and
 * passes the nine results, in constructor order, to newInstance, which runs the
 * BlePairingViewModel constructor. newInstance can also be called directly with ready-made use
 * cases, bypassing the providers entirely.
 */
package com.cyvitia.app.v2.viewmodel.pairing;

import com.cyvitia.domain.usecase.pairing.CheckBluetoothEnabledUseCase;
import com.cyvitia.domain.usecase.pairing.CheckCameraConnectedUseCase;
import com.cyvitia.domain.usecase.pairing.ConnectCameraUseCase;
import com.cyvitia.domain.usecase.pairing.DisconnectCameraUseCase;
import com.cyvitia.domain.usecase.pairing.GetBleSetupResultUseCase;
import com.cyvitia.domain.usecase.pairing.GetCachedWifiUseCase;
import com.cyvitia.domain.usecase.pairing.ReadCachedWifiUseCase;
import com.cyvitia.domain.usecase.pairing.ReadRSAPublicKeyUseCase;
import com.cyvitia.domain.usecase.pairing.SetWifiToCameraUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata is empty, and get always runs new, so two get calls yield two distinct view
 * models whatever the providers return.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BlePairingViewModel_Factory implements Factory<BlePairingViewModel> {
  /**
   * Each provider field matches one constructor parameter. None is read until get, so no use case
   * is requested before a view model is.
   */
  private final Provider<CheckBluetoothEnabledUseCase> checkBluetoothEnabledUseCaseProvider;

  private final Provider<ConnectCameraUseCase> connectCameraUseCaseProvider;

  private final Provider<DisconnectCameraUseCase> disconnectCameraUseCaseProvider;

  private final Provider<SetWifiToCameraUseCase> setWifiToCameraUseCaseProvider;

  private final Provider<ReadRSAPublicKeyUseCase> readRSAPublicKeyUseCaseProvider;

  private final Provider<ReadCachedWifiUseCase> readCachedWifiUseCaseProvider;

  private final Provider<GetCachedWifiUseCase> getCachedWifiUseCaseProvider;

  private final Provider<GetBleSetupResultUseCase> getBleSetupResultUseCaseProvider;

  private final Provider<CheckCameraConnectedUseCase> checkCameraConnectedUseCaseProvider;

  /**
   * The constructor is private, so instances come only from create. Arguments are stored as given,
   * with no null checks.
   */
  private BlePairingViewModel_Factory(
      Provider<CheckBluetoothEnabledUseCase> checkBluetoothEnabledUseCaseProvider,
      Provider<ConnectCameraUseCase> connectCameraUseCaseProvider,
      Provider<DisconnectCameraUseCase> disconnectCameraUseCaseProvider,
      Provider<SetWifiToCameraUseCase> setWifiToCameraUseCaseProvider,
      Provider<ReadRSAPublicKeyUseCase> readRSAPublicKeyUseCaseProvider,
      Provider<ReadCachedWifiUseCase> readCachedWifiUseCaseProvider,
      Provider<GetCachedWifiUseCase> getCachedWifiUseCaseProvider,
      Provider<GetBleSetupResultUseCase> getBleSetupResultUseCaseProvider,
      Provider<CheckCameraConnectedUseCase> checkCameraConnectedUseCaseProvider) {
    this.checkBluetoothEnabledUseCaseProvider = checkBluetoothEnabledUseCaseProvider;
    this.connectCameraUseCaseProvider = connectCameraUseCaseProvider;
    this.disconnectCameraUseCaseProvider = disconnectCameraUseCaseProvider;
    this.setWifiToCameraUseCaseProvider = setWifiToCameraUseCaseProvider;
    this.readRSAPublicKeyUseCaseProvider = readRSAPublicKeyUseCaseProvider;
    this.readCachedWifiUseCaseProvider = readCachedWifiUseCaseProvider;
    this.getCachedWifiUseCaseProvider = getCachedWifiUseCaseProvider;
    this.getBleSetupResultUseCaseProvider = getBleSetupResultUseCaseProvider;
    this.checkCameraConnectedUseCaseProvider = checkCameraConnectedUseCaseProvider;
  }

  @Override
  public BlePairingViewModel get() {
    // The providers are called left to right in this fixed order. If one throws, the later
    // providers are never asked and no view model is built. Each call obtains fresh values from
    // all nine providers.
    return newInstance(checkBluetoothEnabledUseCaseProvider.get(), connectCameraUseCaseProvider.get(), disconnectCameraUseCaseProvider.get(), setWifiToCameraUseCaseProvider.get(), readRSAPublicKeyUseCaseProvider.get(), readCachedWifiUseCaseProvider.get(), getCachedWifiUseCaseProvider.get(), getBleSetupResultUseCaseProvider.get(), checkCameraConnectedUseCaseProvider.get());
  }

  /**
   * The parameter order mirrors the constructor. Because every parameter has a distinct type, a
   * misordered call fails to compile instead of wiring the wrong use case.
   */
  public static BlePairingViewModel_Factory create(
      Provider<CheckBluetoothEnabledUseCase> checkBluetoothEnabledUseCaseProvider,
      Provider<ConnectCameraUseCase> connectCameraUseCaseProvider,
      Provider<DisconnectCameraUseCase> disconnectCameraUseCaseProvider,
      Provider<SetWifiToCameraUseCase> setWifiToCameraUseCaseProvider,
      Provider<ReadRSAPublicKeyUseCase> readRSAPublicKeyUseCaseProvider,
      Provider<ReadCachedWifiUseCase> readCachedWifiUseCaseProvider,
      Provider<GetCachedWifiUseCase> getCachedWifiUseCaseProvider,
      Provider<GetBleSetupResultUseCase> getBleSetupResultUseCaseProvider,
      Provider<CheckCameraConnectedUseCase> checkCameraConnectedUseCaseProvider) {
    return new BlePairingViewModel_Factory(checkBluetoothEnabledUseCaseProvider, connectCameraUseCaseProvider, disconnectCameraUseCaseProvider, setWifiToCameraUseCaseProvider, readRSAPublicKeyUseCaseProvider, readCachedWifiUseCaseProvider, getCachedWifiUseCaseProvider, getBleSetupResultUseCaseProvider, checkCameraConnectedUseCaseProvider);
  }

  /**
   * Forwards all nine arguments unchanged, in the same order, to BlePairingViewModel's
   * constructor. That signature has to keep matching this parameter list.
   */
  public static BlePairingViewModel newInstance(CheckBluetoothEnabledUseCase checkBluetoothEnabledUseCase,
      ConnectCameraUseCase connectCameraUseCase, DisconnectCameraUseCase disconnectCameraUseCase,
      SetWifiToCameraUseCase setWifiToCameraUseCase, ReadRSAPublicKeyUseCase readRSAPublicKeyUseCase,
      ReadCachedWifiUseCase readCachedWifiUseCase, GetCachedWifiUseCase getCachedWifiUseCase,
      GetBleSetupResultUseCase getBleSetupResultUseCase,
      CheckCameraConnectedUseCase checkCameraConnectedUseCase) {
    return new BlePairingViewModel(checkBluetoothEnabledUseCase, connectCameraUseCase, disconnectCameraUseCase, setWifiToCameraUseCase, readRSAPublicKeyUseCase, readCachedWifiUseCase, getCachedWifiUseCase, getBleSetupResultUseCase, checkCameraConnectedUseCase);
  }
}
