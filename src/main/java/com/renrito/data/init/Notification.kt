/*
 * Holds a notification configuration that is read from JSON: a footer banner, company-info text
 * and entries, terms link bars, and staged app-review messages, each mapped to a JSON key by
 * @SerializedName and also marked @Serializable. Every class overrides equals and hashCode so that
 * two instances with the same field values count as equal. The parts compare and hash one another:
 * Notification calls into FooterBanner, AppReviewInduction and the list elements, and
 * AppReviewInduction calls into Main, Payment and then Step. A field left out of the JSON stays
 * null, or 0 for the banner size.
 */
package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import app.util4.equalsList

@Serializable
class Notification {
    @SerializedName("footerBanner")
    var footerBanner: FooterBanner? = null

    @SerializedName("companyInfoButtonText")
    var companyInfoButtonText: String? = null

    @SerializedName("responsibility")
    var responsibility: String? = null

    /**
     * Groups of link bars: the outer list holds groups and each inner list holds the bars of one
     * group, so equals compares the terms at both levels.
     */
    @SerializedName("terms")
    var terms: List<List<NotificationLinkBar>>? = null

    @SerializedName("youtubeTerms")
    var youtubeTerms: List<NotificationLinkBar>? = null

    @SerializedName("appReviewInduction")
    var appReviewInduction: AppReviewInduction? = null

    @SerializedName("companyInfoList")
    var companyInfoList: List<CompanyInfoListItem>? = null

    /**
     * Banner size and image are read-only to code outside this class; they are set only when the
     * object is built from data.
     */
    @Serializable
    class FooterBanner {
        @SerializedName("width")
        var width = 0
            private set

        @SerializedName("height")
        var height = 0
            private set

        @SerializedName("imageUrl")
        var imageUrl: String? = null
            private set

        /**
         * Compares width, then height, then imageUrl, and returns false at the first difference.
         */
        override fun equals(obj: Any?): Boolean {
            if (this === obj) return true
            if (obj !is FooterBanner) return false
            if (width != obj.width) return false
            if (height != obj.height) return false
            return if (imageUrl != obj.imageUrl) false else true
        }

        /**
         * Folds the fields with the factor 31, and a null imageUrl counts as 0; width 2, height 3,
         * no image gives 2*31+3=65, then 65*31+0=2015.
         */
        override fun hashCode(): Int {
            var result = width
            result = 31 * result + height
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Review-prompt text in two flows, main and payment, each made of Step messages.
     */
    @Serializable
    class AppReviewInduction {
        @SerializedName("main")
        var main: Main? = null
            private set

        @SerializedName("payment")
        var payment: Payment? = null
            private set

        override fun equals(obj: Any?): Boolean {
            if (this === obj) return true
            if (obj !is AppReviewInduction) return false
            if (main != obj.main) return false
            return if (payment != obj.payment) false else true
        }

        /**
         * Kotlin's nullable hashCode() gives 0 for a null main or payment, so there is no null
         * check here.
         */
        override fun hashCode(): Int {
            var result = main.hashCode()
            result = 31 * result + payment.hashCode()
            return result
        }

        /**
         * Holds three steps: step1, then step21 and step22, which come next; equals checks all
         * three in that order.
         */
        @Serializable
        class Main {
            @SerializedName("step1")
            var step1: Step? = null
                private set

            @SerializedName("step21")
            var step21: Step? = null
                private set

            @SerializedName("step22")
            var step22: Step? = null
                private set

            override fun equals(obj: Any?): Boolean {
                if (this === obj) return true
                if (obj !is Main) return false
                if (step1 != obj.step1) return false
                return if (step21 != obj.step21) false else step22 == obj.step22
            }

            override fun hashCode(): Int {
                var result = step1.hashCode()
                result = 31 * result + step21.hashCode()
                result = 31 * result + step22.hashCode()
                return result
            }
        }

        /**
         * Holds a single step, so equality and hash are those of step1 alone.
         */
        @Serializable
        class Payment {
            @SerializedName("step1")
            var step1: Step? = null
                private set

            override fun equals(obj: Any?): Boolean {
                if (this === obj) return true
                return if (obj !is Payment) false else step1 == obj.step1
            }

            override fun hashCode(): Int {
                return step1.hashCode()
            }
        }

        /**
         * Two messages and two button labels for one prompt screen; equals requires all four
         * strings to match.
         */
        @Serializable
        class Step {
            @SerializedName("message1")
            var message1: String? = null
                private set

            @SerializedName("message2")
            var message2: String? = null
                private set

            @SerializedName("button1")
            var button1: String? = null
                private set

            @SerializedName("button2")
            var button2: String? = null
                private set

            override fun equals(obj: Any?): Boolean {
                if (this === obj) return true
                if (obj !is Step) return false
                if (message1 != obj.message1) return false
                return if (message2 != obj.message2) false else if (button1 != obj.button1) false else if (button2 != obj.button2) false else true
            }

            /**
             * Each null string adds 0, so a Step whose fields are all null hashes to 0.
             */
            override fun hashCode(): Int {
                var result = message1?.hashCode() ?: 0
                result = 31 * result + (message2?.hashCode() ?: 0)
                result = 31 * result + (button1?.hashCode() ?: 0)
                result = 31 * result + (button2?.hashCode() ?: 0)
                return result
            }
        }
    }

    /**
     * One subject/contents pair of the company info list; a null subject or contents hashes as 0.
     */
    @Serializable
    class CompanyInfoListItem {
        @SerializedName("subject")
        var subject: String? = null

        @SerializedName("contents")
        var contents: String? = null

        override fun equals(obj: Any?): Boolean {
            if (this === obj) return true
            if (obj !is CompanyInfoListItem) return false
            if (subject != obj.subject) return false
            return if (contents != obj.contents) false else true
        }

        override fun hashCode(): Int {
            var result = subject.hashCode()
            result = 31 * result + contents.hashCode()
            return result
        }
    }

    /**
     * Checks the plain fields with ==, and the list fields through equalsList with an element
     * comparison passed as a lambda.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is Notification) return false
        if (footerBanner != obj.footerBanner) return false
        if (companyInfoButtonText != obj.companyInfoButtonText) return false
        if (responsibility != obj.responsibility) return false
        // Nested call: the outer lambda compares each pair of inner lists with equalsList, and the
        // inner lambda compares link bars with ==.
        if (!equalsList(terms, obj.terms) { oldList, newList ->
                equalsList(oldList, newList) { t, other -> t == other }
            }) return false
        if (!equalsList(youtubeTerms, obj.youtubeTerms) { t, other -> t == other }) return false
        if (appReviewInduction != obj.appReviewInduction) return false
        return if (!equalsList(companyInfoList, obj.companyInfoList) { t, other -> t == other }) false else true
    }

    /**
     * Uses the same field order as equals; a null footerBanner adds 0 through Kotlin's nullable
     * hashCode().
     */
    override fun hashCode(): Int {
        var result = footerBanner.hashCode()
        result = 31 * result + (companyInfoButtonText?.hashCode() ?: 0)
        result = 31 * result + (responsibility?.hashCode() ?: 0)
        // List hash codes are built from each element's hashCode, so the nested terms hash all
        // their link bars.
        result = 31 * result + (terms?.hashCode() ?: 0)
        result = 31 * result + (youtubeTerms?.hashCode() ?: 0)
        result = 31 * result + (appReviewInduction?.hashCode() ?: 0)
        result = 31 * result + (companyInfoList?.hashCode() ?: 0)
        return result
    }
}
