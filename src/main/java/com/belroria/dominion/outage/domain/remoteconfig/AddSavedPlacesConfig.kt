package com.belroria.dominion.outage.domain.remoteconfig

/**
 * Dto that holds all strings required by add saved places screen
 * @property addressErrorMessage String
 * @property addressField String
 * @property addressHint String
 * @property bookmarkHint String
 * @property bookmarkNameField String
 * @property bookmarkError String
 * @property editTitle String
 * @property errorMessage String
 * @property saveButton String
 * @property savedPlacesTitle String
 * @property deleteButton String
 * @constructor
 */
data class AddSavedPlacesConfig(
    val addressErrorMessage: String,
    val addressField: String,
    val addressHint: String,
    val bookmarkHint: String,
    val bookmarkNameField: String,
    val editTitle: String,
    val errorMessage: String,
    val saveButton: String,
    val savedPlacesTitle: String,
    val bookmarkError: String,
    val deleteButton: String
)
