/*
 * Installs the "objectdetection" dynamic feature module on demand through Play Core split install
 * and opens its activity once the module is present. getInstance builds one shared instance, and
 * that first creation checks the installed modules and starts a preload when the module is
 * missing. preloadModule registers one status listener, replacing any earlier one, and then runs
 * its callback straight away if the module is installed; otherwise it requests the install, and
 * the listener runs the callback on INSTALLED. The callback launches the activity by class name,
 * and cleanup unregisters the listener.
 */
package com.cyvitia.app.v2.features.dynamicfeature

import android.content.Context
import android.content.Intent
import android.util.Log
import com.cyvitia.objectdetection.api.ObjectDetectionEntry
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus

class DynamicFeatureManager(private val context: Context) {
    /**
     * Created once per instance; the install, query and listener calls below all go through this
     * manager.
     */
    private val splitInstallManager = SplitInstallManagerFactory.create(context)
    /**
     * The only listener this instance registers. preloadModule swaps it out, and cleanup
     * unregisters it without clearing the field.
     */
    private var stateListener: SplitInstallStateUpdatedListener? = null

    companion object {
        private const val TAG = "DynamicFeatureManager"
        private const val OBJECT_DETECTION_MODULE = "objectdetection"
        private const val OBJECT_DETECTION_ACTIVITY = "com.cyvitia.features.objectdetection.ObjectDetectionActivity"

        /**
         * Volatile so a thread reading outside the lock sees a fully built instance.
         */
        @Volatile
        private var instance: DynamicFeatureManager? = null

        /**
         * Only the context from the first call is stored, and later calls ignore their argument.
         */
        fun getInstance(context: Context): DynamicFeatureManager {
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                instance ?: DynamicFeatureManager(context).also { 
                    instance = it
                    // Check module installation status when initializing
                    it.checkModuleInstallationStatus()
                }
            }
        }
    }

    /**
     * Also runs from getInstance on first creation. Any exception from reading installedModules is
     * logged and swallowed, so the caller gets no signal.
     */
    fun checkModuleInstallationStatus() {
        try {
            val installedModules = splitInstallManager.installedModules
            Log.d(TAG, "Currently installed modules: $installedModules")
            
            if (!installedModules.contains(OBJECT_DETECTION_MODULE)) {
                Log.d(TAG, "Object detection module not installed, initiating installation")
                // This path also launches the activity once the install completes, not just
                // downloads the module.
                preloadObjectDetectionModule()
            } else {
                Log.d(TAG, "Object detection module already installed")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to check module installation status", e)
        }
    }

    /**
     * The callback runs either here, synchronously, or later on a listener status update.
     */
    private fun preloadModule(moduleName: String, onModuleInstalled: () -> Unit) {
        // Skip if the object detection processor is already loaded
        if (ObjectDetectionEntry.processor != null) {
            // Returning here registers no listener and requests no install, so the callback never
            // runs.
            return
        }

        // Each call replaces the stored listener. Only status updates naming this module are
        // handled, and only INSTALLED runs the callback. A needed confirmation starts its dialog,
        // after which the install goes on. Failures and cancels are just logged.
        stateListener?.let { splitInstallManager.unregisterListener(it) }
        stateListener =
                SplitInstallStateUpdatedListener { state ->
                    if (moduleName in state.moduleNames()) {
                        when (state.status()) {
                            SplitInstallSessionStatus.PENDING -> {
                                Log.d(TAG, "Module installation pending")
                            }
                            SplitInstallSessionStatus.DOWNLOADING -> {
                                Log.d(TAG, "Module downloading...")
                            }
                            SplitInstallSessionStatus.DOWNLOADED -> {
                                Log.d(TAG, "Module downloaded")
                            }
                            SplitInstallSessionStatus.INSTALLING -> {
                                Log.d(TAG, "Module installing")
                            }
                            SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                                Log.d(TAG, "Module installation requires user confirmation")
                                try {
                                    // Request code 0 is passed, and the starter ignores it when
                                    // using context.startIntentSender, so no result comes back
                                    // here; later progress arrives as further status updates.
                                    splitInstallManager.startConfirmationDialogForResult(state, IntentSenderForResultStarter { intent, _, fillInIntent, flagsMask, flagsValues, extraFlags, options ->
                                        context.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags, options)
                                    }, 0)
                                } catch (e: Exception) {
                                    Log.e(TAG, "Failed to start confirmation dialog", e)
                                }
                            }
                            SplitInstallSessionStatus.INSTALLED -> {
                                Log.d(TAG, "Module installed successfully")
                                // The listener stays registered after this, so every later
                                // INSTALLED update naming the module runs the callback again.
                                onModuleInstalled()
                            }
                            SplitInstallSessionStatus.FAILED -> {
                                Log.e(TAG, "Module installation failed: ${state.errorCode()}")
                            }
                            SplitInstallSessionStatus.CANCELED -> {
                                Log.d(TAG, "Module installation cancelled")
                            }
                            else -> {
                                Log.d(TAG, "Module installation status: ${state.status()}")
                            }
                        }
                    }
                }.also { splitInstallManager.registerListener(it) }

        // Check if module is already installed
        if (isModuleInstalled(moduleName)) {
            // The listener registered above stays active even though no install is requested on
            // this branch.
            onModuleInstalled()
        } else {
            // Request module installation
            installModule(moduleName)
        }
    }

    private fun isModuleInstalled(moduleName: String): Boolean {
        return try {
            val installedModules = splitInstallManager.installedModules
            Log.d(TAG, "Checking if module $moduleName is installed. Current modules: $installedModules")
            // An exception yields false, so a failed check leads to an install request.
            moduleName in installedModules
        } catch (e: Exception) {
            Log.e(TAG, "Failed to check module installation status", e)
            false
        }
    }

    private fun installModule(moduleName: String) {
        try {
            // The task returned by startInstall is not observed, so progress and errors are
            // reported only through the listener.
            val request = SplitInstallRequest.newBuilder().addModule(moduleName).build()
            splitInstallManager.startInstall(request)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to install module", e)
        }
    }

    private fun launchActivity(className: String) {
        try {
            // An explicit intent built from this app's package name and the given class name.
            // Failures such as an unknown class are only logged.
            context.startActivity(Intent().setClassName(context.packageName, className))
        } catch (e: Exception) {
            Log.e(TAG, "Failed to launch activity: $className", e)
        }
    }

    fun cleanup() {
        // The field keeps its value, so a repeat call unregisters the same listener again.
        stateListener?.let { splitInstallManager.unregisterListener(it) }
    }

    fun preloadObjectDetectionModule() {
        preloadModule(OBJECT_DETECTION_MODULE) {
            launchActivity(OBJECT_DETECTION_ACTIVITY)
        }
    }
}
