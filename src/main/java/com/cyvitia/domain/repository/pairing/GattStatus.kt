/*
 * Sealed set of connection events. Three objects mark the connection state, two classes carry byte
 * arrays, one carries a single notified byte, and one carries a failure code. The classes that
 * carry arrays override equals and hashCode to compare contents, because the generated data-class
 * versions would compare array references.
 */
package com.cyvitia.domain.repository.pairing

sealed interface GattStatus {
    data object Connecting : GattStatus
    data object Connected : GattStatus
    data object Disconnected : GattStatus

    data class ReadRSAPublicKey(val data: ByteArray) : GattStatus {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The javaClass check turns away null and every other GattStatus type before the cast
            // below.
            if (javaClass != other?.javaClass) return false

            other as ReadRSAPublicKey

            // Two reads with identical bytes compare equal even when they are separate arrays.
            return data.contentEquals(other.data)
        }

        override fun hashCode(): Int {
            return data.contentHashCode()
        }
    }

    data class ReadCachedWifi(val data: ByteArray) : GattStatus {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ReadCachedWifi

            return data.contentEquals(other.data)
        }

        override fun hashCode(): Int {
            return data.contentHashCode()
        }
    }

    data class Notifying(val data: Byte) : GattStatus
    data class Failure(val gattCode: Int) : GattStatus
}
