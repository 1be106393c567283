package io.bidmachine.analytics.internal

import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable

internal interface AnalyticsService : IInterface {

    fun sendCommand(name: String, id: String, extras: Bundle): Bundle?
    fun sendRequest(name: String, id: String, extras: Bundle): Bundle?
    fun sendRequestWithExtras(name: String, id: String, extras: Bundle, options: Bundle): Bundle?
    fun getVersion(name: String, id: String): Int

    class AnalyticsServiceProxy internal constructor(
        private val binder: IBinder,
        private var codes: CallCodes,
        private val parcelFactory: () -> Parcel = { Parcel.obtain() },
    ) : AnalyticsService {

        // The interface token goes first so it precedes every argument.
        private fun createParcel(): Parcel = parcelFactory().also { parcel ->
            parcel.writeInterfaceToken(getDescriptor())
        }

        override fun asBinder(): IBinder = binder

        override fun sendCommand(name: String, id: String, extras: Bundle): Bundle? =
            createParcel().let { parcel ->
                parcel.writeInt(codes.pingCode)
                parcel.writeString(name)
                parcel.writeString(id)
                // The null string keeps this slot in the layout; sendRequestWithExtras leaves it
                // out.
                parcel.writeString(null)
                parcel.writeParcelable(extras)
                transact(codes.extrasCode, parcel).let { parcel ->
                    (parcel.readParcelable(Bundle.CREATOR) as Bundle?).also {
                        parcel.recycle()
                    }
                }
            }

        override fun sendRequest(name: String, id: String, extras: Bundle): Bundle? =
            createParcel().let { parcel ->
                parcel.writeInt(codes.versionCode)
                parcel.writeString(name)
                parcel.writeString(id)
                parcel.writeString(null)
                parcel.writeParcelable(extras)
                transact(codes.commandCode, parcel).let { parcel ->
                    return@let (parcel.readParcelable(Bundle.CREATOR) as Bundle?).also {
                        parcel.recycle()
                    }
                }
            }

        override fun sendRequestWithExtras(
            name: String,
            id: String,
            extras: Bundle,
            options: Bundle
        ): Bundle? =
            createParcel().let { parcel ->
                parcel.writeInt(codes.resultCode)
                parcel.writeString(name)
                parcel.writeString(id)
                parcel.writeParcelable(extras)
                parcel.writeParcelable(options)
                transact(codes.flagsCode, parcel).let { parcel ->
                    return@let (parcel.readParcelable(Bundle.CREATOR) as Bundle?).also {
                        parcel.recycle()
                    }
                }
            }

        override fun getVersion(name: String, id: String): Int =
            createParcel().let { parcel ->
                parcel.writeInt(codes.requestCode)
                parcel.writeString(name)
                parcel.writeString(id)
                transact(codes.bindCode, parcel).let { parcel ->
                    return@let parcel.readInt().also {
                        parcel.recycle()
                    }
                }
            }

        companion object {

            /**
             * Kotlin's default lazy is synchronized, so the descriptor is computed once even if
             * first calls race.
             */
            private val descriptorLazy: Lazy<String> = lazy(descriptorInitializer)

            /**
             * Only requestCode, versionCode and resultCode change in the versioned sets below; the
             * other five fields keep these values.
             */
            private val legacyCodes = CallCodes(1, 23, 11, 19, 9, 6, 901, 20)
            private val codes5_1 = legacyCodes.copy(requestCode = 17, versionCode = 9, resultCode = 17)

            @Suppress("UNUSED_VALUE")
            private val codes5_2 = codes5_1
            private val codes5_2_1 = codes5_2.copy(requestCode = 19, versionCode = 19)

            @Suppress("UNUSED_VALUE")
            private val codes6_0 = codes5_2_1
            private val codes6_0_1 = codes6_0.copy(requestCode = 20, resultCode = 20)
            private val codes6_1 = codes6_0_1
            private val codes6_2 = codes6_1.copy(requestCode = 21)
            private val codes6_2_1 = codes6_2.copy(requestCode = 22)
            private val codes7_0 = codes6_2_1
            private val codes7_1 = codes7_0

            @Suppress("UNUSED_VALUE")
            private val codes7_1_1 = codes7_1.copy(requestCode = 23)
            /**
             * Through the copies, codes7_1_1 and codes7_2 end with 23, 19 and 20 for those three
             * fields, the same as legacyCodes, so both compare equal to it.
             */
            private val codes7_2 = codes7_1_1.copy(requestCode = 23)

            fun getDescriptor(): String = descriptorLazy.value

            fun getCodes5_1(): CallCodes = codes5_1
            fun getCodes5_2(): CallCodes = codes5_2
            fun getCodes5_2_1(): CallCodes = codes5_2_1
            fun getCodes6_0(): CallCodes = codes6_0
            fun getCodes6_0_1(): CallCodes = codes6_0_1
            fun getCodes6_1(): CallCodes = codes6_1
            fun getCodes6_2(): CallCodes = codes6_2
            fun getCodes6_2_1(): CallCodes = codes6_2_1
            fun getCodes7_0(): CallCodes = codes7_0
            fun getCodes7_1(): CallCodes = codes7_1
            fun getCodes7_1_1(): CallCodes = codes7_1_1
            fun getCodes7_2(): CallCodes = codes7_2
            fun getLegacyCodes(): CallCodes = legacyCodes

            // Picks the transaction codes that match the remote service version.
            fun getCodes(version: SemanticVersion): CallCodes =
                when {
                    // Bounds are tried in ascending order and the first one the version falls
                    // below wins, so new bounds must keep that order. For example 5.2.0 is not
                    // below 5.2.0 but is below 5.2.1, giving codes5_2_1. Versions from 7.2.0
                    // upward fall through to legacyCodes.
                    version < SemanticVersion(5, 1, 0) -> getCodes5_1()
                    version < SemanticVersion(5, 2, 0) -> getCodes5_2()
                    version < SemanticVersion(5, 2, 1) -> getCodes5_2_1()
                    version < SemanticVersion(6, 0, 0) -> getCodes6_0()
                    version < SemanticVersion(6, 0, 1) -> getCodes6_0_1()
                    version < SemanticVersion(6, 1, 0) -> getCodes6_1()
                    version < SemanticVersion(6, 2, 0) -> getCodes6_2()
                    version < SemanticVersion(6, 2, 1) -> getCodes6_2_1()
                    version < SemanticVersion(7, 0, 0) -> getCodes7_0()
                    version < SemanticVersion(7, 1, 0) -> getCodes7_1()
                    version < SemanticVersion(7, 1, 1) -> getCodes7_1_1()
                    version < SemanticVersion(7, 2, 0) -> getCodes7_2()
                    else -> getLegacyCodes()
                }
        }

        // A leading 0 means null and anything else means the object follows, mirroring
        // writeParcelable below.
        private fun Parcel.readParcelable(creator: Parcelable.Creator<*>): Parcelable? =
            if (readInt() == 0) {
                null
            } else {
                creator.createFromParcel(this) as Parcelable
            }

        // Always writes the non-null marker 1, since every parameter here is non-null, then the
        // contents with no write flags.
        private fun Parcel.writeParcelable(parcelable: Parcelable) {
            writeInt(1)
            parcelable.writeToParcel(this, 0)
        }

        data class CallCodes(
            val bindCode: Int,
            val requestCode: Int,
            val commandCode: Int,
            val versionCode: Int,
            val extrasCode: Int,
            val pingCode: Int,
            val flagsCode: Int,
            val resultCode: Int
        ) {
            /**
             * Uses the default object text, so the output shows class name and hash rather than
             * the eight codes.
             */
            override fun toString(): String = super.toString()
        }

        // Recycles the request parcel in every case and the reply only when the call or
        // readException throws; otherwise the caller owns the returned reply and must recycle it.
        fun transact(code: Int, parcel: Parcel): Parcel {
            val result = parcelFactory()
            try {
                binder.transact(code, parcel, result, 0)
                // Rethrows any exception the remote side wrote into the reply, so reply data is
                // never read after a remote failure.
                result.readException()
            } catch (e: Exception) {
                result.recycle()
                throw e
            } finally {
                parcel.recycle()
            }

            return result
        }
    }
}
