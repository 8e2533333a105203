/*
 * Holds one language resource: its url, language, folder region, data type and last-modified date,
 * with content left null until it is set.
 */
package com.dordato.weldevikWideEvo.models.language

import com.dordato.weldevikWideEvo.utils.language.LanguageConfigDataTypes
import com.dordato.weldevikWideEvo.utils.language.LanguageFolderStructure

data class LanguageServerDataModel(
    var url: String?,
    var language: String?,
    var region: LanguageFolderStructure?,
    var dataType: LanguageConfigDataTypes?,
    var lastModifiedDate: String?,
    var content: String? = null
)
