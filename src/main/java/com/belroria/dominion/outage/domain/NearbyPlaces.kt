/*
 * Groups the labels, category list and search suggestions for a nearby-places screen into one
 * value with read-only properties and no logic of its own; equality, hashing and copy come from
 * the data class.
 */
package com.belroria.dominion.outage.domain

/**
 * No property is nullable or has a default, so building one needs a value for each label and list.
 */
data class NearbyPlaces(
    val categories: List<Category>,
    val resultDescriptionHideText: String,
    val resultDescriptionLong: String,
    val resultDescriptionShort: String,
    val resultDescriptionShowText: String,
    val resultLikelyText: String,
    val resultUncertainText: String,
    val resultUnlikelyText: String,
    val resultsTitle: String,
    val searchPlaceholderText: String,
    val resultDescriptionNoLocation: String,
    val allowLocationButton: String,
    val searchSuggestions: List<String>,
    val title: String,
    val noResultsTitle: String,
    val noResultsDescription: String,
    val suggestionsHeader: String,
    val recentSearchesHeader: String,
    val addSavedPlaceToast: String,
    val addressesLinked: String,
    val addressesLinkedChange: String,
)
