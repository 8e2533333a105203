package com.dordato.weldevikWideEvo.models

import com.dordato.weldevikWideEvo.WeldevikWideEvoApplication

/**
 * The walkthroughs the walkthrough screen can show; [value] is passed in its "walkThroughType"
 * intent extra.
 */
enum class WalkthroughType(val value: Int) {
    /** Shown once after the first start, then leads to the home screen. */
    STARTUP(0),
    /** The same operation guide, opened again from the settings. */
    SETTINGS(1),
    /** The guide to the print history detail screen. */
    PRINT_HISTORY(2);

    companion object {
        private const val OPERATION_PAGES = 4
        private const val PRINT_HISTORY_PAGES = 3

        fun fromValue(value: Int): WalkthroughType = entries.firstOrNull { it.value == value } ?: STARTUP

        /**
         * The pages of a walkthrough. Page texts and images are the resources
         * walkthrough_operation_title_N / _description_N with img_walkthrough_operation_N, and
         * walkthrough_print_history_description_N with img_walkthrough_print_history_N (print
         * history pages have no title); a page whose description is missing is left out.
         */
        fun getWalkthroughContents(value: Int): List<WalkthroughModel> = when (fromValue(value)) {
            STARTUP, SETTINGS -> pages("operation", OPERATION_PAGES, withHeading = true)
            PRINT_HISTORY -> pages("print_history", PRINT_HISTORY_PAGES, withHeading = false)
        }

        private fun pages(name: String, count: Int, withHeading: Boolean): List<WalkthroughModel> {
            val context = WeldevikWideEvoApplication.instance
            val resources = context.resources
            val pkg = context.packageName
            return (1..count).mapNotNull { n ->
                val description = resources.getIdentifier("walkthrough_${name}_description_$n", "string", pkg)
                if (description == 0) return@mapNotNull null
                val heading = if (withHeading) {
                    resources.getIdentifier("walkthrough_${name}_title_$n", "string", pkg).takeIf { it != 0 }
                } else {
                    null
                }
                val image = resources.getIdentifier("img_walkthrough_${name}_$n", "drawable", pkg)
                WalkthroughModel(heading, description, image)
            }
        }
    }
}
