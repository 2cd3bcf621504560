package com.cyvitia.app.v2.model

import android.content.Context
import com.cyvitia.app.R

abstract class Mat {

    enum class ConnectStatus {
        LOOKING, READY, NULL
    }

    enum class AiBabyState(val code: Int) {

        NO_BABY(0),

        DETECTED(1),

        MEASURING(2)
        ;

        companion object {

            /**
             * Returns null for any code not listed. The other getEnum lookups here behave the
             * same, except BatteryCapacity.
             */
            fun getEnum(code: Int): AiBabyState? {

                enumValues<AiBabyState>().forEach {
                    if (it.code == code) return it
                }

                return null
            }
        }
    }

    enum class MatDetectState(val code: Int) {

        INIT(0),

        MEASURING(1),

        MOVEMENT(2),

        BREATHING(3),

        NO_MOVEMENT(4)
        ;

        companion object {

            fun getEnum(code: Int): MatDetectState? {

                enumValues<MatDetectState>().forEach {
                    if (it.code == code) return it
                }

                return null
            }
        }
    }

    enum class ActionState(val code: Int) {

        NONE(0),

        SCAN_RUNNING(1),

        SCAN_DONE(2)
        ;

        companion object {

            fun getEnum(code: Int): ActionState? {

                enumValues<ActionState>().forEach {
                    if (it.code == code) return it
                }

                return null
            }
        }
    }

    enum class MatUpdateState(val code: Int) {

        /**
         * Device firmware is up to date
         */
        UP_TO_DATE(0),

        /**
         * Device is ready to receive new fw update
         */
        READY(1),

        /**
         * App is exchanging updates with device
         */
        UPDATING(2),

        /**
         * Device is waiting for the app
         */
        WAITING(3)
        ;

        companion object {

            fun getEnum(code: Int): MatUpdateState? {

                enumValues<MatUpdateState>().forEach {
                    if (it.code == code) return it
                }

                return null
            }
        }
    }

    /**
     * Displays the state of the update
     */
    enum class MatUpdateView {

        /**
         * Displays to the user that there is a new update available for install
         * to the Mat
         */
        TO_UPDATE,

        /**
         * Displays to the user that the Mat is being updated
         */
        UPDATING,

        /**
         * Displays to the user that the Mat is up-to-date
         */
        UP_TO_DATE,

        /**
         * Displays to the user that the update could not be completed because
         * the system timed out
         */
        TIMEOUT,

        /**
         * Displays to the user that the update could not be completed because
         * the Mat battery power is low
         */
        LOW_BATTERY
    }

    /**
     * Result of a Mat firmware update
     */
    enum class MatUpdateResult(val code: Int) {
        IDLE(0),           // default when there is no update
        PREPARING(1),      // prepare to update
        TIMEOUT(2),        // timeout when updating
        LOW_BATTERY(3)      // some cases battery is low
        ;

        companion object {

            fun getEnum(code: Int): MatUpdateResult? {

                enumValues<MatUpdateResult>().forEach {
                    if (it.code == code) return it
                }

                return null
            }
        }
    }

    enum class MatSensitivity(val code: Int) {

        MAT_SENSITIVITY_NONE(0),

        MAT_SENSITIVITY_LOW(1),

        MAT_SENSITIVITY_MIDDLE(2),

        MAT_SENSITIVITY_HIGH(3)
        ;

        companion object {

            fun getEnum(code: Int): MatSensitivity? {

                enumValues<MatSensitivity>().forEach {
                    if (it.code == code) return it
                }

                return null
            }

            /**
             * Returns the list of states of the mat sensitivity
             *
             * @param context Context
             * @return List of states
             */
            fun stateList(context: Context): Array<CharSequence?> {
                // Index i matches sensitivity code i + 1, for example index 0 is LOW (1).
                // MAT_SENSITIVITY_NONE has no entry.
                return arrayOf(
                    context.getString(R.string.settings_sensitivity_state_low),
                    context.getString(R.string.settings_sensitivity_state_medium),
                    context.getString(R.string.settings_sensitivity_state_high)
                )
            }

            /**
             * Transfer the state to text to display on the UI
             *
             * @param num Mat Sensitivity
             * @param context Context
             * @return Description
             */
            fun transferToText(num: MatSensitivity?, context: Context) : String {
                // Both MAT_SENSITIVITY_NONE and a null argument give an empty string.
                return when (num) {
                    MAT_SENSITIVITY_LOW -> context.getString(R.string.settings_sensitivity_state_low)

                    MAT_SENSITIVITY_MIDDLE -> context.getString(R.string.settings_sensitivity_state_medium)

                    MAT_SENSITIVITY_HIGH -> context.getString(R.string.settings_sensitivity_state_high)

                    else -> ""
                }
            }
        }
    }

    enum class MatAlert {

        ON, OFF;

        companion object {

            /**
             * The encoding is inverted: only "0" means ON. Any other text, including "1" or an
             * empty string, gives OFF.
             */
            fun format(id: String): MatAlert {
                return if (id == "0") {
                    ON
                } else OFF
            }

            /**
             * Consistent with format, 0 maps to true and every other value maps to false.
             */
            fun int_(isCheck: Int): Boolean {
                return (isCheck == 0)
            }

            /**
             * Inverse of int_: true becomes 0 and false becomes 1, so boolean_(int_(0)) == 0.
             */
            fun boolean_(isCheck: Boolean): Int {
                return if (isCheck) {
                    0
                } else 1
            }
        }
    }

    enum class MatAiMode {

        ON, OFF;

        companion object {

            /**
             * Unlike MatAlert, only "1" means ON. Every other string gives OFF.
             */
            fun format(id: String): MatAiMode {
                return if (id == "1") {
                    ON
                } else OFF
            }

            /**
             * Only 1 maps to true, and 0 or any other value maps to false.
             */
            fun int_(isCheck: Int): Boolean {
                return (isCheck == 1)
            }

            /**
             * true becomes 1 and false becomes 0, the opposite of MatAlert.boolean_.
             */
            fun boolean_(isCheck: Boolean): Int {
                return if (isCheck) {
                    1
                } else 0
            }
        }
    }

    enum class BatteryCapacity(val value: Int) {

        ESTIMATED_100(100),

        ESTIMATED_75(75),

        ESTIMATED_50(50),

        ESTIMATED_25(25),

        ESTIMATED_10(10)
        ;

        companion object {

            fun getEnum(code: Int): BatteryCapacity {
                // first() throws NoSuchElementException unless the value is exactly 100, 75, 50,
                // 25 or 10. For example, 80 throws rather than returning null.
                return BatteryCapacity.values().first { it.value == code }
            }
        }
    }

    /**
     * Mat Actions are related to the actions that the Mat can perform
     */
    enum class MatAction(val code: Int) {

        /**
         * Adding a Cubo Mat to the account
         */
        PAIR(1),

        /**
         * Removing a Cubo Mat from the account
         */
        UNPAIR(2),

        /**
         * Updating the settings of the mat to set the AI mode
         */
        SET_AI_MODE(4),

        /**
         * Scan for the Mat
         */
        SCAN(8),

        /**
         * Check the current version to update it
         */
        UPDATE(16)
        ;

        companion object {

            /**
             * Codes are powers of two (1, 2, 4, 8, 16), but only a single exact code matches. A
             * combined value such as 5 (PAIR plus SET_AI_MODE) returns null.
             */
            fun getEnum(code: Int): MatAction? {

                enumValues<MatAction>().forEach {
                    if (it.code == code) return it
                }

                return null
            }
        }
    }

    /**
     * UI statuses of the Mat
     */

    enum class UiStatus {
        SCAN_FOUND_MAC_ADDRESS,

        SCAN_NOT_FOUND_MAC_ADDRESS,

        UPDATING,

        UPDATING_SUCCESSFUL,

        UPDATING_FAIL,

        SET_AI_MODE_SUCCESSFUL,

        SET_AI_MODE_FAIL,

        GET_INFO,

        GET_CONFIG,

        UNPAIR
    }

    enum class ScanStatus {
        SCAN_FOUND_MAC_ADDRESS,

        SCAN_NOT_FOUND_MAC_ADDRESS,

        SCAN_IN_PROGRESS,
    }

    enum class MatState(val code: Int) {
        NONE(0),
        LOOKING(1),
        READY(2),
        ;

        companion object {
            fun getEnum(code: Int): MatState? {
                enumValues<MatState>().forEach {
                    if (it.code == code) return it
                }
                return null
            }
        }
    }
}
