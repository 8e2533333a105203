/*
 * Counts camera usage per lens effect, per film effect and in total, and stores the results in a
 * shared view model. Each count query runs one at a time on the IO dispatcher. The view model's
 * selectEffect then runs on the main thread, and if reporting is enabled an analytics event is
 * logged from the same values. Both effect lists must be filled before selectEffect and the report
 * read them.
 */
package app.deviceinfo

import com.dordato.weldevikWideEvo.models.DeviceInfoActivityModel
import com.dordato.weldevikWideEvo.models.logModels.DeviceInfoModel
import com.dordato.weldevikWideEvo.utils.CameraLogType
import com.dordato.weldevikWideEvo.utils.CustomDateUtils
import com.dordato.weldevikWideEvo.utils.DeviceInfoEffects
import com.dordato.weldevikWideEvo.utils.FilmEffect
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.LensEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger

/**
 * The environment value is passed only to selectEffect; reportEnabled decides whether collect ends
 * by logging an analytics event.
 */
class DeviceInfoCollector(
    private val viewModel: DeviceInfoViewModel,
    private val environment: DeviceInfoEffects,
    private val reportEnabled: Boolean
) {

    /** Runs collect in the given scope. */
    fun start(scope: CoroutineScope): Job = scope.launch { collect() }

    /**
     * Must be called from a coroutine, on any dispatcher, since each query switches to IO itself.
     * The lists are appended to and never cleared, so a second call adds another entry for every
     * effect.
     */
    suspend fun collect() {

        // ---------- Lens usage ----------
        LensEffect.entries.forEach { effect ->

            val count = withContext(Dispatchers.IO, countQuery(LensShotCountQuery(effect.value, null)))

            // Adds one entry per LensEffect entry, in enum order, tagged LENS_EFFECT so these
            // entries can be told apart from film ones.
            viewModel.lensCounts.add(
                DeviceInfoActivityModel(
                    effect.value,
                    count,
                    DeviceInfoEffects.LENS_EFFECT
                )
            )
        }

        // ---------- Camera log totals ----------
        // PRINTS feeds filmTotal and SHOTS feeds lensTotal; the report later sends lensTotal as
        // shot_count and filmTotal as print_count.
        viewModel.filmTotal = withContext(Dispatchers.IO, countQuery(CameraLogCountQuery(CameraLogType.PRINTS, null)))

        viewModel.lensTotal = withContext(Dispatchers.IO, countQuery(CameraLogCountQuery(CameraLogType.SHOTS, null)))

        // ---------- Film usage ----------
        FilmEffect.entries.forEach { effect ->

            val count = withContext(Dispatchers.IO, countQuery(FilmShotCountQuery(effect.value, null)))

            viewModel.filmCounts.add(
                DeviceInfoActivityModel(
                    effect.value,
                    count,
                    DeviceInfoEffects.FILM_EFFECT
                )
            )
        }

        // Runs on Main only after both lists and both totals are set, so selectEffect sees
        // complete data.
        withContext(Dispatchers.Main) { viewModel.selectEffect(environment) }


        // ---------- Analytics ----------
        if (reportEnabled) {

            // The first-connection date is converted from YYMMDD to YYYYMMDD form before it is
            // sent.
            val model = DeviceInfoModel(
                firstConnectionDate = CustomDateUtils.convertYYMMDDToYYYYMMDD(
                    WeldevikPreferences.shared.firstConnectedCameraDate
                ),
                shotCount = viewModel.lensTotal,
                printCount = viewModel.filmTotal,
                lensEffectShotCount =
                    DeviceInfoViewModel.buildCountsString(viewModel.lensCounts),
                filmEffectShotCount =
                    DeviceInfoViewModel.buildCountsString(viewModel.filmCounts)
            )

            val logger = AnalyticsLogger.instance
            // device_id is read from preferences, not from the model.
            val params = mapOf(
                "device_id" to WeldevikPreferences.shared.lastConnectedCamera,
                "first_connection_date" to model.firstConnectionDate,
                "shot_count" to model.shotCount,
                "print_count" to model.printCount,
                "lens_effect_shot_count" to model.lensEffectShotCount,
                "film_effect_shot_count" to model.filmEffectShotCount
            )
            // Logs one ACTIVITY_VIEW event per collect call.
            logger.logEvent(AnalyticsEvent.ACTIVITY_VIEW, params)
        }
    }
}

/**
 * The count queries are coroutine bodies compiled as suspend lambdas (scope, continuation); this
 * gives one its suspend type so it can run as a withContext block.
 */
@Suppress("UNCHECKED_CAST")
private fun countQuery(query: Any): suspend CoroutineScope.() -> Int =
    query as suspend CoroutineScope.() -> Int
