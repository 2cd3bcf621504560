/*
 * Holds the fixed data for the plan comparison table, where each row names a feature and gives its
 * value in the ultimate, premium and basic tiers. Rows are built in four per-category functions
 * and joined by getAllFeatures in the order Safety, Sleep, Memory, Health, which is also the
 * declaration order of FeatureCategory. No state is kept, and every call builds new lists from
 * constants. Across all rows, showCrown is true only on ultimate values, and only where the
 * ultimate value differs from the premium one.
 */
package com.cyvitia.app.v2.features.iap

import com.cyvitia.app.R

/**
 * 功能数据仓库类
 * 负责提供结构化的功能对比数据
 */
object FeatureRepository {

    /**
     * 获取所有功能项（按显示顺序）
     */
    fun getAllFeatures(): List<FeatureItem> {
        // The + operator copies the four lists into one new list of 18 rows: 5 safety, 6 sleep, 5
        // memory and 2 health. Rows keep the order shown, so reordering these calls, or rows
        // inside a category function, changes the result's order. Each row's category field is a
        // separate literal and does not follow from its position.
        return getSafetyFeatures() +
               getSleepFeatures() +
               getMemoryFeatures() +
               getHealthFeatures()
    }

    // ========================================
    // Safety（安全）类别 - 5项
    // ========================================
    fun getSafetyFeatures(): List<FeatureItem> {
        // Cry detection is the only safety row that is Available in all three tiers. Three more
        // rows are Available in ultimate and premium but Unavailable in basic. The alert-video row
        // uses Text instead: ultimate and premium both show the view_download string, and basic
        // shows view_only. No safety row sets a crown, which fits ultimate never differing from
        // premium in this group.
        return listOf(
            FeatureItem(
                nameRes = R.string.iap_service_items_cry_detection,
                category = FeatureCategory.SAFETY,
                ultimateValue = FeatureValue.Available(showCrown = false),
                premiumValue = FeatureValue.Available(showCrown = false),
                basicValue = FeatureValue.Available(showCrown = false)
            ),
            FeatureItem(
                nameRes = R.string.iap_service_items_covered_face_rollover_detection,
                category = FeatureCategory.SAFETY,
                ultimateValue = FeatureValue.Available(showCrown = false),
                premiumValue = FeatureValue.Available(showCrown = false),
                basicValue = FeatureValue.Unavailable
            ),
            FeatureItem(
                nameRes = R.string.iap_service_items_danger_zone,
                category = FeatureCategory.SAFETY,
                ultimateValue = FeatureValue.Available(showCrown = false),
                premiumValue = FeatureValue.Available(showCrown = false),
                basicValue = FeatureValue.Unavailable
            ),
            FeatureItem(
                nameRes = R.string.iap_service_items_ssp_ai_mode,
                category = FeatureCategory.SAFETY,
                ultimateValue = FeatureValue.Available(showCrown = false),
                premiumValue = FeatureValue.Available(showCrown = false),
                basicValue = FeatureValue.Unavailable
            ),
            FeatureItem(
                nameRes = R.string.iap_service_items_alert_video,
                category = FeatureCategory.SAFETY,
                ultimateValue = FeatureValue.Text(R.string.iap_view_download, showCrown = false),
                premiumValue = FeatureValue.Text(R.string.iap_view_download, showCrown = false),
                basicValue = FeatureValue.Text(R.string.iap_view_only, showCrown = false)
            )
        )
    }

    // ========================================
    // Sleep（睡眠）类别 - 6项
    // ========================================
    fun getSleepFeatures(): List<FeatureItem> {
        // Sleep rows are where the tiers differ most. Lullabies gives ultimate Text(iap_34_songs,
        // crown) against Text(iap_14_songs) in both premium and basic. The schedule row gives 10
        // against 1, with basic Unavailable. The daytime and full-day rows are Available only in
        // ultimate, so premium and basic both get Unavailable. Sleep track shows 90 days against
        // 30 days. Nighttime is the one row where ultimate equals premium, and it is the only one
        // without a crown.
        return listOf(
            FeatureItem(
                nameRes = R.string.iap_service_items_lullabies,
                category = FeatureCategory.SLEEP,
                ultimateValue = FeatureValue.Text(R.string.iap_34_songs, showCrown = true),
                premiumValue = FeatureValue.Text(R.string.iap_14_songs, showCrown = false),
                basicValue = FeatureValue.Text(R.string.iap_14_songs, showCrown = false)
            ),
            FeatureItem(
                nameRes = R.string.lullaby_schedule_title,
                category = FeatureCategory.SLEEP,
                ultimateValue = FeatureValue.Text(R.string.iap_10_schedule, showCrown = true),
                premiumValue = FeatureValue.Text(R.string.iap_1_schedule, showCrown = false),
                basicValue = FeatureValue.Unavailable
            ),
            FeatureItem(
                nameRes = R.string.iap_service_items_nighttime_sa,
                category = FeatureCategory.SLEEP,
                ultimateValue = FeatureValue.Available(showCrown = false),
                premiumValue = FeatureValue.Available(showCrown = false),
                basicValue = FeatureValue.Unavailable
            ),
            FeatureItem(
                nameRes = R.string.iap_service_items_daytime_sa,
                category = FeatureCategory.SLEEP,
                ultimateValue = FeatureValue.Available(showCrown = true),
                premiumValue = FeatureValue.Unavailable,
                basicValue = FeatureValue.Unavailable
            ),
            FeatureItem(
                nameRes = R.string.iap_service_items_fullday_sleep_sum,
                category = FeatureCategory.SLEEP,
                ultimateValue = FeatureValue.Available(showCrown = true),
                premiumValue = FeatureValue.Unavailable,
                basicValue = FeatureValue.Unavailable
            ),
            FeatureItem(
                nameRes = R.string.iap_service_items_sleep_track,
                category = FeatureCategory.SLEEP,
                ultimateValue = FeatureValue.Text(R.string.iap_90_days, showCrown = true),
                premiumValue = FeatureValue.Text(R.string.iap_30_days, showCrown = false),
                basicValue = FeatureValue.Unavailable
            )
        )
    }

    // ========================================
    // Memory（回忆）类别 - 5项
    // ========================================
    fun getMemoryFeatures(): List<FeatureItem> {
        // Memory rows mix both value kinds. Playback repeats the alert-video pattern, with
        // view_download in ultimate and premium and view_only in basic. Moments wall repeats the
        // 90 against 30 days pair, with a crown on ultimate. Monthly journey is ultimate-only and
        // is the other crowned row. The remaining rows are Available in ultimate and premium and
        // Unavailable in basic.
        return listOf(
            FeatureItem(
                nameRes = R.string.iap_service_items_playback,
                category = FeatureCategory.MEMORY,
                ultimateValue = FeatureValue.Text(R.string.iap_view_download, showCrown = false),
                premiumValue = FeatureValue.Text(R.string.iap_view_download, showCrown = false),
                basicValue = FeatureValue.Text(R.string.iap_view_only, showCrown = false)
            ),
            FeatureItem(
                nameRes = R.string.iap_service_items_photo_capture,
                category = FeatureCategory.MEMORY,
                ultimateValue = FeatureValue.Available(showCrown = false),
                premiumValue = FeatureValue.Available(showCrown = false),
                basicValue = FeatureValue.Unavailable
            ),
            FeatureItem(
                nameRes = R.string.iap_service_items_moments_wall,
                category = FeatureCategory.MEMORY,
                ultimateValue = FeatureValue.Text(R.string.iap_90_days, showCrown = true),
                premiumValue = FeatureValue.Text(R.string.iap_30_days, showCrown = false),
                basicValue = FeatureValue.Unavailable
            ),
            FeatureItem(
                nameRes = R.string.general_daily_highlights,
                category = FeatureCategory.MEMORY,
                ultimateValue = FeatureValue.Available(showCrown = false),
                premiumValue = FeatureValue.Available(showCrown = false),
                basicValue = FeatureValue.Unavailable
            ),
            FeatureItem(
                nameRes = R.string.iap_service_items_monthly_journey,
                category = FeatureCategory.MEMORY,
                ultimateValue = FeatureValue.Available(showCrown = true),
                premiumValue = FeatureValue.Unavailable,
                basicValue = FeatureValue.Unavailable
            )
        )
    }

    // ========================================
    // Health（健康）类别 - 2项
    // ========================================
    fun getHealthFeatures(): List<FeatureItem> {
        // Health has two rows. Cough detection is Available in every tier. Growth tracking follows
        // the common pattern: Available in ultimate and premium, but Unavailable in basic. Neither
        // row differs between ultimate and premium, and neither sets a crown.
        return listOf(
            FeatureItem(
                nameRes = R.string.iap_service_items_cough_detection,
                category = FeatureCategory.HEALTH,
                ultimateValue = FeatureValue.Available(showCrown = false),
                premiumValue = FeatureValue.Available(showCrown = false),
                basicValue = FeatureValue.Available(showCrown = false)
            ),
            FeatureItem(
                nameRes = R.string.auto_growth_tracking,
                category = FeatureCategory.HEALTH,
                ultimateValue = FeatureValue.Available(showCrown = false),
                premiumValue = FeatureValue.Available(showCrown = false),
                basicValue = FeatureValue.Unavailable
            )
        )
    }
}
