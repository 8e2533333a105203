/*
 * Makes sure language assets are copied, then gives the callback either the localized file path or
 * a fallback.
 */
package app.ui.listeners

import app.binding.ConsentBindingBase
import com.dordato.weldevikWideEvo.ui.settings.privacy.PrivacyPolicySettingsActivity
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.language.LanguageConfigDataTypes
import com.dordato.weldevikWideEvo.utils.language.LanguageConfigHelper
import com.dordato.weldevikWideEvo.utils.language.LanguageFileManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun loadPrivacyPolicy(scope: CoroutineScope, urlPath: String, activity: PrivacyPolicySettingsActivity, binding: ConsentBindingBase, callback: (data: String) -> Unit) {
    // The copy runs in an async block and is awaited at once, so it finishes before the
    // file-existence check below.
    scope.async {
        LanguageConfigHelper.handleAssetsCopy(
            activity
        )
    }.await()
    val existFileInLocal = LanguageFileManager.whetherFileExists(urlPath)
    if (!existFileInLocal) {
        // file not available in local device
        //showing the default file data
        val defaultData = LanguageConfigHelper.getFolderStructuredFilePathHtmlContentsEnglish(
            activity,
            LanguageConfigDataTypes.PRIVACY_POLICY, WeldevikPreferences.shared.getSelectedRegion()
        )
        // Runs on the view's UI thread; code 0 marks the passed string as default English HTML
        // content, not a path.
        binding.contentView.post(StringCallbackRunnable(callback, defaultData, 0))
    } else {
        // Code 1 marks the string as the local file path itself.
        binding.contentView.post(StringCallbackRunnable(callback, urlPath, 1))
    }
}
