/*
 * Groups a store token and product ID with one page of file details, its total count and page
 * index.
 */
package com.dordato.weldevikWideEvo.api.data.requestmodel

data class ValidateBackupFilesRequestModel(
    val storeToken: String,
    val productID: String,
    val fileDetails: List<FileDetail>,
    val totalCount: Int,
    val pageIndex: Int
)
