/*
 * Stores one saved camera setting as raw integer codes plus a name and a registered flag, and
 * converts each code to a device protocol enum through read-only getters. Every getter ends in an
 * else branch, so null or unlisted codes still yield a value. Those getters have no backing field,
 * so serialization carries only the constructor values.
 */
package com.dordato.weldevikWideEvo.models

import device.protocol.ExposureValue
import device.protocol.FilmEffect2
import device.protocol.LensEffect2
import device.protocol.WhiteBalance
import java.io.Serializable

data class CameraFavoriteModel(
    var name: String? = null,
    val filmEffect: Int? = null,
    val lensEffect: Int? = null,
    val exposure: Int? = null,
    val whiteBalance: Int? = null,
    val lensEffectLevel: Int? = null,
    var isRegistered: Boolean = false
): Serializable {
    // Raw codes 0..6 are zero and positive steps, 129..134 the negative steps; anything else maps to zero
    val exposureType: ExposureValue
        get() = when (this.exposure) {
            // Example: exposure 131 gives NEGATIVE_ONE, while 7 or null falls through to ZERO, the
            // same result as code 0.
            1 -> ExposureValue.POSITIVE_ONE_BY_THREE
            0 -> ExposureValue.ZERO
            2 -> ExposureValue.POSITIVE_TWO_BY_THREE
            3 -> ExposureValue.POSITIVE_ONE
            4 -> ExposureValue.POSITIVE_ONE_ONE_BY_THREE
            5 -> ExposureValue.POSITIVE_ONE_TWO_BY_THREE
            6 -> ExposureValue.POSITIVE_TWO
            129 -> ExposureValue.NEGATIVE_ONE_BY_THREE
            130 -> ExposureValue.NEGATIVE_TWO_BY_THREE
            131 -> ExposureValue.NEGATIVE_ONE
            132 -> ExposureValue.NEGATIVE_ONE_ONE_BY_THREE
            133 -> ExposureValue.NEGATIVE_ONE_TWO_BY_THREE
            134 -> ExposureValue.NEGATIVE_TWO
            else -> ExposureValue.ZERO
        }
    /**
     * Codes 0 to 9 map to effects one to ten, shifted by one; null or any other code gives
     * FILM_EFFECT1, the same as code 0.
     */
    val filmEffectType: FilmEffect2
        get() = when (this.filmEffect) {
            0 -> FilmEffect2.FILM_EFFECT1
            1 -> FilmEffect2.FILM_EFFECT2
            2 -> FilmEffect2.FILM_EFFECT3
            3 -> FilmEffect2.FILM_EFFECT4
            4 -> FilmEffect2.FILM_EFFECT5
            5 -> FilmEffect2.FILM_EFFECT6
            6 -> FilmEffect2.FILM_EFFECT7
            7 -> FilmEffect2.FILM_EFFECT8
            8 -> FilmEffect2.FILM_EFFECT9
            9 -> FilmEffect2.FILM_EFFECT10
            else -> FilmEffect2.FILM_EFFECT1
        }

    /**
     * Code 0 has no branch of its own, so 0, null and unknown codes all end in LENS_EFFECT1; for
     * example, 3 gives LENS_EFFECT4.
     */
    val lensEffectType: LensEffect2
        get() = when (this.lensEffect) {
            1 -> LensEffect2.LENS_EFFECT2
            2 -> LensEffect2.LENS_EFFECT3
            3 -> LensEffect2.LENS_EFFECT4
            4 -> LensEffect2.LENS_EFFECT5
            5 -> LensEffect2.LENS_EFFECT6
            6 -> LensEffect2.LENS_EFFECT7
            7 -> LensEffect2.LENS_EFFECT8
            8 -> LensEffect2.LENS_EFFECT9
            9 -> LensEffect2.LENS_EFFECT10
            else -> LensEffect2.LENS_EFFECT1
        }

    /**
     * Code 0, null and unknown codes all become AUTO; only 1 to 6 pick the named presets.
     */
    val whiteBalanceType: WhiteBalance
        get() = when (this.whiteBalance) {
            1 -> WhiteBalance.FINE
            2 -> WhiteBalance.SHADE
            3 -> WhiteBalance.FLUORESCENT_LIGHT1
            4 -> WhiteBalance.FLUORESCENT_LIGHT2
            5 -> WhiteBalance.FLUORESCENT_LIGHT3
            6 -> WhiteBalance.INCANDESCENT
            else -> WhiteBalance.AUTO
        }

    /**
     * Ten entries, each its own instance, so changing name or isRegistered on one leaves the
     * others as they are.
     */
    fun getDefaultFavSettings():ArrayList<CameraFavoriteModel>{
        val list = ArrayList<CameraFavoriteModel>()
        // The range 1..10 is inclusive, giving ten entries whose codes are all null and whose
        // isRegistered is false.
        for(i in  1..10){
            val model=CameraFavoriteModel()
            list.add(model)
        }

        return list
    }
}
