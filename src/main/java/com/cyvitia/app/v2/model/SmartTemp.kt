/*
 * Groups enums for a temperature device's connection, battery estimate, pairing result and screen
 * state under an abstract class that has no members of its own. Three of them carry integer codes
 * and a getEnum lookup that sends any out-of-range code to UNDEFINE.
 */
package com.cyvitia.app.v2.model

abstract class SmartTemp {
    enum class ConnectStatus(val value: Int) {
        CONNECTING(-1),
        CONNECTED(0),
        DISCONNECTED(1),
        UNPAIR(2),
        UNDEFINE(3);

        companion object {
            /**
             * A code outside -1..2 matches UNDEFINE, and any other code matches its own value. For
             * example, 5 gives UNDEFINE and 1 gives DISCONNECTED.
             */
            fun getEnum(code: Int) = values().first {
                if (code < CONNECTING.value || code > UNPAIR.value) {
                    it.value == UNDEFINE.value
                } else {
                    it.value == code
                }
            }
        }
    }

    enum class BatteryCapacity(val value: Int) {
        ESTIMATED_20HR(3),
        ESTIMATED_12HR(2),
        ESTIMATED_8HR(1),
        ESTIMATED_3HR(0),
        UNDEFINE(4);

        companion object {
            /**
             * Entries are listed in descending order, so lookup goes by value, not ordinal. For
             * example, 2 gives ESTIMATED_12HR, and 4 or -1 gives UNDEFINE.
             */
            fun getEnum(code: Int) = values().first {
                if (code < ESTIMATED_3HR.value || code > ESTIMATED_20HR.value) {
                    it.value == UNDEFINE.value
                } else {
                    it.value == code
                }
            }
        }
    }

    enum class UiState {
        CONNECTING,
        CONNECTED,
        NOT_CONNECTED,
        UNPAIR,
        SCAN_FAIL,
        SCAN_EMPTY,
        PAIR_SUCCESS,
        PAIR_FAIL,
        PAIR_CONFLICT,
    }

    enum class PairResult(val value: Int) {
        FAIL(-1),
        SUCCESS(0),
        CONFLICT(1),
        UNDEFINE(2);

        companion object {
            /**
             * Every Int finds an entry here even though the result type is nullable.
             */
            fun getEnum(code: Int) = values().firstOrNull {
                if (code < FAIL.value || code > CONFLICT.value) {
                    it.value == UNDEFINE.value
                } else {
                    it.value == code
                }
            }
        }
    }
}
