/*
 * Sets up and tears down the TUTK SDK modules for the process. The first getInstance call creates
 * the singleton and runs init, which sets the license key and then initializes the IOTC, AV and
 * RDT modules in that order, logging each result. deInit shuts down AV, then IOTC, then RDT
 * channels and RDT, and reInit runs deInit then init under the instance lock.
 */
package cloud.vellafen.cubo.camera.manager;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.RDTAPIs;
import com.tutk.IOTC.TUTKGlobalAPIs;

public class TutkManager {
  private final String TUTK_LICENSE = "YOUR_TUTK_LICENSE_KEY";

  private static TutkManager instance;

  public static synchronized TutkManager getInstance() {
    if (instance == null) {
      instance = new TutkManager();
      instance.init();
    }
    return instance;
  }

  private void init() {
    int ret = TUTKGlobalAPIs.TUTK_SDK_Set_License_Key(TUTK_LICENSE);
    System.out.printf("[TutkManager] TUTK_SDK_Set_License_Key() ret = %d\n", ret);
    // A rejected license stops init before any module is initialized.
    if (ret != 0) {
      System.out.printf("[TutkManager] TUTK_SDK_Set_License_Key exit...!!\n");
      return;
    }

    ret = IOTCAPIs.IOTC_Initialize2(0);
    // -3: IOTC already initialized
    if (ret < 0 && ret != -3) {
      LogUtil.clientError("","[TutkManager] Init IOTC Fail!! " + ret);
    }

    ret = AVAPIs.avInitialize(10);// initialize av api module
    LogUtil.clientInfo("", "[TutkManager] avInitialize, res: " + ret);

    ret = RDTAPIs.RDT_Initialize();
    LogUtil.clientInfo("", "[TutkManager] RDT_Initialize, res: " + ret);
  }

  public void deInit() {
    int ret = AVAPIs.avDeInitialize(); //deinitialize the av api module
    LogUtil.clientInfo("", "[TutkManager] avDeInitialize, res: " + ret);

    ret = IOTCAPIs.IOTC_DeInitialize(); //deinitialize the iotc api module
    LogUtil.clientInfo("", "[TutkManager] IOTC_DeInitialize, res: " + ret);

    // Tries channel ids 0 through 128 inclusive, 129 calls, logging only those returning 0.
    for (int i=0;i<=128;i++) {
      ret = RDTAPIs.RDT_Destroy(i);
      if (ret == 0)
        LogUtil.clientInfo("", "[TutkManager] RDT_Destroy channel " + i + ", res: " + ret);
    }

    ret = RDTAPIs.RDT_DeInitialize();
    LogUtil.clientInfo("", "[TutkManager] RDT_DeInitialize, res: " + ret);
  }

  public synchronized void reInit() {
    deInit();
    init();
  }
}
