/*
 * A WorkManager worker that refreshes the help center badge. It asks the user repository for the
 * profile and, when the badge-count callback fires, broadcasts the support count through
 * BadgeUtils. An error callback is only logged.
 */
package com.cyvitia.app.v2.services.notification.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.cyvitia.app.repository.UserRepository
import com.cyvitia.app.util.BadgeUtils
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import timber.log.Timber

/**
 * Notifies badge count for help center badge
 */
class UpdateSupportTicketBadge(private val context: Context,
                               workerParams: WorkerParameters
) : Worker(context, workerParams) {

    /**
     * Returns success as soon as getUserProfile returns without throwing. onError does not change
     * the result, and failure comes only from an exception thrown during the call.
     */
    override fun doWork(): Result {

        try {

            RepositoryProvider.providerUserRepository().getUserProfile(object : UserRepository.OnProfileListener {
                override fun onError(error: String) {
                    Timber.e(error, "Update support ticket badge failed")
                }

                // Only supportCount is used; postCount and alertCount are ignored here.
                override fun onGetBadgeCount(postCount: Int, alertCount: Int, supportCount: Int) {
                    BadgeUtils.broadcastSupportBadgeCount(context, supportCount);
                }

            })

            return Result.success()
        }
        catch (ex: Exception) {
            Timber.e(ex, "Update support ticket badge failed")
            return Result.failure()
        }
    }
}
