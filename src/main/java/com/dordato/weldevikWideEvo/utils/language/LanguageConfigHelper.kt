/*
 * Keeps the app's localized content on the device: bundled asset files are copied into the
 * language folder, the device language's string JSON is loaded into LanguageManager's dictionary,
 * and a server configuration is split into download lists. saveLanguageFilesToLocal is the entry
 * point; it either loads the existing files or copies the assets first, then starts LanguageSync2.
 * prioritizeDownload refills two lists held by this object on each call and returns those same
 * list objects, so a later call also changes lists an earlier caller still holds. The path helpers
 * build the type, optional region and language file layout used both on disk and in server links.
 */
package com.dordato.weldevikWideEvo.utils.language

import android.content.Context
import android.content.res.AssetManager
import com.google.gson.JsonObject
import com.dordato.weldevikWideEvo.models.language.LanguageConfigurationDataModel
import com.dordato.weldevikWideEvo.models.language.LanguageServerDataModel
import com.dordato.weldevikWideEvo.utils.AESEncryption
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.RegionType
import app.environment.EnvironmentResolver
import com.dordato.weldevikWideEvo.utils.language.LanguageConfigHelperKt.fileScope
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Headers

object LanguageConfigHelper {
    /**
     * Entries whose language equals the device language go here; all others go to pendingList.
     */
    private val priorityList: MutableList<LanguageServerDataModel> = mutableListOf()
    private val pendingList: MutableList<LanguageServerDataModel> = mutableListOf()

    fun checkDefaultConfigDate(header: Headers): Boolean {
        // A missing or blank header gives null, so the result is true unless the stored date is
        // also null.
        return WeldevikPreferences.shared.languageModifiedDate != extractLastModifiedDate(header)
    }

    /**
     * Extracts last Modified Date
     *
     * @param header The HTTP headers from the response.
     * @return String
     */
    private fun extractLastModifiedDate(header: Headers): String? {
        // A blank header value is treated the same as an absent one.
        if (!header.get("Last-Modified").isNullOrBlank()) {
            return header.get("Last-Modified")
        }
        return null
    }

    suspend fun handleAssetsCopy(context: Context): Boolean {
        // Stamps the preference after copying, and yields true even when an IOException ended the
        // copy early, because copyAssets catches those itself.
        val copied = withContext(fileScope.coroutineContext) {
            copyAssets(context.assets, "Languages", LanguageManager.shared.getLanguageSaveBasePath(context)) // The "Languages" folder name
            WeldevikPreferences.shared.languageModifiedDate = EnvironmentResolver.resolve().modifiedDate
            true
        }
        // The result of the block is reported
        return copied
    }

    /**
     * Recursively copies an asset folder into a directory on disk, mirroring its tree.
     */
    internal suspend fun copyAssets(assetManager: AssetManager, sourcePath: String, targetPath: String) {
        withContext(fileScope.coroutineContext) {
            try {
                // A null listing ends this level without copying anything.
                val assets = assetManager.list(sourcePath) ?: return@withContext
                for (asset in assets) {
                    val sourceFilePath = "$sourcePath/$asset"
                    val destinationFilePath = "$targetPath/$asset"

                    // AssetManager lists nothing for a plain file, so a non-empty listing marks a
                    // directory. For example, "Languages/x" listing ["en.json"] recurses, while
                    // "Languages/x/en.json" lists nothing and is copied. Each recursive call has
                    // its own try, so an IOException inside a subfolder is caught there and this
                    // loop goes on.
                    if (assetManager.list(sourceFilePath)?.isNotEmpty() == true) {
                        // It is a directory, recursively copy
                        File(destinationFilePath).mkdirs()
                        copyAssets(assetManager, sourceFilePath, destinationFilePath)
                    } else {
                        // It is a file, copy the content
                        val inputStream = assetManager.open(sourceFilePath)
                        inputStream.use {
                            // An asset manager may list nested files (a/b.html) at this level, as
                            // Robolectric's does, so the file's folder is made first.
                            File(destinationFilePath).parentFile?.mkdirs()
                            // FileOutputStream truncates an existing file, so bundled files
                            // replace earlier downloaded ones at the same path.
                            val outputStream = FileOutputStream(destinationFilePath)
                            outputStream.use {
                                val buffer = ByteArray(1024)
                                var read: Int
                                // read returns -1 at the end of the stream; only the count
                                // actually read is written, so a 2500-byte file is written as
                                // 1024, 1024 and 452 bytes.
                                while (inputStream.read(buffer).also { read = it } != -1) {
                                    outputStream.write(buffer, 0, read)
                                }
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun decryptJsonData(byteArray: ByteArray): JsonObject? {
        // Any exception, whether from decryption or from JSON parsing, becomes null, so callers
        // cannot tell the two apart.
        return try {
            // Decrypt the data
            val decryptedJsonObject = AESEncryption().decryptByteArrayToJson(byteArray)

            decryptedJsonObject
        } catch (e: Exception) {
            null
        }
    }

    fun decryptDataAsString(byteArray: ByteArray): String? {
        // Same handling as decryptJsonData, but returns the decrypted text without parsing it.
        return try {
            // Decrypt the data
            val decryptedJsonObject = AESEncryption().decryptByteArrayToString(byteArray)

            decryptedJsonObject
        } catch (e: Exception) {
            null
        }
    }

    private fun clearDownloadLists() {
        priorityList.clear()
        pendingList.clear()
    }

    fun prioritizeDownload(languageModel: LanguageConfigurationDataModel): Pair<MutableList<LanguageServerDataModel>, MutableList<LanguageServerDataModel>> {
        // Clearing first means only the entries of this configuration end up in the returned
        // lists.
        clearDownloadLists()
        for (data in languageModel.metaData) {
            // These three types list languages directly under each entry, so their models carry no
            // region.
            if (data.type == LanguageConfigDataTypes.STRING.value || data.type == LanguageConfigDataTypes.SNS_SHARE_CONSENT.value || data.type == LanguageConfigDataTypes.TERMS_OF_USE.value) {
                for (languageData in data.data) {
                    addToDownloadQueueList(
                        LanguageServerDataModel(
                            languageData.url,
                            languageData.lang,
                            region = null,
                            dataType = LanguageConfigDataTypes.getLanguageConfigDataTypes(data.type),
                            lastModifiedDate = languageData.lastModifiedDate
                        )
                    )
                }
            } else if (data.type == LanguageConfigDataTypes.PRIVACY_POLICY.value) {
                // Privacy policy data is nested by region, then by language, and each model gets
                // the region's folder structure. Types matching neither branch are skipped.
                for (regionData in data.data) {
                    for (languageData in regionData.data) {
                        addToDownloadQueueList(
                            LanguageServerDataModel(
                                languageData.url,
                                languageData.lang,
                                region = LanguageFolderStructure.getLanguageFolderStructure(regionData.region),
                                dataType = LanguageConfigDataTypes.getLanguageConfigDataTypes(data.type),
                                lastModifiedDate = languageData.lastModifiedDate
                            )
                        )
                    }
                }
            }
        }
        return Pair(priorityList, pendingList)
    }

    private fun addToDownloadQueueList(model: LanguageServerDataModel) {
        // An exact string comparison with the device language decides which list a model joins.
        if (model.language == LanguageManager.shared.deviceLanguage) priorityList.add(model) else pendingList.add(
            model
        )
    }

    fun checkIfLangDownloadRequired(data: LanguageServerDataModel): Boolean {
        // The stored value is keyed by the file's relative path; true means the server's date
        // differs and the file should be fetched again.
        return data.lastModifiedDate != WeldevikPreferences.shared.getHeaderValuesDynamically(
            getFolderStructuredFilePath(data)
        )
    }

    // get File path from assetUrl and also the folder structure of the file to be downloaded and saved on the device
    fun getFolderStructuredFilePath(data: LanguageServerDataModel): String {
        // A null url leaves the extension null, which the template writes as "null". For a privacy
        // policy with region folder "eu", language "en" and extension "html", the result is "<type
        // value>/eu/en.html".
        val fileExtension = data.url?.let { LanguageFileManager.getFileExtension(it) }
        return if (data.dataType == LanguageConfigDataTypes.PRIVACY_POLICY) {
            "${data.dataType?.value}/${data.region?.deviceFolderName}/${data.language}.${fileExtension}"
        } else {
            "${data.dataType?.value}/${data.language}.${fileExtension}"
        }
    }

    fun saveLanguageFilesToLocal(context: Context) {
        // Both the loaded flag and the device language's string file must be present; otherwise
        // the assets are copied again.
        if (WeldevikPreferences.shared.isLanguageAssetsLoaded && checkCurrentLanguageFileExists(
                context
            )
        ) {
            loadDataInJson(context)
            app.sync.LanguageSync2.startSync(0, context)
        } else {
            // Once the bundled files are in place, the server's newer ones are fetched over them.
            copyLanguageFilesFromAssetToLocal(context) { app.sync.LanguageSync2.startSync(0, context) }
        }
    }

    private fun checkCurrentLanguageFileExists(context: Context): Boolean {
        // Only the STRING JSON for the device language is checked, not the HTML files.
        val filePath = LanguageManager.shared.getLanguageSaveBasePath(context) +
                "/" + LanguageConfigDataTypes.STRING.value + "/"
        return LanguageFileManager.whetherFileExists("$filePath${LanguageManager.shared.deviceLanguage}.json")
    }

    private fun copyLanguageFilesFromAssetToLocal(context: Context, isFinished: ((Boolean?) -> Unit)? = null) {
        fileScope.launch{
            // The job is awaited at once, so the copy runs before the preferences are updated.
            val downloadJob = async {
                copyAssets(context.assets, "Languages", LanguageManager.shared.getLanguageSaveBasePath(context)) // The "Languages" folder name
            }
            downloadJob.await()

            // Set after the copy, so a copy cut short by the process ending runs again on the next
            // start.
            WeldevikPreferences.shared.isLanguageAssetsLoaded = true
            WeldevikPreferences.shared.languageModifiedDate = EnvironmentResolver.resolve().modifiedDate
            // The callback runs before loadDataInJson, so the sync starts before the dictionary is
            // reloaded.
            isFinished?.invoke(true)
            loadDataInJson(context)
        }

    }

    fun refreshLanguageFiles(context: Context) {
        loadDataInJson(context)
    }

    // load data from json
    internal fun loadDataInJson(context: Context) {
        // Resolves the device language's string file through LanguageFileManager and replaces the
        // whole languageDictionary with its contents.
        val filePath =
            LanguageFileManager.getLanguageStringFile(
                context, "${LanguageConfigDataTypes.STRING.value}/"
                        + "${LanguageManager.shared.deviceLanguage}.json"
            )
        LanguageManager.shared.languageDictionary =
            LanguageFileManager.getLanguageFromDownloads(filePath)
    }


    fun getFolderStructuredFilePathHtmlContents(
        context: Context,
        type: LanguageConfigDataTypes,
        regionData: RegionType? = null
    ): String {
        // Absolute path to the device language's HTML file; any type other than the three below,
        // such as STRING, gives an empty string.
        return when (type) {
            LanguageConfigDataTypes.SNS_SHARE_CONSENT -> {
                "${LanguageManager.shared.getLanguageSaveBasePath(context)}/${LanguageConfigDataTypes.SNS_SHARE_CONSENT.value}/${LanguageManager.shared.deviceLanguage}.html"
            }

            LanguageConfigDataTypes.PRIVACY_POLICY -> {
                "${LanguageManager.shared.getLanguageSaveBasePath(context)}/${LanguageConfigDataTypes.PRIVACY_POLICY.value}/${LanguageFolderStructure.getDeviceRegionFolderName(regionData)}/${LanguageManager.shared.deviceLanguage}.html"
            }

            LanguageConfigDataTypes.TERMS_OF_USE -> {
                "${LanguageManager.shared.getLanguageSaveBasePath(context)}/${LanguageConfigDataTypes.TERMS_OF_USE.value}/${LanguageManager.shared.deviceLanguage}.html"
            }

            else -> {
                ""
            }
        }
    }

    fun getFolderStructuredFilePathHtmlContentsEnglish(
        context: Context,
        type: LanguageConfigDataTypes,
        regionData: RegionType? = null
    ): String {
        // Same layout as getFolderStructuredFilePathHtmlContents, but always uses the default
        // language code, for use when no file exists for the device language.
        return when (type) {
            LanguageConfigDataTypes.SNS_SHARE_CONSENT -> {
                "${LanguageManager.shared.getLanguageSaveBasePath(context)}/${LanguageConfigDataTypes.SNS_SHARE_CONSENT.value}/${LanguageManager.SupportedLanguage.DEFAULT.code}.html"
            }

            LanguageConfigDataTypes.PRIVACY_POLICY -> {
                "${LanguageManager.shared.getLanguageSaveBasePath(context)}/${LanguageConfigDataTypes.PRIVACY_POLICY.value}/${LanguageFolderStructure.getDeviceRegionFolderName(regionData)}/${LanguageManager.SupportedLanguage.DEFAULT.code}.html"
            }

            LanguageConfigDataTypes.TERMS_OF_USE -> {
                "${LanguageManager.shared.getLanguageSaveBasePath(context)}/${LanguageConfigDataTypes.TERMS_OF_USE.value}/${LanguageManager.SupportedLanguage.DEFAULT.code}.html"
            }

            else -> {
                ""
            }
        }
    }

    fun saveConfigLastModifiedDate(header: Headers) {
        // The stored date is only overwritten when the header is present and non-blank; otherwise
        // the previous value stays.
        if (!header.get("Last-Modified").isNullOrBlank()) {
            header.get("Last-Modified")?.let {
                WeldevikPreferences.shared.languageModifiedDate = it
            }
        }
    }

    fun getResourceLinks(downloadData: LanguageServerDataModel): String {
        // Server links use the region's apiFolderName, whereas local paths use its
        // deviceFolderName, and the url is appended unchanged.
        return if (downloadData.dataType == LanguageConfigDataTypes.PRIVACY_POLICY) {
            "${LanguageConfigurations.RESOURCES.value}/${LanguageConfigurations.VERSION.value}/${downloadData.dataType?.value}/${downloadData.region?.apiFolderName}/${downloadData.url}"
        } else {
            "${LanguageConfigurations.RESOURCES.value}/${LanguageConfigurations.VERSION.value}/${downloadData.dataType?.value}/${downloadData.url}"
        }
    }
}
