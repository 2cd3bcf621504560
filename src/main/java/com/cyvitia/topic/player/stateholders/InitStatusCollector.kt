package com.cyvitia.topic.player.stateholders

import com.cyvitia.domain.repository.player.PlayerRepository
import kotlinx.coroutines.flow.FlowCollector

class InitStatusCollector(
    private val viewModel: PlayerViewModel
) : FlowCollector<PlayerRepository.PlayerStatus> {
    /**
     * Neither emit suspends, because the target flow drops values instead of waiting.
     */
    override suspend fun emit(value: PlayerRepository.PlayerStatus) {
        // Buffering first reports whether progress is not a multiple of 100, then the status itself
        if (value is PlayerRepository.PlayerStatus.Buffering) {
            // Progress 250 yields isBuffering(true), while 200, 0 and negative values yield false.
            viewModel._uiStateImm.emit(
                PlayerRepository.PlayerStatus.isBuffering(value.progress % 100 > 0)
            )
        }

        viewModel._uiStateImm.emit(value)
    }
}
