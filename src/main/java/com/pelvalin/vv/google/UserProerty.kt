package com.pelvalin.vv.google

/**
 * Names of the analytics user properties.
 */
class UserProerty {
    /**
     * Not const, so Java reads it through UserProerty.Companion.getFROM_SITE().
     */
    companion object {
        /**
         * The shop site (Page.HOME) the user browses.
         */
        val FROM_SITE = "from_site"
    }
}
