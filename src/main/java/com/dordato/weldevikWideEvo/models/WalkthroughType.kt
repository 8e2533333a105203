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
         * The pages of a walkthrough. Page texts are the resources (and dictionary keys)
         * operation_walkthrough_screen_0N_title / _description, the first page's keys that the
         * walkthrough layout's binding sets, and print_history_walkthrough_screen_0N_description
         * (print history pages have no title); images are img_walkthrough_operation_N and
         * img_walkthrough_print_history_N. A page whose description is missing is left out.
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
                val page = "${name}_walkthrough_screen_" + n.toString().padStart(2, '0')
                val description = resources.getIdentifier("${page}_description", "string", pkg)
                if (description == 0) return@mapNotNull null
                val heading = if (withHeading) {
                    resources.getIdentifier("${page}_title", "string", pkg).takeIf { it != 0 }
                } else {
                    null
                }
                val image = resources.getIdentifier("img_walkthrough_${name}_$n", "drawable", pkg)
                WalkthroughModel(heading, description, image)
            }
        }
    }
}
