/*
 * Holds nine Int colour values for popups, the list background, titles, subtitles, expandable
 * rows, the expand action and totals, and fills them through a nested Builder. The outer
 * constructor is private, so instances come only from Builder.build(). Its init block then copies
 * each builder field once, so later builder calls do not change a configuration already built.
 * Every setter returns the same builder, so calls can be chained before build().
 */
package com.britetro.bizcrum.models

class ColorConfiguration private constructor(builder: Builder) {

    /**
     * These fields stay mutable, so a built configuration can still be edited directly; each holds
     * 0 until init copies the builder's value.
     */
    var popupTitleColor: Int = 0
    var popupSubtitleColor: Int = 0
    var recyclerViewBackgroundColor: Int = 0
    var titleColor: Int = 0
    var subtitleColor: Int = 0
    var expandableTitleColor: Int = 0
    var expandableSubtitleColor: Int = 0
    var expandActionColor: Int = 0
    var totalColor: Int = 0

    init {
        popupTitleColor = builder.popupTitleColor
        popupSubtitleColor = builder.popupSubtitleColor
        recyclerViewBackgroundColor = builder.recyclerViewBackgroundColor
        titleColor = builder.titleColor
        subtitleColor = builder.subtitleColor
        expandableTitleColor = builder.expandableTitleColor
        expandableSubtitleColor = builder.expandableSubtitleColor
        expandActionColor = builder.expandActionColor
        totalColor = builder.totalColor
    }

    /**
     * With either constructor, any colour that is not supplied stays at 0.
     */
    class Builder() {

        /**
         * These fields are internal so the outer init block can read them, while code outside the
         * module cannot.
         */
        internal var popupTitleColor: Int = 0
        internal var popupSubtitleColor: Int = 0
        internal var recyclerViewBackgroundColor: Int = 0
        internal var titleColor: Int = 0
        internal var subtitleColor: Int = 0
        internal var expandableTitleColor: Int = 0
        internal var expandableSubtitleColor: Int = 0
        internal var expandActionColor: Int = 0
        internal var totalColor: Int = 0


        /**
         * Takes eight colours but not totalColor, which stays 0 unless totalColor() is called
         * afterwards, as in Builder(a, b, c, d, e, f, g, h).totalColor(t).build().
         */
        constructor(
            popupTitleColor: Int,
            popupSubtitleColor: Int,
            recyclerViewBackgroundColor: Int,
            titleColor: Int,
            subtitleColor: Int,
            expandableTitleColor: Int,
            expandableSubtitleColor: Int,
            expandActionColor: Int,
        ) : this() {
            this.popupTitleColor = popupTitleColor
            this.popupSubtitleColor = popupSubtitleColor
            this.recyclerViewBackgroundColor = recyclerViewBackgroundColor
            this.titleColor = titleColor
            this.subtitleColor = subtitleColor
            this.expandableTitleColor = expandableTitleColor
            this.expandableSubtitleColor = expandableSubtitleColor
            this.expandActionColor = expandActionColor
        }

        /**
         * Can be called more than once; each call makes a separate configuration holding the
         * builder's values at that moment.
         */
        fun build(): ColorConfiguration {
            return ColorConfiguration(this)
        }

        /**
         * This and the setters below overwrite any value from the constructor and return this for
         * chaining; if a setter is called twice, the last value wins.
         */
        fun expandActionColor(expandActionColor: Int): Builder {
            this.expandActionColor = expandActionColor
            return this
        }

        fun expandableSubtitleColor(expandableSubtitleColor: Int): Builder {
            this.expandableSubtitleColor = expandableSubtitleColor
            return this
        }

        fun expandableTitleColor(expandableTitleColor: Int): Builder {
            this.expandableTitleColor = expandableTitleColor
            return this
        }

        fun popupSubtitleColor(popupSubtitleColor: Int): Builder {
            this.popupSubtitleColor = popupSubtitleColor
            return this
        }

        fun popupTitleColor(popupTitleColor: Int): Builder {
            this.popupTitleColor = popupTitleColor
            return this
        }

        fun recyclerViewBackgroundColor(recyclerViewBackgroundColor: Int): Builder {
            this.recyclerViewBackgroundColor = recyclerViewBackgroundColor
            return this
        }

        fun subtitleColor(subtitleColor: Int): Builder {
            this.subtitleColor = subtitleColor
            return this
        }

        fun titleColor(titleColor: Int): Builder {
            this.titleColor = titleColor
            return this
        }

        fun totalColor(totalColor: Int): Builder {
            this.totalColor = totalColor
            return this
        }
    }

}
